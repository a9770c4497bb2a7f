/*
 * Supplies a MultiTextView with one tappable chip per search-history entry. setData stores the
 * list, and each getViews call builds fresh styled TextViews from whatever list is stored at that
 * moment. Tapping a chip opens SearchResultActivity with the entry's series name as the "word"
 * extra.
 */
package com.auto.topcars.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.ui.home.entity.SearchEntity;
import com.auto.topcars.ui.publish.activity.SearchResultActivity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.widget.MultiTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryMultiTextViewContent implements MultiTextView.MultiTextViewContent {
    Context context;
    /**
     * Null until setData is called; the list is held by reference, not copied.
     */
    private List<SearchEntity> data;

    public SearchHistoryMultiTextViewContent(Context context) {
        this.context = context;
    }

    public void setData(List<SearchEntity> data) {
        this.data = data;
    }

    @Override
    public List<View> getViews() {
        List<View> views;
        // Returns null, not an empty list, when CollectionsWrapper.isEmpty reports no entries, so
        // callers receive null in that case.
        if (CollectionsWrapper.isEmpty(data)) {
            views = null;
        } else {
            views = new ArrayList<View>();
            int count = data.size();
            for (int i = 0; i < count; i++) {
                SearchEntity searchEntity = data.get(i);
                TextView textView = new TextView(context);
                textView.setText(searchEntity.getNew_series_name());
                textView.setBackgroundResource(R.drawable.bg_multi_textview_shape);
                int paddingh = DisplayTools.dp2px(10);
                int paddingv = DisplayTools.dp2px(6);
                textView.setPadding(paddingh, paddingv, paddingh, paddingv);
                // Ids start at 100 and follow the list index, so three entries get ids 100, 101
                // and 102.
                int viewId = i + 100;
                textView.setId(viewId);
                textView.setSingleLine();
                // The entity rides on the view's tag, so the click handler reads it back from the
                // clicked view.
                textView.setTag(searchEntity);

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                textView.setTextColor(0xff666666);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchEntity searchEntity = (SearchEntity) v.getTag();
                        String word = searchEntity.getNew_series_name();
                        // Entries with a null or empty series name do nothing when tapped.
                        if (!TextUtils.isEmpty(word)) {
                            Intent intent = new Intent();
                            intent.putExtra("word", word);
                            intent.setClass(context, SearchResultActivity.class);
                            context.startActivity(intent);
                        }

                    }
                });
                views.add(textView);
            }
        }
        return views;
    }
}
