/*
 * Shows purchase requests, one row per FindBuyEntity, with the model name, outer/inner colors,
 * city and posting time. Rows are inflated only when none is recycled, and the four TextViews are
 * cached in a ViewHolder stored as the view's tag. Every field is rewritten on each bind.
 */
package com.auto.topcars.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.FindBuyEntity;

/**
 * 描述:-- 求购信息
 */
public class FindBuyAdapter extends ArrayListAdapter<FindBuyEntity> {

    public FindBuyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        FindBuyEntity item = mList.get(position);
        if (null == view) {
            view = mActivity.getLayoutInflater().inflate(R.layout.view_findbuy_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.tvtitle = (TextView) view.findViewById(R.id.tvtitle);
            viewHolder.tvcolor = (TextView) view
                    .findViewById(R.id.tvcolor);
            viewHolder.tvcityname = (TextView) view
                    .findViewById(R.id.tvcityname);
            viewHolder.tvpublishtime = (TextView) view
                    .findViewById(R.id.tvpublishtime);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvtitle.setText(item.getModel_name());
        // Joins the outer and inner color with a slash after the 颜色: label; for example, white and
        // black give "颜色:white/black". A null name prints as "null" through string concatenation.
        viewHolder.tvcolor.setText("颜色:"+item.getOutColorName()+"/"+item.getInColorName());
        viewHolder.tvcityname.setText("地区:"+item.getCityName());
        viewHolder.tvpublishtime.setText(item.getCreateTime());
        return view;
    }

    static class ViewHolder {
        TextView tvtitle;
        TextView tvcolor;
        TextView tvcityname;
        TextView tvpublishtime;
    }

}
