/*
 * Fills each annotated field of HomeActivity.HeaderViewHolder with its view from the inflated home
 * header layout. It attaches debounced click listeners to the six entries that have handler
 * methods: brand search, publishing, buy information, favorites and the two news rows. Every
 * lookup is required, so a header layout missing any of these ids makes bind throw before the
 * later fields are set. unbind releases the same thirteen fields that bind assigns.
 */
package com.auto.topcars.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class HomeActivity$HeaderViewHolder$$ViewBinder<T extends HomeActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, so a layout whose view has
    // a different class fails here with a message naming the field.
    view = finder.findRequiredView(source, R.id.layout_focus, "field 'layout_focus'");
    target.layout_focus = finder.castView(view, R.id.layout_focus, "field 'layout_focus'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.layout_findcar_with_brand, "field 'layout_findcar_with_brand' and method 'findcarWithBrand'");
    // The field is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    target.layout_findcar_with_brand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through. dailyNews and xcNews below take no argument, so
        // their listeners drop it.
        target.findcarWithBrand(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_publish_car_source, "field 'layout_publish_car_source' and method 'publishCarSource'");
    target.layout_publish_car_source = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishCarSource(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findbuylayout, "field 'findbuylayout' and method 'findBuyInfo'");
    target.findbuylayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findBuyInfo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_favorite, "field 'layout_my_favorite' and method 'myFavorite'");
    target.layout_my_favorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFavorite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_daily_news, "field 'layout_daily_news' and method 'dailyNews'");
    // The same view object serves both as the field and as the click source, so the listener below
    // stays attached for as long as the header lives.
    target.layout_daily_news = finder.castView(view, R.id.layout_daily_news, "field 'layout_daily_news'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyNews();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_xc_news, "field 'layout_xc_news' and method 'xcNews'");
    target.layout_xc_news = finder.castView(view, R.id.layout_xc_news, "field 'layout_xc_news'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xcNews();
      }
    });
    // The two text fields receive the news titles in HomeActivity.onRequestSucceed, which needs
    // them bound before the first response arrives.
    view = finder.findRequiredView(source, R.id.txt_daily_news, "field 'txt_daily_news'");
    target.txt_daily_news = finder.castView(view, R.id.txt_daily_news, "field 'txt_daily_news'");
    view = finder.findRequiredView(source, R.id.txt_xc_news, "field 'txt_xc_news'");
    target.txt_xc_news = finder.castView(view, R.id.txt_xc_news, "field 'txt_xc_news'");
    view = finder.findRequiredView(source, R.id.grid_brand_names, "field 'grid_brand_names'");
    target.grid_brand_names = finder.castView(view, R.id.grid_brand_names, "field 'grid_brand_names'");
    view = finder.findRequiredView(source, R.id.txt_header, "field 'txt_header'");
    target.txt_header = finder.castView(view, R.id.txt_header, "field 'txt_header'");
    // listview_temaiche must be set here because HomeActivity adds a header and a footer to it
    // right after bind returns.
    view = finder.findRequiredView(source, R.id.listview_temaiche, "field 'listview_temaiche'");
    target.listview_temaiche = finder.castView(view, R.id.listview_temaiche, "field 'listview_temaiche'");
  }

  /**
   * Only the holder's references are cleared. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.layout_focus = null;
    target.indicator = null;
    target.layout_findcar_with_brand = null;
    target.layout_publish_car_source = null;
    target.findbuylayout = null;
    target.layout_my_favorite = null;
    target.layout_daily_news = null;
    target.layout_xc_news = null;
    target.txt_daily_news = null;
    target.txt_xc_news = null;
    target.grid_brand_names = null;
    target.txt_header = null;
    target.listview_temaiche = null;
  }
}
