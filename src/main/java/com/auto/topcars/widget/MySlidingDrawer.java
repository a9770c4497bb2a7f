/*
 * Extends SlidingDrawer so an open drawer can be dragged right by hand and dismissed, alongside
 * the stock open and close behavior. setView supplies the handle and content views that the touch
 * and scroll code moves directly through layout calls, so it must be called before the user can
 * drag. A horizontal drag is intercepted and tracked in onTouchEvent. On release, a Scroller
 * either slides the views back to 0 or out to the full width, and computeScroll advances that
 * animation each frame. After the slide out, computeScroll restores positions and closes the
 * drawer. Closing hides the view, and animateOpen shows it again.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.SlidingDrawer;

public class MySlidingDrawer extends SlidingDrawer implements
		SlidingDrawer.OnDrawerCloseListener {
	private Scroller mScroller;
	private int mTouchSlope;
	private int mStartX;
	private int mStartY;
	private View mHandleView;
	private View mContentView;
	/**
	 * Set when the slide-out animation starts, so computeScroll closes the drawer once that
	 * animation ends.
	 */
	private boolean isFinishAnim;

	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public MySlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnDrawerCloseListener(this);
		mTouchSlope = ViewConfiguration.get(getContext()).getScaledTouchSlop();

	}

	public void setView(View handleView, View contentview) {
		mHandleView = handleView;
		mContentView = contentview;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Asks ancestors not to intercept, which keeps the gesture in this drawer even when it is
		// mostly vertical.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates stay stable while the views themselves are moved by the drag.
			mStartX = (int) ev.getRawX();
			mStartY = (int) ev.getRawY();
			if (mScroller != null) {
				// A new press stops any running snap or slide, so the views follow the finger from
				// where they are.
				mScroller.abortAnimation();
				mScroller.forceFinished(true);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			int dy = (int) ev.getRawY() - mStartY;
			int dx = (int) ev.getRawX() - mStartX;

			// horizontal drag: take over the gesture
			if (Math.abs(dx) > mTouchSlope && Math.abs(dx) > Math.abs(dy)) {
				return true;
			}
			// A vertical movement over 10 px that is not a horizontal drag returns false, so this
			// drawer does not take it.
			if (Math.abs(dy) > 10) {
				return false;

			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int dx = (int) event.getRawX() - mStartX;
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// short drag snaps back, longer drag slides out and closes
			if (dx < getMeasuredWidth() / 6) {
				if (mScroller == null) {
					mScroller = new Scroller(getContext());
				}
				mScroller.startScroll(mHandleView.getLeft(), 0,
						-mHandleView.getLeft(), 0, 300);
				invalidate();
			} else {
				if (mScroller == null) {
					mScroller = new Scroller(getContext());
				}
				mScroller.startScroll(mHandleView.getLeft(), 0, getWidth()
						- mHandleView.getLeft(), 0, 300);
				invalidate();
				isFinishAnim = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Only rightward offsets move the views. A leftward drag pins the handle at 0 and
			// places the content just after it.
			if (mContentView.getLeft() >= 0 && dx >= 0) {
				mContentView.layout(mHandleView.getMeasuredWidth() + dx, 0,
						mContentView.getMeasuredWidth()
								+ mHandleView.getMeasuredWidth() + dx,
						getMeasuredHeight());
				mHandleView.layout(dx, 0,
						mHandleView.getMeasuredWidth() + dx,
						getMeasuredHeight());
			} else {
				mContentView.layout(mHandleView.getMeasuredWidth(), 0,
						mContentView.getMeasuredWidth()
								+ mHandleView.getMeasuredWidth(),
						getMeasuredHeight());
				mHandleView.layout(0, 0,
						mHandleView.getMeasuredWidth(), getMeasuredHeight());

			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// Each frame places the handle at the scroller's x and the content directly to its right,
		// then posts another redraw until the scroll ends.
		if (mScroller != null && mScroller.computeScrollOffset()) {
			int x = mScroller.getCurrX();
			int handlewidth = mHandleView.getMeasuredWidth();
			mHandleView.layout(x, 0, mHandleView.getMeasuredWidth() + x,
					getMeasuredHeight());
			mContentView.layout(x + handlewidth, 0, mContentView
					.getMeasuredWidth()
					+ handlewidth + x, mContentView.getMeasuredHeight());
			postInvalidate();
		}
		// Puts both views back at their resting positions before closing, so the next open starts
		// from the normal layout.
		if (isFinishAnim && mScroller != null && mScroller.isFinished()) {
			isFinishAnim = false;
			mHandleView.layout(0, 0, mHandleView.getMeasuredWidth(),
					getMeasuredHeight());
			mContentView.layout(mHandleView.getMeasuredWidth(), 0,
					mContentView.getMeasuredWidth()
							+ mHandleView.getMeasuredWidth(),
					mContentView.getMeasuredHeight());
			close();
		}
		super.computeScroll();
	}

	@Override
	public void animateOpen() {
		if (!isOpened()) {
			// Made visible first because onDrawerClosed leaves the drawer invisible.
			setVisibility(View.VISIBLE);
			super.animateOpen();
		}
	}

	public void animateOpen(OnDrawerOpenListener lis) {
		setOnDrawerOpenListener(lis);
		if (isOpened()) {
			// When the drawer is already open, no open animation runs to fire the listener, so it
			// is called directly.
			lis.onDrawerOpened();
		} else {
			animateOpen();
		}
	}

	@Override
	public void onDrawerClosed() {
		setVisibility(View.INVISIBLE);
	}

}
