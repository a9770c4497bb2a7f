/*
 * Keeps three pieces of state in step: the adapter, a rebuild flag set by the data observer, and
 * the scroll offset. An adapter change sets the flag and requests layout; the next measure pass
 * rebuilds the children, measures them side by side and records the content width. Layout and each
 * drag then place the children from the left padding, shifted left by the offset and clamped to
 * the content.
 */
package com.auto.topcars.ui.home.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表. Lays out one view per adapter item from left to right and scrolls sideways by drag. A
 * tap on an item calls performItemClick. The views are rebuilt whenever the adapter notifies a
 * change; the lists shown here are short, so there is no recycling.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	// 向左滚动的距离
	private int mScrollOffset = 0;
	/**
	 * Sum of the children's measured widths from the last measure; scrollStrip uses it to cap the
	 * offset.
	 */
	private int mContentWidth = 0;
	/**
	 * Set by the observer and cleared only at the end of rebuildViews, so each change causes at
	 * most one rebuild.
	 */
	private boolean mDataChanged = false;
	private GestureDetector mGesture;

	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// The flag defers the rebuild to the next measure instead of touching the children
			// here.
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			// Invalidation is handled as a change, so the strip is rebuilt from whatever the
			// adapter now reports.
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init();
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mGesture = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down is needed for the detector to deliver the later scroll
				// and tap events.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getParent() != null) {
					// Stops a scrolling parent, such as a vertical list, from taking over the
					// gesture once the drag starts.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is positive when the finger moves left, which raises the offset and
				// moves the content left.
				scrollStrip((int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
							&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
						// The child index equals the adapter position, because rebuildViews adds
						// one child per item in order.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		// A new adapter always starts scrolled to its left edge.
		mScrollOffset = 0;
		// Marks the data changed and requests layout even for a null adapter, which clears the
		// children on the next measure.
		mDataObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * 按适配器重新建立子视图, passing the old view at the same place for reuse
	 */
	private void rebuildViews() {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// The old children are collected before removal so that each position can pass its
		// previous view to getView for reuse.
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		for (int i = 0; i < count; i++) {
			// Position i reuses old child i only when it existed: going from 3 to 5 items passes
			// old views for 0 to 2 and null for 3 and 4.
			View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Views without params get default ones, so measuring can read their width and
				// height.
				params = generateDefaultLayoutParams();
			}
			// The InLayout variants add views without requesting another layout pass while
			// measuring.
			addViewInLayout(child, -1, params, true);
		}
		mDataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			rebuildViews();
		}
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			// A positive fixed width is used exactly; MATCH_PARENT and WRAP_CONTENT both get an
			// unbounded spec, so the child sizes to its own content.
			int childWidthSpec = params.width > 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// Height follows the parent's spec minus the vertical padding, as in a normal view
			// group.
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
					getPaddingTop() + getPaddingBottom(), params.height);
			child.measure(childWidthSpec, childHeightSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		mContentWidth = width;
		// resolveSize lets an EXACTLY width override the summed content width, which is how
		// content can end up wider than the view and need scrolling.
		setMeasuredDimension(
				resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mDataChanged) {
			// 数据在测量之后才改变时，重新测量
			measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		// A zero step re-applies the clamp, for instance after the data shrinks, and places the
		// children at the current offset.
		scrollStrip(0);
	}

	/**
	 * 横向滚动 dx 像素 (kept inside the content) and places the children
	 */
	private void scrollStrip(int dx) {
		// Example: 900 px of content in a 300 px inner width gives a maximum offset of 600;
		// narrower content gives 0, and the strip cannot move.
		int maxOffset = Math.max(0,
				mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
		// From offset 550, a drag of 100 would reach 650 and is clamped to 600; a drag of -700
		// stops at 0.
		mScrollOffset = Math.max(0, Math.min(maxOffset, mScrollOffset + dx));
		int x = getPaddingLeft() - mScrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child sits at its measured size below the top padding, and x moves right by
			// each width.
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first so their own touch handling runs, and the detector still
		// sees every event, including ones the children consumed.
		boolean handled = super.dispatchTouchEvent(ev);
		// Returning true whenever the detector handled the event keeps the rest of the gesture
		// coming to this view.
		return mGesture.onTouchEvent(ev) || handled;
	}
}
