/*
 * Lists SelectEntity names from the base adapter's mList. The entry whose id equals mSelectId gets
 * blue text and a visible check icon, and every other entry gets grey text and no icon. Rows are
 * recycled through a holder stored in the view tag. setSelectId only records the id, so the caller
 * must refresh the list for the highlight to move.
 */
package com.auto.topcars.ui.publish.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.publish.entity.SelectEntity;

public class SelectAdapter extends ArrayListAdapter<SelectEntity> {

    static class ViewHolder {
        TextView tvname;
        ImageView img_check;
    }

    /**
     * Compared with entity ids, not positions. It defaults to 0, so an entity with id 0 shows as
     * selected until setSelectId is called.
     */
    private int mSelectId;

    public SelectAdapter(Activity activity) {
        super(activity);
    }

    public void setSelectId(int selectId) {
        mSelectId = selectId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        SelectEntity item = mList.get(position);
        if (view == null) {
            view = mActivity.getLayoutInflater().inflate(R.layout.publish_select_list_item, null);
            holder = new ViewHolder();
            holder.tvname = (TextView) view.findViewById(R.id.tvname);
            holder.img_check = (ImageView) view.findViewById(R.id.img_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvname.setText(item.getName());
        // Both branches set the colour and the visibility, because a recycled row may still hold
        // the other state.
        if (item.getId() == mSelectId) {
            holder.tvname.setTextColor(mActivity.getResources().getColor(R.color.blue_33ade9));
            holder.img_check.setVisibility(View.VISIBLE);
        } else {
            holder.tvname.setTextColor(mActivity.getResources().getColor(R.color.gray_333333));
            holder.img_check.setVisibility(View.GONE);
        }
        return view;
    }

}
