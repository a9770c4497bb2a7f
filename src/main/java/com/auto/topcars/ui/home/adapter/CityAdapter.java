/*
 * Lists city names, coloring the city whose id equals selectId blue and every other city black.
 * The color is set on every bind, so a recycled row drops an earlier highlight.
 */
package com.auto.topcars.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.entity.CityEntity;

/**
 * 描述:-- 城市列表
 */
public class CityAdapter extends ArrayListAdapter<CityEntity> {

    /**
     * Id of the highlighted city; it is 0 until setSelectId is called. Setting it does not redraw
     * rows by itself, so visible rows change only when getView runs again.
     */
    private int selectId;

    public CityAdapter(Activity activity) {
        super(activity);
    }

    public void setSelectId(int id){
        selectId=id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        CityEntity item=mList.get(position);
        if (null == view) {
            view = mActivity.getLayoutInflater().inflate(R.layout.city_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.tvcity=(TextView)view.findViewById(R.id.tvcity);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvcity.setText(item.getCityName());
        viewHolder.tvcity.setTextColor(mActivity.getResources().getColor(selectId==item.getCityId()?R.color.blue_txt:R.color.black_txt));
        return view;
    }

    static class ViewHolder {
        TextView tvcity;
    }

}
