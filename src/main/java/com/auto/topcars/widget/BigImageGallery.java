/*
 * A Gallery that hands every touch to the image in its selected item and turns each fling into a
 * single one-item step. onInterceptTouchEvent claims every touch for the Gallery itself. dispatch
 * forwards each event to the selected view, or to the first child of a LinearLayout item, and the
 * Gallery's own handling runs only if that view does not consume it. A static counter is raised in
 * init and lowered in finalize, and both changes are logged, to track how many instances are
 * alive.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.auto.topcars.utils.LogHelper;

public class BigImageGallery extends Gallery{
	
	private static int instanceCount = 0;
	public BigImageGallery(Context context) {
		super(context);
		init();
	}

	public BigImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BigImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * All three constructors call this. The class lock keeps the shared count consistent between
	 * UI threads and the finalizer thread.
	 */
	public void init(){
		synchronized (BigImageGallery.class) {
			instanceCount++;
			LogHelper.i(this, "init:  have " + instanceCount+" instance");
		}
	}
	
	@Override 
    protected void finalize() throws Throwable { 
        synchronized (BigImageGallery.class) {
            instanceCount--; 
            LogHelper.i(this, "finalize:  have " + instanceCount+" instance");
        }
        super.finalize(); 
    }

	public void onDestory(){
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}
	
	@Override  
    public boolean dispatchTouchEvent(MotionEvent event)  {
        return dispatch(event) ? true : super.dispatchTouchEvent(event);
    }
       
    private boolean dispatch(MotionEvent event) {
    	boolean handled  = false;
        View selectedView = getSelectedView();
        // Items that are neither a LinearLayout nor an ImageView get no forwarded touch, so the
        // Gallery handles those events itself.
        if (selectedView instanceof LinearLayout) {
        	LinearLayout child = (LinearLayout) selectedView;
        	if (child != null) {
        		View gesimg = child.getChildAt(0);
        		handled = gesimg.dispatchTouchEvent(event);
        	}
        }
        else if(selectedView instanceof ImageView)
        {
        	handled = selectedView.dispatchTouchEvent(event);
        }
       
		return handled;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();    
	}

	/**
	 * Fling velocity is ignored. When the finger moves right (e2 to the right of e1), a DPAD_LEFT
	 * key press steps back one item, and other directions step forward one. A fling therefore
	 * always moves exactly one item. A fling with a missing event is consumed without moving.
	 */
	@Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	            float velocityY) {
		
		if(e2==null ||e1==null)
			return true;
		int keyCode;  
        if (isScrollingLeft(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;        
        } else {                                       
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;    
        }                                                       
  
        onKeyDown(keyCode, null);  
        return true;
    }
	
}
