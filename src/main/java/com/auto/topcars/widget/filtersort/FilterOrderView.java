/*
 * Full-screen popup that lists three fixed sort orders and reports the tapped one to a listener.
 * Construction inflates the list, binds an adapter, adds the entries and dims the host activity's
 * window to 0.8 alpha. Every dismissal, including the one after a tap, runs the dismiss listener
 * that returns the window to full opacity. The context must be an Activity, since it is cast to
 * one for the adapter and for the window changes.
 */
package com.auto.topcars.widget.filtersort;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.auto.topcars.R;
import com.auto.topcars.entity.OrderEntity;

import java.util.ArrayList;

public class FilterOrderView extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context mContext;

	private ListView lvorder;

	private FilterOrderAdapter orderAdapter;

	private ArrayList<OrderEntity> mOrderDataList = new ArrayList<OrderEntity>();
	/**
	 * Public and optional; when it is null a tap only closes the popup.
	 */
	public OnFilterOrderItemClickListener mOnFilterOrderItemClickListener;

	public void setFilterOrderItemClickListener(OnFilterOrderItemClickListener listener) {
		this.mOnFilterOrderItemClickListener = listener;
	}

	public FilterOrderView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_filter_order, null);
		lvorder = (ListView) view.findViewById(R.id.lvorder);
		lvorder.setOnItemClickListener(this);
		orderAdapter = new FilterOrderAdapter(((Activity) mContext));
		lvorder.setAdapter(orderAdapter);
		// The list is still empty here; getData adds the entries and then notifies the adapter so
		// the rows are drawn.
		orderAdapter.setList(mOrderDataList);
		this.setContentView(view);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_bg));
		this.setTouchable(true);
		this.setFocusable(true);
		getData();

		Activity activity = (Activity) mContext;
		// For an activity embedded in a parent, the parent owns the window, so its attributes are
		// the ones changed; onDismiss picks the same window so the reset matches.
		if (activity.getParent() != null) {
			activity = activity.getParent();
		}
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.8f;
		params.dimAmount = 0.8f;
		activity.getWindow().setAttributes(params);
		this.setOnDismissListener(onDismiss);
	}

	private void getData() {
		// Ids 0, 1 and 2 match list positions, so position 2 yields id 2.
		mOrderDataList.add(new OrderEntity(0, "默认"));
		mOrderDataList.add(new OrderEntity(1, "价格从低到高"));
		mOrderDataList.add(new OrderEntity(2, "价格从高到低"));

		orderAdapter.notifyDataSetChanged();
	}

	private OnDismissListener onDismiss = new OnDismissListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onDismiss() {
			Activity activity = (Activity) mContext;
			if (activity.getParent() != null) {
				activity = activity.getParent();
			}
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			params.alpha = 1.0f;
			params.dimAmount = 1.0f;
			activity.getWindow().setAttributes(params);
		}
	};

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps coming from lvorder are handled; an item click from any other list would
        // neither notify nor dismiss.
        switch (parent.getId()){
            case R.id.lvorder:
                OrderEntity orderEntity = (OrderEntity) orderAdapter.getItem(position);
                if (mOnFilterOrderItemClickListener != null) {
                    mOnFilterOrderItemClickListener.onFilterOrderItemClick(orderEntity);
                }
				// Dismissing after the callback fires onDismiss, which restores alpha and
				// dimAmount to 1.0.
				FilterOrderView.this.dismiss();
                break;
        }
    }

    public interface OnFilterOrderItemClickListener {
		public void onFilterOrderItemClick(OrderEntity orderEntity);
	}
}
