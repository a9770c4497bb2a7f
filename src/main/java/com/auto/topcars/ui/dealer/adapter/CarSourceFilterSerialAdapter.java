/*
 * Lists car series for filtering. A series id of 0 is drawn as the "不限" entry, and the series
 * matching the stored selected id is marked with a check image and blue text. setSelectedId
 * changes only the stored id; rows pick it up the next time getView draws them.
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
import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.utils.DisplayTools;

/**
 * 车源搜索 - 车系
 */
public class CarSourceFilterSerialAdapter extends ArrayListAdapter<SeriesEntity> {

    /**
     * The initial value 0 equals the "不限" series id, so that entry is the default selection.
     */
    private int mSelectedId = 0;

    public void setSelectedId(int selectedId) {
        this.mSelectedId = selectedId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SeriesEntity item = mList.get(position);
        ViewHolder holder;

        if (row == null) {
            row = DisplayTools.getLayoutInflater().inflate(R.layout.view_carsource_filter_item, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // For id 0 the series name is ignored: an entry with id 0 reads "不限" whatever name it
        // carries.
        if (item.getSeriesId() == 0) {
            holder.txt_name.setText("不限");
        } else {
            holder.txt_name.setText(item.getSeriesName());
        }

        if (mSelectedId == item.getSeriesId()) {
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
