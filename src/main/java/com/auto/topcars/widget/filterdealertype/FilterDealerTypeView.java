/*
 * Shows a popup list of three fixed dealer types, sized to fit between the app's bars, and hands
 * the tapped type to a registered listener. Construction computes the height, inflates the layout,
 * connects a FiltetDealerTypeAdapter to the type list, fills that list and dims the host
 * activity's window. The dismiss listener later restores the window. The context must be an
 * Activity because it is cast to one throughout.
 */
package com.auto.topcars.widget.filterdealertype;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.auto.topcars.R;
import com.auto.topcars.entity.DealerTypeEntity;
import com.auto.topcars.utils.SystemHelper;

import java.util.ArrayList;

public class FilterDealerTypeView extends PopupWindow implements
		AdapterView.OnItemClickListener
{
	private Context mContext;
	private ListView lvdealertype;
	private ArrayList<DealerTypeEntity> mTypeDataList = new ArrayList<DealerTypeEntity>();
	private OnFilterDealerTypeItemClickListener mFilterDealerTypeItemClickListener;
	private FiltetDealerTypeAdapter dealerTypeAdapter;
	
	public void setOnFilteDealerTypeItemClickListener(OnFilterDealerTypeItemClickListener filterDealerTypeItemClickListener)
	{
		this.mFilterDealerTypeItemClickListener=filterDealerTypeItemClickListener;
	}
	
	public FilterDealerTypeView(Context context)
	{
		super(context);
		this.mContext = context;
		init();
	}

	private void init()
	{
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// The height is the screen height less the status bar, less nav_height twice and
		// bottom_height once. For example, a 1920 px screen with a 75 px status bar and 150 px for
		// each dimension gives 1920 − 75 − 150 − 150 − 150 = 1395 px.
		setHeight(SystemHelper.getScreenHeight((Activity) mContext)
				- SystemHelper.getStatusBarHeight((Activity) mContext)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.nav_height)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.bottom_height)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.nav_height));
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_filterdealertype, null);
		lvdealertype = (ListView) view.findViewById(R.id.lvdealertype);
		lvdealertype.setOnItemClickListener(this);
		dealerTypeAdapter=new FiltetDealerTypeAdapter((Activity) mContext);
		lvdealertype.setAdapter(dealerTypeAdapter);
		// The list is still empty here; getData fills it and then notifies the adapter.
		dealerTypeAdapter.setList(mTypeDataList);
		setContentView(view);
		setOutsideTouchable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_bg));
		// 激活点击事件
		setTouchable(true);
		setFocusable(true);
		getData();
		// Dimming happens at construction, and an activity with a parent dims the parent's window.
		// Only onDismiss resets alpha and dimAmount to 1.0.
		Activity activity = (Activity) mContext;
		if (activity.getParent() != null)
			activity = activity.getParent();
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 0.8f;
		params.dimAmount = 0.8f;
		activity.getWindow().setAttributes(params);
		setOnDismissListener(onDismiss);
	}

	private void getData()
	{
		// Adds ids 0, 1 and 2 in that order, so each entry's list position matches its id.
		DealerTypeEntity dealerTypeEntity1 = new DealerTypeEntity();
			dealerTypeEntity1.setDealerTypeId(0);
			dealerTypeEntity1.setDealerTypeName("不限");
			mTypeDataList.add(dealerTypeEntity1);
			DealerTypeEntity dealerTypeEntity2 = new DealerTypeEntity();
			dealerTypeEntity2.setDealerTypeId(1);
			dealerTypeEntity2.setDealerTypeName("城市销售商");
			mTypeDataList.add(dealerTypeEntity2);
			DealerTypeEntity dealerTypeEntity3 = new DealerTypeEntity();
			dealerTypeEntity3.setDealerTypeId(2);
			dealerTypeEntity3.setDealerTypeName("港口批发商");
			mTypeDataList.add(dealerTypeEntity3);
			dealerTypeAdapter.notifyDataSetChanged();
	}

	private OnDismissListener onDismiss = new OnDismissListener()
	{

		public void onDismiss()
		{
			Activity activity = (Activity) mContext;
			if (activity.getParent() != null)
				activity = activity.getParent();
			WindowManager.LayoutParams params = activity.getWindow()
					.getAttributes();
			params.alpha = 1.0f;
			params.dimAmount = 1.0f;
			activity.getWindow().setAttributes(params);
		}
	};

	public interface OnFilterDealerTypeItemClickListener
	{
		public void onFilterDealerTypeItemClick(DealerTypeEntity dealerTypeEntity);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// With no listener set, a tap neither dismisses the popup nor reports anything. With one
		// set, dismiss runs first, so the window is undimmed before the callback.
		if(mFilterDealerTypeItemClickListener!=null)
		{
			dismiss();
			mFilterDealerTypeItemClickListener.onFilterDealerTypeItemClick((DealerTypeEntity) dealerTypeAdapter.getItem(position));
		}
	}

}
