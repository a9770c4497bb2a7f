/*
 * Lists dealers with short name, a type tag and main brands. Rows are inflated only when no
 * recycled view is passed, and their three text views are cached in a ViewHolder kept as the tag.
 * Every call then rebinds the name, tag and brand text from the entry at that position, and the
 * dealer type chooses the tag's background.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.DealerEntity;

/**
 * @Description:
 * 寻找经销商Adapter
 */
public class FindDealerAdapter extends ArrayListAdapter<DealerEntity> {

    public FindDealerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        DealerEntity item = mList.get(position);

        ViewHolder holder;
        if (row == null) {
            row = mActivity.getLayoutInflater().inflate(R.layout.dealer_finddealer_item, null);
            holder = new ViewHolder();
            holder.tvdealername = (TextView) row.findViewById(R.id.tvdealername);
            holder.tvdealertype = (TextView) row.findViewById(R.id.tvdealertype);
            holder.tvbrand = (TextView) row.findViewById(R.id.tvbrand);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.tvdealername.setText(item.getShortName());
        //判断类型
        switch (item.getDealerType()) {
            // Type 0 hides the tag, 1 shows it on a blue background and 2 on a red one; the type
            // string is set afterwards in every case.
            case 0:
                holder.tvdealertype.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvdealertype.setVisibility(View.VISIBLE);
                holder.tvdealertype.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.tag_shape_blue_xml));
                break;
            case 2:
                holder.tvdealertype.setVisibility(View.VISIBLE);
                holder.tvdealertype.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.tag_shape_red_xml));
                break;
        }

        holder.tvdealertype.setText(item.getDealerType_Str());
        // Brands follow the label "主营品牌:", so a brand value "A" gives "主营品牌:A".
        holder.tvbrand.setText("主营品牌:"+item.getSellBrand());

        return row;
    }

    static class ViewHolder {
        TextView tvdealername;
        TextView tvdealertype;
        TextView tvbrand;
    }
}
