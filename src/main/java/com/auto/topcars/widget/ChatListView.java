/*
 * A ListView that calls Listener.loadRef when the user scrolls to the first row, so more entries
 * can be loaded at the top.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class ChatListView extends ListView{
	
	private Listener			listener;
	
	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onFinishInflate() {
		
		// The scroll listener is installed only here, so it is active only for views inflated from
		// XML. Any later OnScrollListener replaces it.
		setOnScrollListener(new OnScrollListener() {
			private boolean	isLoad		= false;
			private boolean	isScrolling	= false;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch(scrollState) {
					case OnScrollListener.SCROLL_STATE_IDLE:
						isScrolling = false;
						break;
					
					case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					case OnScrollListener.SCROLL_STATE_FLING:
						isScrolling = true;
						break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// loadRef fires once each time a user scroll reaches row 0. The flag is re-armed
				// when the top row moves out of view or the scrolling stops.
				if(firstVisibleItem == 0 && isScrolling) {
					if(!isLoad) {
						if(listener != null) {
							listener.loadRef();
						}
						isLoad = true;
					}

				} else {
					isLoad = false;
				}
			}
		});
		
		super.onFinishInflate();
	}
	
	public interface Listener {

		public void loadRef();
		
	}
}
