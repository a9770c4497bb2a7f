/*
 * Draws a vertical strip of index strings from the py list, each in an equal-height slot, and
 * reports which entry a finger is over while it is pressed or dragged along the strip. Touch
 * handling updates choose, shows a translucent backdrop while pressed, and calls the letter
 * listener only when the touched slot changes; releasing clears both. Size changes go to a
 * separate listener as shorter or longer than before.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.auto.topcars.R;
import com.auto.topcars.utils.SystemHelper;

import java.util.ArrayList;

public class MyLetterListView extends View {
	
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
	
	public interface ILetterIndexHeightChangedListener{
		void shorterThenOld();
		void longerThenOld();
	}
	OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	ILetterIndexHeightChangedListener letterIndexHeightChangedListener;
	ArrayList<String> py = new ArrayList<String>();
	/**
	 * Index of the highlighted entry, or -1 when no touch is in progress.
	 */
	public int choose = -1;
	Paint paint = new Paint();
	/**
	 * True between press and release. It switches the backdrop on and changes the text from gray
	 * to white.
	 */
	boolean showBkg = false;
	private Context mContext;

	public MyLetterListView(Context context) {
		super(context);
		mContext = context;
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext= context;
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
	}

	public ArrayList<String> getPy() {
		return py;
	}

	/**
	 * Stores the given list as is and schedules a redraw. postInvalidate may be called off the UI
	 * thread.
	 */
	public void setPy(ArrayList<String> py) {
		this.py = py;
		postInvalidate();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (letterIndexHeightChangedListener != null) {
			// An unchanged height falls through to longerThenOld, as does the first sizing from an
			// old height of 0.
			if (h < oldh) {
				letterIndexHeightChangedListener.shorterThenOld();
			} else {
				letterIndexHeightChangedListener.longerThenOld();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		if (py == null || py.size() == 0)
			return;
		int height = getHeight();
		int width = getWidth();
		// This is integer division. With a height of 260 and 26 entries, each slot is 10 px and
		// entry 3 gets its baseline at 40, the bottom of its slot. Pixels left over by the
		// division stay unused at the bottom.
		int singleHeight = height / py.size();
		for (int i = 0; i < py.size(); i++) {
			paint.setTextSize(SystemHelper.dip2px(mContext, 12));
			if(showBkg){
				paint.setColor( Color.WHITE );
			}else{
				paint.setColor(Color.GRAY);
			}
			
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			if (i == choose) {
				paint.setColor(getResources().getColor(R.color.blue_txt));
				paint.setFakeBoldText(true);
			}
			// Centers the text horizontally using its measured width at the current text size.
			float xPos = width / 2 - paint.measureText(py.get(i)) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(py.get(i), xPos, yPos, paint);
			// Resetting here keeps the chosen entry's highlight color and fake bold from carrying
			// over to the next entry.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		if (py == null)
			return false;
		// Maps the touch to a slot: y 45 on a 260 px strip with 26 entries gives 4.5, which
		// truncates to 4.
		final int touchedIndex = (int) (y / getHeight() * py.size());

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			showBkg = true;
			if (oldChoose != touchedIndex && listener != null) {
				if (touchedIndex < py.size()) {
					listener.onTouchingLetterChanged(py.get(touchedIndex));
					choose = touchedIndex;
					invalidate();
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (oldChoose != touchedIndex && listener != null) {
				// Dragging past either end gives an index outside the list, which is ignored, so
				// the last valid choice stays.
				if (touchedIndex < py.size() && touchedIndex >= 0) {
					listener.onTouchingLetterChanged(py.get(touchedIndex));
					choose = touchedIndex;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			showBkg = false;
			choose = -1;
			invalidate();
			break;
		}
		// Consuming every event once py is set keeps the whole gesture, including move and up,
		// coming to this view.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public void setLetterIndexHeightChangedListener(
			ILetterIndexHeightChangedListener letterIndexHeightChangedListener) {
		this.letterIndexHeightChangedListener = letterIndexHeightChangedListener;
	}
}
