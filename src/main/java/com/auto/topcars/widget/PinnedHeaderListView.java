/*
 * Draws one extra header view over the list, outside the normal child list, so it stays pinned at
 * the top. setAdapter inflates the header and records the adapter. onMeasure and onLayout size and
 * place the header, and configureHeaderView asks the adapter for a state that chooses hidden,
 * pinned or pushed up. The adapter fills the header text and alpha. dispatchDraw draws the header
 * last, so it sits over the rows.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.auto.topcars.R;
import com.auto.topcars.base.PinnedHeaderAdapter;

/**
 * 悬浮头部列表. With a PinnedHeaderAdapter it keeps a pinnedlistheader view drawn over the top of
 * the list, showing the section of the first visible row and pushed up by the next section's
 * header. An adapter that is also a scroll listener is registered as the list's scroll listener,
 * and its onScroll calls configureHeaderView.
 */
public class PinnedHeaderListView extends ListView {

	// 状态值，与 PinnedMainAdapter 的常量相同
	private static final int PINNED_HEADER_GONE = 0;
	private static final int PINNED_HEADER_VISIBLE = 1;
	private static final int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * Null when the current adapter does not implement PinnedHeaderAdapter, which disables the
	 * header.
	 */
	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	/**
	 * The label inside the header that the adapter fills for each section.
	 */
	private View mHeaderText;
	/**
	 * Read by dispatchDraw and set by configureHeaderView.
	 */
	private boolean mHeaderVisible;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Cleared on every adapter change, so swapping in a plain adapter stops the header from
		// being drawn.
		mAdapter = null;
		mHeaderVisible = false;
		if (adapter instanceof PinnedHeaderAdapter) {
			mAdapter = (PinnedHeaderAdapter) adapter;
			// Inflated only once and then reused for later adapters.
			if (mHeaderView == null) {
				// Inflated with this list as parent so layout params resolve, but not attached, so
				// the ListView never manages it as a row.
				mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.pinnedlistheader,
						this, false);
				mHeaderText = mHeaderView.findViewById(R.id.tvpinnedheader);
			}
			// Makes onMeasure and onLayout run, so the new header gets a size and a position.
			requestLayout();
		}
		if (adapter instanceof OnScrollListener) {
			setOnScrollListener((OnScrollListener) adapter);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// Measured with the list's own specs, because the list never measures a view that is
			// not its child.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			// Reset to the top, and then configureHeaderView may shift it for the pushed-up state.
			mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/**
	 * 按第一个可见位置摆放悬浮头部
	 */
	public void configureHeaderView(int position) {
		// Nothing to place before a PinnedHeaderAdapter has been set.
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		int width = mHeaderView.getMeasuredWidth();
		int height = mHeaderView.getMeasuredHeight();
		// Any other state value leaves mHeaderVisible as it was.
		switch (mAdapter.getPinnedHeaderState(position)) {
		case PINNED_HEADER_GONE:
			mHeaderVisible = false;
			break;
		case PINNED_HEADER_VISIBLE:
			mAdapter.configurePinnedHeader(mHeaderText, position, 255);
			// Skips a relayout when the header is already in place.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, width, height);
			}
			mHeaderVisible = true;
			break;
		case PINNED_HEADER_PUSHED_UP:
			// 下一组的标题把悬浮头部往上推
			View firstView = getChildAt(0);
			int y = 0;
			int alpha = 255;
			// Example: header height 40 and first row bottom 30 give y = -10 and alpha = 255 * 30
			// / 40 = 191, using integer division. With no rows, the header stays at the top at
			// full alpha.
			if (firstView != null && firstView.getBottom() < height) {
				y = firstView.getBottom() - height;
				alpha = 255 * (height + y) / height;
			}
			mAdapter.configurePinnedHeader(mHeaderText, position, alpha);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, width, height + y);
			}
			mHeaderVisible = true;
			break;
		}
		// Redraws, so dispatchDraw picks up the new position and visibility.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			// Drawn after the rows, so the header covers them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
