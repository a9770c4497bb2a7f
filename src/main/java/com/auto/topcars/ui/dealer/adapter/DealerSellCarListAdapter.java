/*
 * Adapts dealer spec entries to list rows showing a stock state tag, spec name, dealer price,
 * color and creation time. getView inflates dealer_sellcar_list_item only when no recycled row is
 * given. It caches the five text views in a ViewHolder stored as the row's tag, then rebinds every
 * field from the entry at that position.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.dealer.entity.DealerSpecEntity;

/**
 * @Description:
 * 车源 - 列表适配
 */
public class DealerSellCarListAdapter extends ArrayListAdapter<DealerSpecEntity> {

    public DealerSellCarListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        DealerSpecEntity item = mList.get(position);

        ViewHolder holder;
        if (row == null) {
            row = mActivity.getLayoutInflater().inflate(R.layout.dealer_sellcar_list_item, null);
            holder = new ViewHolder();
            holder.tvcarstate = (TextView) row.findViewById(R.id.tvcarstate);
            holder.tvspecname = (TextView) row.findViewById(R.id.tvspecname);
            holder.tvdealerprice = (TextView) row.findViewById(R.id.tvdealerprice);
            holder.tvcolor = (TextView) row.findViewById(R.id.tvcolor);
            holder.tvcreatetime = (TextView) row.findViewById(R.id.tvcreatetime);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        //判断库存状况
        switch (item.getCarState()) {
            // Only states 0, 1 and 2 are handled: 0 hides the tag, 1 shows it green and 2 shows it
            // red, each by swapping the background drawable.
            case 0:
                holder.tvcarstate.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvcarstate.setVisibility(View.VISIBLE);
                holder.tvcarstate.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.tag_shape_green_xml));
                break;
            case 2:
                holder.tvcarstate.setVisibility(View.VISIBLE);
                holder.tvcarstate.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.tag_shape_red_xml));
                break;
        }
        // The tag text is the state string and the import type string joined by one space, e.g. "X
        // Y", and it is set whether or not the tag is visible.
        holder.tvcarstate.setText(item.getCarState_Str() + " " + item.getImportType_Str());
        holder.tvspecname.setText(item.getSpecName());
        // The price ends in 万, so 8.8 is shown as "8.8万".
        holder.tvdealerprice.setText(item.getDealerPrice() + "万");
        holder.tvcolor.setText(item.getColorName());
        holder.tvcreatetime.setText(item.getCreateTime());

        return row;
    }

    static class ViewHolder {
        TextView tvcarstate;
        TextView tvspecname;
        TextView tvdealerprice;
        TextView tvcolor;
        TextView tvcreatetime;
    }
}
