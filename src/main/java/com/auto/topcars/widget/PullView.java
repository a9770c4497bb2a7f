/*
 * Pull-to-refresh container that keeps a header bar as child 0 and an AdapterView as child 1, and
 * shifts both by the offset mPading, which is 0 when closed and negative when pulled down. Touches
 * enter dispatchTouchEvent, where the GestureDetector turns drags into onScroll calls, and move
 * changes mPading and walks the state machine. On finger lift, release hands a distance to
 * Flinger, which animates mPading back to 0 or to -MAX_LENGHT, calling move and updateView each
 * frame. Arriving at the refresh position from the release state fires UpdateHandle.onUpdate, and
 * endUpdate scrolls the header shut again.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.auto.topcars.R;

public class PullView extends FrameLayout implements GestureDetector.OnGestureListener {

    private static final int INVALID_SCREEN = -1;
    private static final int SNAP_VELOCITY = 1000;

    // 正常状态
    public static final int STATE_CLOSE = 1;
    // 刷新或更多正常状态,即下拉未完成时
    public static final int STATE_OPEN = 2;
    // 此时松开刷新
    public static final int STATE_OPEN_RELEASE = 3;
    // 下拉完成时状态
    public static final int STATE_OPEN_MAX = 4;
    // 松开时的状态
    public static final int STATE_OPEN_MAX_RELEASE = 5;
    // 正在更新
    public static final int STATE_UPDATE = 6;
    /**
     * Loading state entered when the user drags the list while a refresh runs, or set directly by
     * update() and updateWithoutOffset(); in it a drag may push the list up but cannot pull it
     * past MAX_LENGHT.
     */
    public static final int STATE_UPDATE_SCROLL = 7;
    /**
     * Header height in pixels and the pull depth at which a release starts a refresh; being
     * static, it is rewritten by every instance's init and shared by all PullViews.
     */
    public static int MAX_LENGHT;

    /**
     * Receives onUpdate once an auto-scroll runs from STATE_OPEN_MAX_RELEASE; when null the
     * refresh state is still entered but no callback is made.
     */
    private UpdateHandle mUpdateHandle;
    /**
     * True while Flinger animates; dispatchTouchEvent then passes events straight to the children
     * and skips the gesture detector, so a drag cannot fight the animation.
     */
    private boolean mIsAutoScroller;

    public void setUpdateHandle(UpdateHandle handle) {
        this.mUpdateHandle = handle;
    }

    private Flinger mFlinger = new Flinger();
    /**
     * Current step of the pull state machine, one of the STATE_ constants, changed by move,
     * release, endUpdate, update and updateWithoutOffset.
     */
    private int mState = STATE_CLOSE;

    private FrameLayout mUpdateContent;
    /**
     * Content offset: -40 puts the list 40px lower and shows the bottom 40px of the header bar;
     * move clamps it so it never rises above 0.
     */
    private int mPading;
    private GestureDetector mDetector;

    private TextView mTitle;
    private ImageView mArrow;
    private ProgressBar mProgressBar;
    private TextView mContent;
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;
    private VelocityTracker mVelocityTracker;

    public PullView(Context context) {
        super(context);
        mContext = context;
        init();
        addUpdateBar();
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        addUpdateBar();
    }

    private void init() {
        MAX_LENGHT = getResources().getDimensionPixelSize(R.dimen.pullview_heigh);
        setDrawingCacheEnabled(false);
        setBackgroundDrawable(null);
        setClipChildren(false);
        // Without the detector, as in the layout editor, no pull handling happens and events go
        // straight to the children.
        if (!isInEditMode()) {
            mDetector = new GestureDetector(this);
            mDetector.setIsLongpressEnabled(true);
        }
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Used by dispatchTouchEvent to decide when a single move step is large enough to be
        // handed directly to the children.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    private void addUpdateBar() {
        // 翻转上箭头
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(70);
        mFlipAnimation.setFillAfter(true);
        // 翻转下箭头
        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(70);
        mReverseFlipAnimation.setFillAfter(true);

        // The header is added first, so it is always child 0 and the content from the layout
        // becomes child 1; it starts invisible until updateView shows it.
        View child = LayoutInflater.from(getContext()).inflate(
                R.layout.pullviewbar, null);
        child.setVisibility(View.INVISIBLE);
        addView(child);

        mArrow = (ImageView) child.findViewById(R.id.ic_pull_arrow);
        mProgressBar = (ProgressBar) child.findViewById(R.id.ic_load);
        mTitle = (TextView) child.findViewById(R.id.tv_title);
        mContent = (TextView) child.findViewById(R.id.iv_content);
    }

    /**
     * Last accepted move position, set on ACTION_DOWN and advanced each time a move step exceeds
     * the touch slop.
     */
    float mLastMotionY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays false, meaning not handled, whenever an exception is caught below.
        boolean result = false;
        final int action = ev.getAction();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // 获取滑动速率
        mVelocityTracker.addMovement(ev);

        final float y = ev.getX();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mLastMotionY = y;
            break;
        case MotionEvent.ACTION_CANCEL:
            mTouchState = TOUCH_STATE_REST;

            break;
        case MotionEvent.ACTION_UP:
            if (mTouchState == TOUCH_STATE_SCROLLING) {
                mTouchState = TOUCH_STATE_REST;
            }
            break;
        // A move step beyond the touch slop is sent straight to the children and returns early, so
        // neither the gesture detector nor updateView sees that event; smaller steps fall through
        // to the pull logic.
        case MotionEvent.ACTION_MOVE:
            final int deltaY = (int) Math.abs(y - mLastMotionY);
            boolean yMoved = deltaY > mTouchSlop;

            if (yMoved) {
                mTouchState = TOUCH_STATE_SCROLLING;
            }
            if (mTouchState == TOUCH_STATE_SCROLLING && yMoved) {
                mLastMotionY = y;
                return super.dispatchTouchEvent(ev);
            }

            break;
        }

        if (mIsAutoScroller) {
            result = super.dispatchTouchEvent(ev);
        } else if (mDetector != null) {
            // The detector calls onScroll, which may change mPading and mState; on UP or CANCEL
            // its result is replaced by release(), which is true whenever the view is still pulled
            // open.
            boolean consumed = mDetector.onTouchEvent(ev);
            if (action == MotionEvent.ACTION_UP) {
                consumed = release();
            } else if (action == MotionEvent.ACTION_CANCEL) {
                consumed = release();
            }
            // While loading, the children are repositioned and then get the event as usual, so the
            // list stays usable during a refresh.
            if (mState == STATE_UPDATE || mState == STATE_UPDATE_SCROLL) {
                try {
                    updateView();
                } catch (Exception e) {
                    return result;
                }
                result = super.dispatchTouchEvent(ev);
            } else if (consumed || mState == STATE_OPEN
                    || mState == STATE_OPEN_MAX
                    || mState == STATE_OPEN_MAX_RELEASE
                    || mState == STATE_OPEN_RELEASE) {
                /*
                 * 在显示刷新条的时候 listview顶上内容有冲突 修改不会引起 listview内容与点击冲突
                 */
                View content = getChildAt(1);
                // With the list shifted down by a pull, the children receive the event rewritten
                // as ACTION_CANCEL, so a pull that began on an item cannot end as a click, and the
                // container reports it handled.
                if (content.getTop() == 0) {
                    try {
                        updateView();
                        result = super.dispatchTouchEvent(ev);
                    } catch (Exception e) {
                        return result;
                    }

                } else {
                    try {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        updateView();
                        result = true;
                    } catch (Exception e) {
                        return result;
                    }

                }

            } else {
                // Closed and nothing consumed: positions are refreshed and the children handle the
                // event normally.
                try {
                    updateView();
                    result = super.dispatchTouchEvent(ev);
                } catch (Exception e) {
                    return result;
                }

            }

        }
        return result;
    }

    /**
     * Below MAX_LENGHT the header scrolls shut; past it, the state becomes STATE_OPEN_MAX_RELEASE
     * and the header scrolls to the refresh position, where move's auto-scroll path starts the
     * update. Returns true for any negative mPading, also in loading states, which are left
     * unchanged.
     */
    private boolean release() {
        if (mPading < 0) {
            switch (mState) {
            case STATE_OPEN:
            case STATE_OPEN_RELEASE:
                if (Math.abs(mPading) < MAX_LENGHT) {
                    mState = STATE_OPEN_RELEASE;
                }
                scrollToClose();
                break;
            case STATE_OPEN_MAX:
            case STATE_OPEN_MAX_RELEASE:
                mState = STATE_OPEN_MAX_RELEASE;
                scrollToUpdate();
                break;
            default:
                break;
            }
            return true;
        }
        return false;

    }

    private void scrollToUpdate() {
        // Distance that lands mPading on exactly -MAX_LENGHT: with MAX_LENGHT 100 and mPading -140
        // it is 40, and Flinger adds +40 over 300 ms, ending at -100.
        mFlinger.startUsingDistance(-(mPading) - MAX_LENGHT, 300);

    }

    private void scrollToClose() {
        // Distance that brings mPading to 0, e.g. 60 when mPading is -60.
        mFlinger.startUsingDistance(-mPading, 300);
    }

    private Context mContext;

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * GestureDetector reports distanceY as previous minus current position, so a downward finger
     * move is negative. A drag more horizontal than vertical moves nothing, and the distance is
     * halved as resistance: a 20px downward drag gives -10 and mPading drops by 10. Child 1 must
     * be an AdapterView with items; otherwise nothing moves and false is returned.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        boolean b = false;

        if (Math.abs(distanceX) >= Math.abs(distanceY)) {
            distanceY = 0;
        }
        // 滑动时的速率梯度了
        distanceY = (float) (distanceY * 0.5);
        AdapterView<?> content = (AdapterView<?>) getChildAt(1);

        if (content != null && content.getCount() != 0) {

            boolean isMovieToUp = false;
            // The list counts as at its top only when position 0 is first visible and its top edge
            // is at 0; if no child view exists yet, position 0 alone decides.
            if (content.getFirstVisiblePosition() == 0) {
                isMovieToUp = true;
            }
            if (isMovieToUp) {
                View topChildView = content.getChildAt(0);
                if (topChildView != null) {

                    if (topChildView.getTop() == 0) {
                        isMovieToUp = true;
                    } else {
                        isMovieToUp = false;
                    }
                }
            }

            // Reads as (pulling down at the top) or (already open), since && binds before ||; once
            // open, upward drags also reach move.
            if (distanceY < 0 && isMovieToUp || mPading < 0) {

                b = move(distanceY, true);
            }

        }
        return b;
    }

    /**
     * syncScroll true means a finger drag from onScroll, false a Flinger frame. Always returns
     * true, so any drag reaching it counts as consumed.
     */
    private boolean move(float distanceY, boolean syncScroll) {
        // While loading, a further downward drag is ignored; any other drag switches to
        // STATE_UPDATE_SCROLL so the user can push the header away.
        if (mState == STATE_UPDATE) {
            if (distanceY < 0) {
                return true;
            }
            if (syncScroll) {
                mState = STATE_UPDATE_SCROLL;

            }
        }

        // When dragging during a load, pulling down stops at MAX_LENGHT, so the header cannot be
        // stretched beyond its height.
        if (mState == STATE_UPDATE_SCROLL && distanceY < 0) {
            if (-mPading >= MAX_LENGHT) {
                return true;
            }
        }

        mPading += distanceY;
        // Clamp: an upward step of 15 at mPading -10 gives 0, not 5, so the content never goes
        // above its resting place.
        if (mPading > 0)
            mPading = 0;

        if (!syncScroll) {// 自动回滚事件
            // The first Flinger frame after a release past MAX_LENGHT starts the refresh: the
            // state becomes STATE_UPDATE and the handle is called once; later frames stay in
            // STATE_UPDATE until endUpdate brings mPading back to 0.
            if (mState == STATE_OPEN_MAX_RELEASE) {
                mState = STATE_UPDATE;
                if (this.mUpdateHandle != null) {
                    mUpdateHandle.onUpdate();
                }
            } else if (mState == STATE_UPDATE && mPading == 0) {
                mState = STATE_CLOSE;

            } else if (mState == STATE_OPEN_RELEASE && mPading == 0) {
                mState = STATE_CLOSE;

            } else if (mState == STATE_UPDATE_SCROLL && mPading == 0) {
                mState = STATE_CLOSE;
            }

            invalidate();

        }

        else { // 手势滑动事件
            // Closed becomes open on any pull; open becomes OPEN_MAX with the arrow flip at
            // MAX_LENGHT and falls back below it with the reverse flip; a release state grabbed
            // again returns to OPEN or OPEN_MAX by current depth.
            switch (mState) {
            case STATE_CLOSE:

                if (mPading < 0) {
                    mState = STATE_OPEN;

                }
                break;
            case STATE_OPEN:
                if (Math.abs(mPading) >= MAX_LENGHT) {
                    mState = STATE_OPEN_MAX;
                    mArrow.clearAnimation();
                    mArrow.startAnimation(mFlipAnimation);

                } else if (mPading == 0) {
                    mState = STATE_CLOSE;

                }

                break;
            case STATE_UPDATE:
                if (mPading == 0) {
                    mState = STATE_CLOSE;

                }
                invalidate();
                break;
            case STATE_OPEN_MAX: {
                if (Math.abs(mPading) < MAX_LENGHT) {
                    mState = STATE_OPEN;
                    mArrow.clearAnimation();
                    mArrow.startAnimation(mReverseFlipAnimation);

                }
                break;
            }
            case STATE_OPEN_RELEASE:
            case STATE_OPEN_MAX_RELEASE: {
                if (syncScroll) {
                    if (Math.abs(mPading) >= MAX_LENGHT) {
                        mState = STATE_OPEN_MAX;
                        mArrow.clearAnimation();
                        mArrow.startAnimation(mFlipAnimation);
                    } else if (Math.abs(mPading) < MAX_LENGHT) {
                        mState = STATE_OPEN;
                        mArrow.clearAnimation();
                        mArrow.startAnimation(mReverseFlipAnimation);
                    } else if (mPading == 0) {
                        mState = STATE_CLOSE;
                    }
                } else {
                    if (mPading == 0) {
                        mState = STATE_CLOSE;
                    }
                }

                invalidate();
                break;
            }

            default:
                break;
            }

        }

        return true;
    }

    /**
     * Moves each child by the gap between its current top and the top mPading calls for: the
     * content to -mPading, the bar to -MAX_LENGHT - mPading. With MAX_LENGHT 100 and mPading -30
     * the list sits at 30 and the bar spans -70 to 30. Also sets arrow, spinner and title for the
     * state; the content child must exist whenever the bar does.
     */
    private void updateView() {

        View updateBar = getChildAt(0);
        View content = getChildAt(1);
        if (updateBar != null) {
            switch (mState) {
            case STATE_CLOSE: // 未到顶
                if (updateBar.getVisibility() != View.INVISIBLE) {
                    updateBar.setVisibility(View.INVISIBLE);
                }
                // Closed snaps the content back to top 0 and hides the bar, whatever mPading
                // holds.
                content.offsetTopAndBottom(-content.getTop());
                break;
            case STATE_OPEN:
            case STATE_OPEN_RELEASE:
                int top = content.getTop();
                content.offsetTopAndBottom(-(mPading + top));
                if (updateBar.getVisibility() != View.VISIBLE) {
                    updateBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setVisibility(View.GONE);
                mArrow.setVisibility(View.VISIBLE);
                int diff = updateBar.getTop();
                updateBar.offsetTopAndBottom(-(MAX_LENGHT + mPading + diff));
                mTitle.setText("下拉刷新");
                break;
            case STATE_OPEN_MAX:
            case STATE_OPEN_MAX_RELEASE:
                int top_release = content.getTop();
                content.offsetTopAndBottom(-(mPading + top_release));

                if (updateBar.getVisibility() != View.VISIBLE) {
                    updateBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setVisibility(View.GONE);
                mArrow.setVisibility(View.VISIBLE);

                int diff_release = updateBar.getTop();
                updateBar.offsetTopAndBottom(-(MAX_LENGHT + mPading + diff_release));
                mTitle.setText("释放刷新");
                break;
            case STATE_UPDATE:
            case STATE_UPDATE_SCROLL:
                int top_update = content.getTop();
                content.offsetTopAndBottom(-(mPading + top_update));
                int diff_update = updateBar.getTop();
                mProgressBar.setVisibility(View.VISIBLE);
                // Clearing the animation drops the fill-after rotation, so the arrow starts
                // unrotated on the next pull.
                mArrow.clearAnimation();
                mArrow.setVisibility(View.GONE);
                mTitle.setText("正在加载\n");
                updateBar.offsetTopAndBottom(-(MAX_LENGHT + mPading + diff_update));

                if (updateBar.getVisibility() != VISIBLE) {
                    updateBar.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
            }
            invalidate();
        }
    }

    /**
     * Places children where updateView would, so a relayout during a pull or refresh keeps the
     * offset; the content keeps its full measured height, shifted down by -mPading.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {

        try {
            getChildAt(0).layout(0, -MAX_LENGHT - mPading, getMeasuredWidth(),
                    -mPading);
            getChildAt(1).layout(0, -mPading, getMeasuredWidth(),
                    getMeasuredHeight() - mPading);
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * If the header is still open it scrolls shut and move sets STATE_CLOSE when mPading reaches
     * 0; otherwise the state is set at once. The argument is not read.
     */
    public void endUpdate(String randerDate) {

        if (mPading != 0) {
            scrollToClose();
        } else {
            mState = STATE_CLOSE;
        }
    }

    /**
     * 一次更新
     */
    public void update() {
        // Programmatic refresh: the header is placed fully open in the loading state and the
        // children are repositioned 10 ms later; no UpdateHandle callback is made.
        mPading = -MAX_LENGHT;
        mState = STATE_UPDATE_SCROLL;
        postDelayed(new Runnable() {

            @Override
            public void run() {
                updateView();
            }
        }, 10);
    }

    /**
     * 直接进入刷新
     */
    public void updateWithoutOffset() {
        // Only the state changes; mPading and child positions stay until the next updateView,
        // which then shows the loading look at the current offset.
        mState = STATE_UPDATE_SCROLL;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // 获取滑动速率
        mVelocityTracker.addMovement(event);

        return super.onTouchEvent(event);
    }

    /**
     * Drives auto-scrolls with a Scroller on the x axis: each posted run turns the scroller's
     * change since the last frame into a step for move(..., false), repositions the children and
     * reposts itself until the scroll ends.
     */
    private class Flinger implements Runnable {
        private Scroller mScroller;
        private int mLastFlingX;
        private boolean mIsStart;

        public Flinger() {
            mScroller = new Scroller(getContext());
        }

        private void startCommon() {
            // Drops any queued frame, so a new scroll replaces a running one instead of
            // interleaving with it.
            removeCallbacks(this);
        }

        public void startUsingDistance(int distance, int duration) {
            // 针对distance==0情况
            int mdistance = distance == 0 ? distance - 1 : distance;
            startCommon();
            mLastFlingX = 0;
            // The sign is flipped because run uses last minus current: for distance 40, x goes 0
            // to -40 and the steps add up to +40 on mPading.
            mScroller.startScroll(0, 0, -mdistance, 0, duration);
            mIsAutoScroller = true;
            post(this);
        }

        @Override
        public void run() {
            boolean keepOn;
            keepOn = mScroller.computeScrollOffset();
            final int x = mScroller.getCurrX();
            final int delta = mLastFlingX - x;
            move(delta, false);
            updateView();
            if (keepOn) {
                mLastFlingX = x;
                post(this);
            } else {
                // Ending the animation gives touch events back to the gesture detector in
                // dispatchTouchEvent.
                mIsAutoScroller = false;
                removeCallbacks(this);
            }
        }
    }

    /** 拖动刷新相关 **/
    private int mTouchState;
    private int mTouchSlop;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * 释放刷新的回调接口
     */
    public interface UpdateHandle {
        /**
         * Called from a Flinger frame posted to the view, once per release past MAX_LENGHT, while
         * the header stays open in STATE_UPDATE until endUpdate closes it.
         */
        public void onUpdate();
    }

}
