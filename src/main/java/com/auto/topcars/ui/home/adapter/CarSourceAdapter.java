/*
 * Fills a car-listing row for each CarSourceEntity: model name, a state tag, a line with colors,
 * paperwork and VIN, price, dealer, and publish time. getView inflates view_carsource_item only
 * when no recycled view is given, and it stores the looked-up TextViews in a ViewHolder tag. It
 * then rewrites every field from the item at that position.
 */
package com.auto.topcars.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.home.entity.CarSourceEntity;

/**
 * 描述:-- 车源列表
 */
public class CarSourceAdapter extends ArrayListAdapter<CarSourceEntity> {

    public CarSourceAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        CarSourceEntity item=mList.get(position);
        if (null == view) {
            view = mActivity.getLayoutInflater().inflate(R.layout.view_carsource_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.tvspecname=(TextView)view.findViewById(R.id.tvspecname);
            viewHolder.tvcarstate = (TextView) view
                    .findViewById(R.id.tvcarstate);
            viewHolder.tvconfig=(TextView)view.findViewById(R.id.tvconfig);
            viewHolder.tvprice=(TextView)view.findViewById(R.id.tvprice);
            viewHolder.tvdealername=(TextView)view.findViewById(R.id.tvdealername);
            viewHolder.tvpublishtime=(TextView)view.findViewById(R.id.tvpublishtime);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvspecname.setText(item.getSpecName());
        // State id 0 hides the tag, 1 shows it on a green shape and 2 on a grey one. Any other id
        // changes neither visibility nor background, so the row keeps what it had for its previous
        // item.
        switch (item.getCarStateId()) {
            case 0:
                viewHolder.tvcarstate.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.tvcarstate.setVisibility(View.VISIBLE);
                viewHolder.tvcarstate.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.tag_shape_green_xml));
                break;
            case 2:
                viewHolder.tvcarstate.setVisibility(View.VISIBLE);
                viewHolder.tvcarstate.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.tag_shape_grey1_xml));
                break;
        }
        // The text is set even when state 0 has hidden the tag. It is the state label, a space,
        // then the import type.
        viewHolder.tvcarstate.setText(item.getCarState_Str()+" "+item.getImportType());
        // Builds one line as outer/inner color|paperwork|车架号:VIN; for example, white, black, full
        // and X123 give "white/black|full|车架号:X123".
        viewHolder.tvconfig.setText(item.getOutColor()+"/"+item.getInColor()+"|"+item.getShouXu()+"|车架号:"+item.getVIN());
        // The price is shown as returned with 万 appended, so 12.5 displays as "12.5万".
        viewHolder.tvprice.setText(item.getPrice()+"万");
        viewHolder.tvdealername.setText(item.getMemberName()+" "+item.getMemberType_V());
        viewHolder.tvpublishtime.setText(item.getCreateTime());
        return view;
    }

    static class ViewHolder {
        TextView tvspecname;
        TextView tvcarstate;
        TextView tvconfig;
        TextView tvprice;
        TextView tvdealername;
        TextView tvpublishtime;
    }

}
