/*
 * Adapts dealer spec entries to table-style rows with spec name, color, dealer price, a state line
 * and a configuration line. Views are found once per inflated row and cached in a ViewHolder held
 * in the row's tag. Each getView call then rewrites all five text fields from the entry at that
 * position.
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
 * 车源 - table适配
 */
public class DealerSellCarTableAdapter extends ArrayListAdapter<DealerSpecEntity> {

    public DealerSellCarTableAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        DealerSpecEntity item = mList.get(position);

        ViewHolder holder;
        if (row == null) {
            row = mActivity.getLayoutInflater().inflate(R.layout.dealer_sellcar_table_item, null);
            holder = new ViewHolder();
            holder.tvspecname = (TextView) row.findViewById(R.id.tvspecname);
            holder.tvcolor = (TextView) row.findViewById(R.id.tvcolor);
            holder.tvdealerprice = (TextView) row.findViewById(R.id.tvdealerprice);
            holder.tvstate = (TextView) row.findViewById(R.id.tvstate);
            holder.tvconfig = (TextView) row.findViewById(R.id.tvconfig);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.tvspecname.setText(item.getSpecName());
        holder.tvcolor.setText(item.getColorName());
        holder.tvdealerprice.setText(item.getDealerPrice());
        // The configuration is prefixed with the label "配置：", which uses a full-width colon.
        holder.tvconfig.setText("配置：" + item.getConfig());
        // The state string and the getShouXu value are joined by a comma with no space, so "A" and
        // "B" become "A,B".
        holder.tvstate.setText(item.getCarState_Str() + "," + item.getShouXu());

        return row;
    }

    static class ViewHolder {
        TextView tvspecname;
        TextView tvcolor;
        TextView tvdealerprice;
        TextView tvstate;
        TextView tvconfig;
    }
}
