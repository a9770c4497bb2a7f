/*
 * Arranges the views returned by a MultiTextViewContent into left-to-right lines that wrap within
 * a fixed width, using RelativeLayout rules. The width and content come only from the
 * three-argument constructor, which lays everything out once; the other constructors add no
 * children. Each view is measured without constraints and then placed either to the right of the
 * previous view or below the first view of the current line.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.DisplayTools;

import java.util.List;

public class MultiTextView extends RelativeLayout {
	
	/**
	 * Available line width in pixels, which each view's width is checked against for wrapping.
	 */
	private int viewWholeWidth;
	private int gapWidth = DisplayTools.dp2px(10);
	private int topMargin = DisplayTools.dp2px(10);
	public static final int ID_DRIFT = 100;
	public MultiTextViewContent content;
	
	public interface MultiTextViewContent{
		List<View> getViews();
	}

	public MultiTextView(Context context) {
		super(context);
	}
	
	public MultiTextView(Context context, int width, MultiTextViewContent c) {
		super(context);
		viewWholeWidth = width;
		content = c;
		
		initViews();
	}

	public MultiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	
	private void initViews(){
		if (content == null) {
			return;
		}
		List<View> list = content.getViews();
		if (CollectionsWrapper.isEmpty(list)) {
			return;
		}
		// temporary container used only to measure each view
		LinearLayout temp = new LinearLayout(getContext());
		temp.setOrientation(LinearLayout.HORIZONTAL);
		addView(temp);
		
		int leftWidth = viewWholeWidth;
		int lineId = 0;
		// Trace with a width of 300 and three views each 100 px wide (110 with the gap). After the
		// first view, leftWidth is 185. The second fits and leaves 70. The third needs 110, so it
		// wraps and leftWidth becomes 185 again.
		for (int i=0; i<list.size(); i++) {
			View view = list.get(i);
			temp.addView(view);
			
			int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(w, w);
			
			int viewWidth = view.getMeasuredWidth() + gapWidth;
			temp.removeView(view);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			
			if (i != 0) {
				// not enough room left: start a new line below the current one
				if (viewWidth > leftWidth) {
					params.addRule(RelativeLayout.BELOW, lineId);
					 params.topMargin = topMargin;
					leftWidth = viewWholeWidth;
					lineId = view.getId();
				} else {
					// The measuring container sits at child index 0, so getChildAt(i) is the view
					// added in the previous iteration.
					params.addRule(RelativeLayout.RIGHT_OF, getChildAt(i).getId());
					 params.addRule(RelativeLayout.ALIGN_BOTTOM, getChildAt(i).getId());
					 params.leftMargin = gapWidth;
				}
			} else {
				// Rules refer to views by id, so each supplied view needs a distinct id for BELOW
				// and RIGHT_OF to resolve.
				lineId = view.getId();
			}
			
			view.setLayoutParams(params);
			addView(view);

			// A view wider than the whole line leaves no room, so the next view always starts a
			// new line.
			if ( viewWidth > viewWholeWidth) {
				leftWidth = 0;
			} else {
				leftWidth -= (viewWidth + DisplayTools.dp2px(5));
			}

		}
		
		removeView(temp);
	}
	



}
