/*
 * Shows a popup list of fixed specification entries, sized to fit between the app's bars, reports
 * the tapped entry to an optional listener and closes afterwards. Construction sizes the popup,
 * inflates the layout, attaches a FilterGuiGeAdapter to the entry list, fills that list and dims
 * the host activity's window. The dismiss listener brings the window back to full opacity. The
 * context must be an Activity, since it is cast to one.
 */
package com.auto.topcars.widget.filterguige;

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
import com.auto.topcars.entity.GuiGeEntity;
import com.auto.topcars.utils.SystemHelper;

import java.util.ArrayList;

public class FilterGuiGeView extends PopupWindow implements
		AdapterView.OnItemClickListener
{
	private Context mContext;
	private ListView lvguige;
	private ArrayList<GuiGeEntity> mGuiGeDataList = new ArrayList<GuiGeEntity>();
	private OnGuiGeViewItemClickListener mOnGuiGeItemClickListener;
	private FilterGuiGeAdapter guiGeAdapter;
	
	public void setOnGuiGeViewItemClickListener(OnGuiGeViewItemClickListener onGuiGeItemClickListener)
	{
		this.mOnGuiGeItemClickListener=onGuiGeItemClickListener;
	}
	
	public FilterGuiGeView(Context context)
	{
		super(context);
		this.mContext = context;
		init();
	}

	private void init()
	{
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// The height is the screen height minus the status bar, minus nav_height twice and
		// bottom_height once. A 1920 px screen with a 75 px status bar and 150 px for each
		// dimension gives 1395 px.
		setHeight(SystemHelper.getScreenHeight((Activity) mContext)
				- SystemHelper.getStatusBarHeight((Activity) mContext)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.nav_height)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.bottom_height)
				- mContext.getResources().getDimensionPixelSize(
						R.dimen.nav_height));
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_filter_guige, null);
		lvguige = (ListView) view.findViewById(R.id.lvguige);
		lvguige.setOnItemClickListener(this);
		guiGeAdapter = new FilterGuiGeAdapter((Activity) mContext);
		lvguige.setAdapter(guiGeAdapter);
		// The adapter gets the list while it is empty; getData adds the entries afterwards and
		// then notifies the adapter.
		guiGeAdapter.setList(mGuiGeDataList);
		setContentView(view);
		setOutsideTouchable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.white_bg));
		// 激活点击事件
		setTouchable(true);
		setFocusable(true);
		getData();
		// Dimming is applied here at construction, to the parent activity's window when one
		// exists, and only onDismiss undoes it.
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
			// Ids run from 0 to 5 and then 8 and 9, so from the seventh entry on, an entry's id
			// and its list position differ.
			GuiGeEntity  guige=new GuiGeEntity(0, "全部规格");
			mGuiGeDataList.add(guige);
			guige=new GuiGeEntity(1, "美规");
			mGuiGeDataList.add(guige);
			guige=new GuiGeEntity(2, "欧规");
			mGuiGeDataList.add(guige);
			guige=new GuiGeEntity(3, "中东版");
			mGuiGeDataList.add(guige);
			guige=new GuiGeEntity(4, "墨西哥版");
			mGuiGeDataList.add(guige);
			guige=new GuiGeEntity(5, "加版");
			mGuiGeDataList.add(guige);
			guige=new GuiGeEntity(8, "德版");
			mGuiGeDataList.add(guige);
			guige=new GuiGeEntity(9, "中规");
			mGuiGeDataList.add(guige);
			guiGeAdapter.notifyDataSetChanged();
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

	public interface OnGuiGeViewItemClickListener
	{
		public void onGuiGeViewItemClick(GuiGeEntity guigeEntity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The entry is read before dismissing. The popup closes on every tap whether or not a
		// listener is registered, and here the listener runs before onDismiss restores the window.
		GuiGeEntity guigeEntity=(GuiGeEntity) guiGeAdapter.getItem(position);
		if(mOnGuiGeItemClickListener!=null)
		{
			mOnGuiGeItemClickListener.onGuiGeViewItemClick(guigeEntity);
		}
		dismiss();
		
	}
}
