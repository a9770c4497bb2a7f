/*
 * Supplies a MultiTextView with one tappable chip per hot-word entry, styled like the
 * search-history chips. setData stores the list, and getViews rebuilds all TextViews from it on
 * every call, returning null when the list is empty. A tap opens FindSourceActivity with the
 * entry's brand id, series id and name. The launch is marked as coming from a brand, with
 * filtering turned off.
 */
package com.auto.topcars.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.ui.home.activity.FindSourceActivity;
import com.auto.topcars.ui.home.entity.SearchEntity;
import com.auto.topcars.ui.home.entity.SearchHotWordEntity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.widget.MultiTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchMultiTextViewContent implements MultiTextView.MultiTextViewContent {
    Context context;
    private List<SearchHotWordEntity> data;

    public SearchMultiTextViewContent(Context context) {
        this.context = context;
    }

    public void setData(List<SearchHotWordEntity> data) {
        this.data = data;
    }

    @Override
    public List<View> getViews() {
        List<View> views;
        if (CollectionsWrapper.isEmpty(data)) {
            views = null;
        } else {
            views = new ArrayList<View>();
            int count = data.size();
            for (int i = 0; i < count; i++) {
                // Declared final, but the click handler reads the entity from the view's tag
                // instead of capturing this variable.
                final SearchHotWordEntity hotEntity = data.get(i);
                TextView textView = new TextView(context);
                textView.setText(hotEntity.name);
                textView.setBackgroundResource(R.drawable.bg_multi_textview_shape);
                int paddingh = DisplayTools.dp2px(10);
                int paddingv = DisplayTools.dp2px(6);
                textView.setPadding(paddingh, paddingv, paddingh, paddingv);
                // Same id scheme as the history chips: index 0 gets 100 and index 4 gets 104.
                int viewId = i + 100;
                textView.setId(viewId);
                textView.setTag(hotEntity);
                textView.setSingleLine();

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                textView.setTextColor(0xff666666);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the history chips, there is no empty-name check, so every tap
                        // launches the activity, even when the name is null.
                        SearchHotWordEntity hotEntity = (SearchHotWordEntity) v.getTag();
                        Intent intent = new Intent();
                        intent.putExtra("brandid", hotEntity.brand_id);
                        intent.putExtra("seriesid", hotEntity.series_id);
                        intent.putExtra("seriesname", hotEntity.name);
                        // These two boolean extras are fixed for every hot word; only the three
                        // values above vary per entry.
                        intent.putExtra("isfrombrand", true);
                        intent.putExtra("need_filter", false);
                        intent.setClass(context, FindSourceActivity.class);
                        context.startActivity(intent);
                    }
                });
                views.add(textView);
            }
        }
        return views;
    }
    /**
     * Copies only the brand id, series id and name into a new SearchEntity; every other field
     * keeps whatever SearchEntity's constructor sets.
     */
    private SearchEntity hotWordEntityToSearchEntity(SearchHotWordEntity hotEntity) {
        SearchEntity entity = new SearchEntity();
        entity.setBrand_id(hotEntity.brand_id);
        entity.setSeries_id(hotEntity.series_id);
        entity.setNew_series_name(hotEntity.name);
        return entity;
    }
}
