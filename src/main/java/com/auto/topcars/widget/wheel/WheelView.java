package com.auto.topcars.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.auto.topcars.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件. Draws the adapter's item views in a vertical column centred on the current item,
 * with a line above and below the current row. Dragging moves the column; the item nearest the
 * centre becomes the current one, and it snaps to the centre when the finger lifts. The item
 * count is read from the adapter every time it is needed.
 */
public class WheelView extends View {

	/** 可见的行数，高度为 wrap_content 时使用 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	// 复用的项视图和项高度, cleared by invalidateWheel(true)
	private View cachedView;
	private int itemHeight = 0;

	// 手指拖动中尚未换项的位移，向下为正
	private int scrollingOffset = 0;
	private float lastTouchY;

	private Paint linePaint;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.viewAdapter = adapter;
		invalidateWheel(true);
		requestLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Out-of-range indexes are ignored, or wrapped when the wheel is cyclic. The change is
	 * immediate even when animated is true.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			index %= count;
			if (index < 0) {
				index += count;
			}
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	/**
	 * Redraws the wheel. With clearCaches the cached item view and item height are dropped too.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			cachedView = null;
			itemHeight = 0;
		}
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * 取得第 index 项的视图并按 widthSpec 测量和布局
	 */
	private View getItemView(int index, int widthSpec) {
		cachedView = viewAdapter.getItem(index, cachedView, null);
		cachedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		cachedView.layout(0, 0, cachedView.getMeasuredWidth(), cachedView.getMeasuredHeight());
		return cachedView;
	}

	private int getItemHeight() {
		if (itemHeight == 0 && getItemsCount() > 0) {
			itemHeight = getItemView(0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
					.getMeasuredHeight();
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getItemsCount();
		int maxWidth = 0;
		for (int i = 0; i < count; i++) {
			maxWidth = Math.max(maxWidth, getItemView(i,
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)).getMeasuredWidth());
		}
		int width = maxWidth + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int h = getItemHeight();
		if (count == 0 || h == 0) {
			return;
		}
		int itemWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(itemWidth, 0), MeasureSpec.EXACTLY);
		int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		int half = getHeight() / h / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index %= count;
				if (index < 0) {
					index += count;
				}
			} else if (index < 0 || index >= count) {
				continue;
			}
			View item = getItemView(index, widthSpec);
			int top = center - h / 2 + i * h + scrollingOffset + (h - item.getMeasuredHeight()) / 2;
			canvas.save();
			canvas.translate(getPaddingLeft(), top);
			item.draw(canvas);
			canvas.restore();
		}
		// 当前项上下的分隔线
		canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, linePaint);
		canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			doScroll((int) (event.getY() - lastTouchY));
			lastTouchY += (int) (event.getY() - lastTouchY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手后当前项回到中间
			scrollingOffset = 0;
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * Adds delta to the drag offset and makes the item nearest the centre the current one.
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		int h = getItemHeight();
		scrollingOffset += delta;
		if (h == 0) {
			scrollingOffset = 0;
			return;
		}
		int steps = Math.round((float) scrollingOffset / h);
		int target = currentItem - steps;
		if (!isCyclic) {
			target = Math.max(0, Math.min(count - 1, target));
			steps = currentItem - target;
		}
		setCurrentItem(target);
		scrollingOffset -= steps * h;
		if (!isCyclic) {
			// 两端不能再往外拖
			if ((currentItem == 0 && scrollingOffset > 0)
					|| (currentItem == count - 1 && scrollingOffset < 0)) {
				scrollingOffset = 0;
			}
		}
		invalidate();
	}
}
