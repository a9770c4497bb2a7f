/*
 * Lists colour choices from mList with an id-based highlight: blue text and a visible check for
 * the entry matching mSelectId. It also shows a section header above some rows. outOrin is fixed
 * at construction to OUT or IN and picks which of two texts the standard header uses. getSelectId
 * lets the caller read back the chosen id.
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

public class SelectColorAdapter extends ArrayListAdapter<SelectEntity> {

    static class ViewHolder {
        TextView tvname;
        ImageView img_check;
        TextView tv_title;
    }

    /**
     * Matched against entity ids and defaults to 0, so nothing with a nonzero id is highlighted
     * until it is set.
     */
    private int mSelectId;
    private int outOrin = 0;// 0 外观    1 内饰
    public static final int OUT = 0;
    public static final int IN = 1;

    public SelectColorAdapter(Activity activity, int outOrin) {
        super(activity);
        this.outOrin = outOrin;
    }

    public void setSelectId(int selectId) {
        mSelectId = selectId;
    }

    public int getSelectId() {
        return mSelectId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        SelectEntity item = mList.get(position);
        if (view == null) {
            view = mActivity.getLayoutInflater().inflate(R.layout.publish_select_color_list_item, null);
            holder = new ViewHolder();
            holder.tvname = (TextView) view.findViewById(R.id.tvname);
            holder.img_check = (ImageView) view.findViewById(R.id.img_check);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvname.setText(item.getName());
        if (item.getId() == mSelectId) {
            holder.tvname.setTextColor(mActivity.getResources().getColor(R.color.blue_33ade9));
            holder.img_check.setVisibility(View.VISIBLE);
        } else {
            holder.tvname.setTextColor(mActivity.getResources().getColor(R.color.gray_333333));
            holder.img_check.setVisibility(View.GONE);
        }
        // The first row always gets a header. If its id is above 12, the custom-colour header is
        // used; otherwise the OUT or IN header is used. For example, a list that starts at id 13
        // opens with the custom heading.
        if (position == 0) {
            holder.tv_title.setVisibility(View.VISIBLE);
            if (item.getId() > 12) {
                holder.tv_title.setText("自定义颜色");
            } else {
                if (outOrin == OUT) {
                    holder.tv_title.setText("外观颜色");
                } else if (outOrin == IN) {
                    holder.tv_title.setText("内饰颜色");
                }
            }
        } else {
            // Other rows hide the header first, because a recycled row may still show one. Only
            // the entity with id 1 shows the OUT or IN header. For example, a list of ids 13, 14,
            // 1, 2 gets a custom heading on the first row and a second heading on the row for id
            // 1.
            holder.tv_title.setVisibility(View.GONE);
            if (item.getId() == 1) {
                holder.tv_title.setVisibility(View.VISIBLE);
                if (outOrin == OUT) {
                    holder.tv_title.setText("外观颜色");
                } else if (outOrin == IN) {
                    holder.tv_title.setText("内饰颜色");
                }
            }
        }
        return view;
    }

}
