/*
 * Builds the list rows for TeMaiCheEntity items. The row layout is inflated only when no view is
 * offered for reuse, and its ViewHolder is kept as the view's tag. Each call then fills the photo,
 * title, price, count-and-note line and status from the entity at the given position.
 */
package com.auto.topcars.ui.home.adapter;

import android.app.Activity;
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
import com.auto.topcars.ui.home.entity.TeMaiCheEntity;
import com.auto.topcars.utils.DisplayTools;
import com.squareup.picasso.Picasso;

public class HomeTeMaiCheAdapter extends ArrayListAdapter<TeMaiCheEntity> {

    /**
     * Set from the constructor's Activity and used only to fetch the status backgrounds; image
     * loading uses the inherited mActivity instead.
     */
    private Context context;

    public HomeTeMaiCheAdapter(Activity a) {
        super(a);
        this.context = a;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View view = v;
        ViewHolder holder;
        final TeMaiCheEntity entity = mList.get(position);

        if (v == null) {
            view = DisplayTools.getLayoutInflater().inflate(R.layout.home_header_temaiche_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Rows without an image URL hide the photo. A recycled row that was hidden earlier is made
        // visible again here before Picasso loads into it, with the placeholder shown meanwhile.
        if (!TextUtils.isEmpty(entity.getImageUrl())) {
            holder.img_photo_car.setVisibility(View.VISIBLE);
            Picasso.with(mActivity).load(entity.getImageUrl()).placeholder(R.drawable.default_middle).into(holder.img_photo_car);
        } else {
            holder.img_photo_car.setVisibility(View.GONE);
        }

        holder.txt_name.setText(entity.getTitle());
        holder.txt_price.setText(entity.getPrice() + "万");
        // Example: a count of 3 and a note "A" give "数量: 3台    A".
        holder.txt_number_and_info.setText("数量: "+entity.getCar_count()+"台    "+entity.getCar_note());
        holder.txt_car_status.setText(entity.getCar_status());

        //设置车辆状态背景
        if (TextUtils.equals(entity.getCar_status(), "现货")) {
            holder.txt_car_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_66cc99_xml));
        } else {
            holder.txt_car_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_999999_xml));
        }

        return view;
    }


    final static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.img_photo_car)
        ImageView img_photo_car;
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_number_and_info)
        TextView txt_number_and_info;
        @Bind(R.id.txt_car_status)
        TextView txt_car_status;

        public ViewHolder(View view) {
            super(view);
        }

    }
}
