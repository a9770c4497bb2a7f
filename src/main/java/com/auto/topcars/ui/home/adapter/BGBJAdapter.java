/*
 * Binds each BGBJEntity in the inherited list to a row showing its title, address, business scope
 * and photo, and lets the user call the entry's phone after confirming in a dialog. getView
 * inflates a row only when no recycled view is passed in, and it caches the child views in a
 * ViewHolder stored as the view's tag. It then refills every field from mList at that position.
 * The phone number goes to ConfirmTelDialog for display, and it reaches AppHelper.makeCall only
 * from the dialog's OK callback.
 */
package com.auto.topcars.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.home.entity.BGBJEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.widget.ConfirmTelDialog;
import com.squareup.picasso.Picasso;

public class BGBJAdapter extends ArrayListAdapter<BGBJEntity> {

    public BGBJAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // Declared final so the click listener below can capture it; each call binds the item at
        // this position, so a recycled row dials the entry it currently shows.
        final BGBJEntity item=mList.get(position);
        if (null == view) {
            view = mActivity.getLayoutInflater().inflate(R.layout.home_bgbj_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.tvname = (TextView) view
                    .findViewById(R.id.tvname);
            viewHolder.tvdesc = (TextView) view
                    .findViewById(R.id.tvdesc);
            viewHolder.tvaddress = (TextView) view
                    .findViewById(R.id.tvaddress);
            viewHolder.tellayout = view
                    .findViewById(R.id.tellayout);
            viewHolder.iv = (ImageView) view
                    .findViewById(R.id.iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvname.setText(item.getTitle());
        viewHolder.tvaddress.setText("公司地址:"+item.getAddress());
        viewHolder.tvdesc.setText("业务范围:"+item.getNote());
        // Picasso shows default_min while loading, and loading into the same ImageView replaces
        // any request left over from the row's previous item.
        Picasso.with(mActivity).load(item.getPhoto()).placeholder(R.drawable.default_min).into(viewHolder.iv);
        // The listener is set on every bind, not only when the row is inflated, because a reused
        // row must act for its new item.
        viewHolder.tellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmTelDialog dialog = new ConfirmTelDialog(mActivity,
                        R.style.confirmDialogStyle);
                dialog.setTel(item.getPhone());
                dialog.show();
                dialog.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener() {
                    @Override
                    public void onOkClick() {
                        AppHelper.makeCall(mActivity, item.getPhone());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView tvname;
        TextView tvdesc;
        TextView tvaddress;
        View tellayout;
        ImageView iv;
    }

}
