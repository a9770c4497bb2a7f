/*
 * Binds HomeActivity's search bar to its layout_search_bar field and sends taps on it to searchBar
 * through a listener that ignores rapid repeated taps. unbind clears the field again.
 */
package com.auto.topcars.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the activity's content view must already
    // hold this view when bind runs.
    view = finder.findRequiredView(source, R.id.layout_search_bar, "field 'layout_search_bar' and method 'searchBar'");
    target.layout_search_bar = finder.castView(view, R.id.layout_search_bar, "field 'layout_search_bar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBar(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.layout_search_bar = null;
  }
}
