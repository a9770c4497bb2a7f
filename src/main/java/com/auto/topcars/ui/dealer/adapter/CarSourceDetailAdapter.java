/*
 * Shows a list of car specs as rows of name, price and version text, reusing recycled rows through
 * a ViewHolder kept in the row's tag. getView takes the entry at the given position from the
 * inherited list. It inflates and tags a new row only when none is passed in, then fills all three
 * text views on every call.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.base.BaseViewHolder;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.utils.DisplayTools;

/**
 * 车源规格
 */
public class CarSourceDetailAdapter extends ArrayListAdapter<CarSourceEntity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        CarSourceEntity item = mList.get(position);
        ViewHolder holder;

        if (row == null) {
            row = DisplayTools.getLayoutInflater().inflate(R.layout.view_carsource_detail_item, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.txt_name.setText(item.getSpecName());
        // The price gets the 万 unit appended, so a price of 12.5 reads "12.5万".
        holder.txt_price.setText(item.getPrice() + "万");
        holder.txt_version.setText(item.getImportType());

        return row;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_version)
        TextView txt_version;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
