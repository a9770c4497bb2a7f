/*
 * Shows brand names in rows of three text slots. Each item goes into the slot that matches its
 * position modulo 3, and the other two slots are blanked. Row views are inflated through
 * DisplayTools and cached as a ViewHolder in the view's tag. The ViewHolder declares its fields
 * with @Bind and hands the row view to BaseViewHolder.
 */
package com.auto.topcars.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.base.BaseViewHolder;
import com.auto.topcars.ui.home.entity.HomeBrandEntity;
import com.auto.topcars.utils.DisplayTools;

/**
 * 描述:-- 品牌库 品牌列表
 */
public class BrandNamesAdapter extends ArrayListAdapter<HomeBrandEntity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        final HomeBrandEntity item = mList.get(position);
        if (null == view) {
            view = DisplayTools.getLayoutInflater().inflate(R.layout.home_brandnames_item,
                    null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // For example, positions 0, 1 and 2 go to left, middle and right, and position 4 gives 4 %
        // 3 == 1, so it goes to the middle slot. The other two slots are cleared so a recycled row
        // keeps no text from its earlier item.
        if (position % 3 == 0) {
            viewHolder.txt_left.setText(item.brand_name);
            viewHolder.txt_middle.setText("");
            viewHolder.txt_right.setText("");
        } else if (position % 3 == 1) {
            viewHolder.txt_left.setText("");
            viewHolder.txt_middle.setText(item.brand_name);
            viewHolder.txt_right.setText("");
        } else if (position % 3 == 2) {
            viewHolder.txt_left.setText("");
            viewHolder.txt_middle.setText("");
            viewHolder.txt_right.setText(item.brand_name);
        }
        return view;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.txt_left)
        TextView txt_left;
        @Bind(R.id.txt_middle)
        TextView txt_middle;
        @Bind(R.id.txt_right)
        TextView txt_right;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
