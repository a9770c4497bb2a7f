/*
 * Binds each CarSourceEntity to a home-page car row: an optional photo, name, price, city, an
 * import-type tag colored by car state, colors, paperwork, and an optional config line. The
 * constructor's context is used only for Picasso, while inflation goes through DisplayTools. A row
 * is inflated only when no recycled view exists, and the @Bind-annotated ViewHolder is kept as the
 * view's tag. Every field is then rewritten for the current position.
 */
package com.auto.topcars.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.base.BaseViewHolder;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.utils.DisplayTools;
import com.squareup.picasso.Picasso;

/**
 * 模块: 首页车源列表适配器
 */

public class HomeAdapter extends ArrayListAdapter<CarSourceEntity> {

    /**
     * Context handed to Picasso when loading the car photo.
     */
    Context context;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final HomeAdapter.ViewHolder viewHolder;

        CarSourceEntity item = mList.get(position);

        if (view == null) {
            view = DisplayTools.getLayoutInflater().inflate(R.layout.view_home_carsource_item, null);

            viewHolder = new HomeAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // An empty or null Img1 hides the photo rather than leaving the previous row's image
        // visible. Otherwise Picasso shows default_middle until the image loads.
        if (!TextUtils.isEmpty(item.getImg1())) {
            viewHolder.img_photo_car.setVisibility(View.VISIBLE);
            Picasso.with(context).load(item.getImg1()).placeholder(R.drawable.default_middle).into(viewHolder.img_photo_car);
        } else {
            viewHolder.img_photo_car.setVisibility(View.GONE);
        }
        viewHolder.txt_name.setText(item.getSpecName());
        viewHolder.txt_price.setText(item.getPrice() + "万");
        viewHolder.txt_city.setText(item.getCityName());
        viewHolder.txt_version.setText(item.getImportType());
        // State 1 gives the tag the 66cc99 shape and state 2 the 999999 shape. Any other state
        // leaves whatever background the recycled row already had.
        if (item.getCarStateId() == 1) {
            viewHolder.txt_version.setBackgroundResource(R.drawable.shape_66cc99_xml);
        } else if (item.getCarStateId() == 2) {
            viewHolder.txt_version.setBackgroundResource(R.drawable.shape_999999_xml);
        }
        viewHolder.txt_color.setText(item.getOutColor() + "/" + item.getInColor());
        viewHolder.txt_shouxu.setText(item.getShouXu());
        // The config line shows only when the value is non-empty and not the string "0"; for
        // example, "" or "0" hide the line, while "Nav" shows it.
        if (!TextUtils.isEmpty(item.getConfig()) && !TextUtils.equals(item.getConfig(), "0")) {
            viewHolder.txt_info.setVisibility(View.VISIBLE);
            viewHolder.txt_info.setText(item.getConfig());
        }else{
            viewHolder.txt_info.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.img_photo_car)
        ImageView img_photo_car;
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_city)
        TextView txt_city;
        @Bind(R.id.txt_version)
        TextView txt_version;
        @Bind(R.id.txt_color)
        TextView txt_color;
        @Bind(R.id.txt_shouxu)
        TextView txt_shouxu;
        @Bind(R.id.txt_info)
        TextView txt_info;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
