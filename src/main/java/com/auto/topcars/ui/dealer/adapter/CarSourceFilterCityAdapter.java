/*
 * Lists areas using the same filter item layout as the other filter adapters. An area id of 0 is
 * shown as the "不限" entry instead of its name. The area whose id equals the stored selected id
 * gets the check mark and blue text.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.base.BaseViewHolder;
import com.auto.topcars.ui.setting.entity.AreaEntity;
import com.auto.topcars.utils.DisplayTools;

/**
 * 车源搜索 - 城市
 */
public class CarSourceFilterCityAdapter extends ArrayListAdapter<AreaEntity> {

    /**
     * Defaults to 0, which matches the area id of the "不限" row, so that row starts out checked
     * until setSelectedId is called with another id.
     */
    private int mSelectedId = 0;

    public void setSelectedId(int selectedId) {
        this.mSelectedId = selectedId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        AreaEntity item = mList.get(position);
        ViewHolder holder;

        if (row == null) {
            row = DisplayTools.getLayoutInflater().inflate(R.layout.view_carsource_filter_item, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        if (item.getAreaId() == 0) {
            holder.txt_name.setText("不限");
        } else {
            holder.txt_name.setText(item.getName());
        }

        // The id-0 row is compared like any other, so setSelectedId(0) selects "不限". Both branches
        // run on every bind, so recycled rows lose stale marks.
        if (mSelectedId == item.getAreaId()) {
            holder.img_check.setVisibility(View.VISIBLE);
            holder.txt_name.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
        } else {
            holder.img_check.setVisibility(View.GONE);
            holder.txt_name.setTextColor(DisplayTools.getColor(R.color.gray_333333));
        }

        return row;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.img_check)
        ImageView img_check;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
