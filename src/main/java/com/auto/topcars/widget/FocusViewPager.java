/*
 * A banner pager that loops over a list of images without end. setList copies the list, builds a
 * small pool of image views and jumps to a page far from zero. The adapter then reports
 * Integer.MAX_VALUE pages and maps each page to an image and a pooled view by modulo. Page changes
 * are turned back into list indices for the listener, and showNext steps one page on from the last
 * selected one. Every touch asks the parent not to intercept, and scrolling is blocked with one
 * image or none.
 */
package com.auto.topcars.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.auto.topcars.R;
import com.auto.topcars.entity.FocusEntity;

import java.util.ArrayList;
import java.util.List;

public class FocusViewPager extends ViewPager {

    private OnItemClickListener itemClickListener;
    private OnFocusViewPagerChangedListener pagechangedListener;
    private List<FocusEntity> mImgDataList = new ArrayList<>();
    /**
     * Pool of views that instantiateItem hands out by position modulo its length; each setList
     * call rebuilds it.
     */
    private RemoteImageView mImageViews[];

    /**
     * currentPosition is the index into mImgDataList, and realPosition is the raw adapter page;
     * page 3001 with three images is index 1.
     */
    private int currentPosition = 0;
    private int realPosition = 0;

    public FocusViewPager(Context context) {
        super(context);
        init();
    }

    public void setOnFocusViewPagerChangedListener(OnFocusViewPagerChangedListener listener){
        this.pagechangedListener = listener;
    }

    public FocusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                realPosition = i;
                // mImgDataList is only filled in setList, so it must run before any page is
                // selected.
                currentPosition = i % mImgDataList.size();
                if(pagechangedListener!=null){
                    pagechangedListener.onPageChanged(currentPosition);
                }
            }
            @Override
            public void onPageScrolled(int i, float v, int positionOffsetPixels) { }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }
    public static interface OnFocusViewPagerChangedListener{
        public void onPageChanged(int position);
    }

    private PagerAdapter adapter;
    public void setList(List<FocusEntity> imgList){
        // The list is copied, so later changes to the caller's list do not reach the pager.
        this.mImgDataList.clear();
        this.mImgDataList.addAll(imgList);

        if(adapter==null){
            adapter=initAdapter();
        }
        // Views are reused for every position that maps to them. Two images get two views each
        // so the pages on either side of the current one never share a view.
        mImageViews = new RemoteImageView[imgList.size() == 2 ? 4 : imgList.size()];
        for (int j = 0; j < mImageViews.length; j++) {
            RemoteImageView imageView = new RemoteImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_default_bg));
            mImageViews[j] = imageView;
        }

        setAdapter(adapter);
        if(imgList.size()>1){
            // Starting at size * 1000 leaves room to swipe backwards and keeps page % size at 0,
            // so the first image shows first: three images start at page 3000. With one image the
            // pager stays at page 0.
            setCurrentItem(imgList.size() * 1000);
            realPosition=imgList.size() * 1000;
        }
    }
    public List<FocusEntity> getList(){
        return mImgDataList;
    }

    public void showNext() {
        // onPageSelected also sets realPosition, so this steps on from a page the user swiped to
        // as well.
        setCurrentItem(++realPosition, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Stops a parent such as a scroll view or list from taking over the gesture while a finger
        // is on the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    private PagerAdapter initAdapter(){
        PagerAdapter adapter=new PagerAdapter() {
            // Empty, so pages stay in the container; instantiateItem detaches a pooled view from
            // its old place before adding it again.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
            @Override
            public int getCount() {
                // A very large count makes the pages appear endless. Real content repeats every
                // mImgDataList.size() pages.
                return Integer.MAX_VALUE;
            }
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                if (mImageViews.length == 0) {
                    return null;
                }
                FocusEntity entity = mImgDataList.get(position % mImgDataList.size());
                // With two images and a pool of four, page 3001 uses image 1 and view 1, and page
                // 3003 uses image 1 and view 3.
                final RemoteImageView riv = mImageViews[position % mImageViews.length];
                // A view can have only one parent, so a pooled view still attached at another page
                // is removed before it is added here.
                if (riv.getParent() != null) {
                    ((ViewPager) container).removeView(riv);
                }
                riv.setTag(entity.getImgUrl());
                riv.setImageUrl(entity.getImgUrl());
                riv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the list index, not the adapter page.
                        if(itemClickListener!=null)
                            itemClickListener.onItemClick(position % mImgDataList.size());
                    }
                });
                ((ViewPager) container).addView(riv, 0);
                return riv;
            }
        };
        return adapter;
    }
    @Override
    public void scrollTo(int x, int y) {
        // Drops every scroll when there is at most one image, so a single banner cannot be
        // dragged.
        if (mImgDataList.size() > 1) {
            super.scrollTo(x, y);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res=false;
        // Exceptions from the ViewPager touch handling are printed and swallowed, and the event is
        // then reported as not handled.
        try{
            getParent().requestDisallowInterceptTouchEvent(true);
            res= super.onInterceptTouchEvent(ev);
        }catch (Exception e){e.printStackTrace();}
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res=false;
        getParent().requestDisallowInterceptTouchEvent(true);
        try{
            res= super.onTouchEvent(event);
        }catch (Exception e){e.printStackTrace();}
        return res;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
