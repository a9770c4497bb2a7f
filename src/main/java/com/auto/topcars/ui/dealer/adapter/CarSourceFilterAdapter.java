/*
 * Lists filter options and puts a check mark on the one whose id equals the selected id. The
 * caller stores that id through setSelectedId. Each getView call compares it with the row entity's
 * id to choose the check visibility and the text color, so rows drawn after setSelectedId show the
 * new selection.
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
import com.auto.topcars.ui.dealer.entity.CarSourceFilterEntity;
import com.auto.topcars.utils.DisplayTools;

/**
 * 车源搜索适配器
 */
public class CarSourceFilterAdapter extends ArrayListAdapter<CarSourceFilterEntity> {
    /**
     * Starts at 0, so before any setSelectedId call an option whose id is 0 is drawn as selected.
     */
    private int mSelectedId = 0;

    public void setSelectedId(int selectedId) {
        this.mSelectedId = selectedId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        CarSourceFilterEntity item = mList.get(position);
        ViewHolder holder;

        if (row == null) {
            row = DisplayTools.getLayoutInflater().inflate(R.layout.view_carsource_filter_item, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.txt_name.setText(item.name);
        // Both branches set visibility and color because a recycled row may still carry the look
        // of a previously selected entry.
        if (mSelectedId == item.id) {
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
