/*
 * Fills the dealer home list with rows for dealer spec entries: spec name, stock state tag, color,
 * dealer price and creation time. Each row caches its five text views in a plain ViewHolder stored
 * in the row's tag, so findViewById runs only when a row is first inflated. The numeric stock
 * state decides whether the tag is shown and which colored background it uses.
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
 * 经销商首页Adapter
 */
public class DealerHomeAdapter extends ArrayListAdapter<DealerSpecEntity> {

    public DealerHomeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        DealerSpecEntity item = mList.get(position);

        ViewHolder holder;
        if (row == null) {
            row = mActivity.getLayoutInflater().inflate(R.layout.dealer_home_item, null);
            holder = new ViewHolder();
            holder.tvspecname = (TextView) row.findViewById(R.id.tvspecname);
            holder.tvcarstate = (TextView) row.findViewById(R.id.tvcarstate);
            holder.tvcolor_sellrange = (TextView) row.findViewById(R.id.tvcolor_sellrange);
            holder.tvcreatetime = (TextView) row.findViewById(R.id.tvcreatetime);
            holder.tvdealerprice = (TextView) row.findViewById(R.id.tvdealerprice);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        //判断库存状况
        switch (item.getCarState()) {
            // State 0 hides the tag, 1 shows it on a green background and 2 on a red one. The
            // tag's text is still set below even when it is hidden.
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
            default:
                break;
        }

        // The tag text joins the state and import type strings with one space, so "A" and "B" give
        // "A B".
        holder.tvcarstate.setText(item.getCarState_Str() + " " + item.getImportType_Str());
        holder.tvspecname.setText(item.getSpecName());
        holder.tvcolor_sellrange.setText(item.getColorName());
        // The dealer price gets the 万 unit appended, e.g. 8.8 shows as "8.8万".
        holder.tvdealerprice.setText(item.getDealerPrice() + "万");
        holder.tvcreatetime.setText(item.getCreateTime());

        return row;
    }

    static class ViewHolder {
        TextView tvcarstate;
        TextView tvspecname;
        TextView tvcolor_sellrange;
        TextView tvdealerprice;
        TextView tvcreatetime;
    }
}
