/*
 * Supplies the pages of an image pager. Each page is a new image view that loads one entry's URL
 * and fills the page. Tapping a page copies the whole image list into the application-wide big
 * image list and opens the big image screen at that page's index. Pages are created when the pager
 * asks for them and removed when it drops them, so this class caches none of them.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.auto.topcars.base.MyApplication;
import com.auto.topcars.entity.BigImageEntity;
import com.auto.topcars.ui.BigImageActivity;
import com.auto.topcars.widget.RemoteImageView;

import java.util.ArrayList;

/**
 * 车源详情页顶部的图片ViewPager：每页一张车源图片，点击打开大图（BigImageActivity）并定位到该图
 */
public class CarSourceDetailViewPageAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Starts as an empty list, so getCount is 0 before setImageList is called.
     */
    private ArrayList<BigImageEntity> mImageList = new ArrayList<BigImageEntity>();

    public CarSourceDetailViewPageAdapter(Context context) {
        mContext = context;
    }

    public void setImageList(ArrayList<BigImageEntity> imageList) {
        // Keeps the caller's list object itself and does not notify the pager; the pager sees a
        // new size only after notifyDataSetChanged.
        mImageList = imageList;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by their view, because instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        BigImageEntity entity = mImageList.get(position);
        RemoteImageView imageView = new RemoteImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The tag must hold the URL before loading, or the loaded bitmap is dropped.
        imageView.setTag(entity.getImgUrl());
        imageView.setImageUrl(entity.getImgUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BigImageActivity reads the shared list and clears it in its onDestroy, so it is
                // filled again on every tap.
                MyApplication.getInstance().getBigImageList().clear();
                MyApplication.getInstance().getBigImageList().addAll(mImageList);
                Intent intent = new Intent();
                intent.setClass(mContext, BigImageActivity.class);
                // The index is the page's position, so tapping the third page opens the copied
                // list at index 2.
                intent.putExtra("imgindex", position);
                mContext.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view that instantiateItem returned keeps only the live pages in the
        // container.
        container.removeView((View) object);
    }
}
