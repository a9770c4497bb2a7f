/*
 * Lists brands, coloring the name of the brand whose id matches the selected id, and makes each
 * row's series text clickable. Clicks go to the context given to the constructor, which gets the
 * tapped brand through the view's tag. setSelectedId only changes the coloring of rows drawn
 * afterwards.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.base.BaseViewHolder;
import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.utils.DisplayTools;

/**
 * 库存品牌搜索适配器
 */
public class CarSourceFilterBrandAdapter extends ArrayListAdapter<BrandEntity> {
    private int mSelectedId = 0;
    /**
     * Must be an object that implements View.OnClickListener, because getView casts it to that
     * type; anything else throws ClassCastException when the first row is drawn.
     */
    private Context mContext;

    public CarSourceFilterBrandAdapter(Context context) {
        this.mContext = context;
    }

    public void setSelectedId(int selectedId) {
        this.mSelectedId = selectedId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        BrandEntity item = mList.get(position);
        ViewHolder holder;

        if (row == null) {
            row = DisplayTools.getLayoutInflater().inflate(R.layout.view_carsource_filter_brand_item, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.txt_name.setText(item.getBrandName());
        if (mSelectedId == item.getBrandId()) {
            holder.txt_name.setTextColor(DisplayTools.getColor(R.color.blue_0097dd));
        } else {
            holder.txt_name.setTextColor(DisplayTools.getColor(R.color.gray_333333));
        }

        // The tag is reset on every bind, so a recycled row hands the click handler its current
        // brand rather than the one it showed before.
        holder.txt_serial.setTag(item);
        holder.txt_serial.setOnClickListener((View.OnClickListener) mContext);

        return row;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_serial)
        TextView txt_serial;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
