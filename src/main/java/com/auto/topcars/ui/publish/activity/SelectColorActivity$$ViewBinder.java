/*
 * Connects a SelectColorActivity to its layout. bind looks up six required views by id and stores
 * them in the activity's fields, casting each one to its field's type. It also routes clicks on
 * the back icon to back() and clicks on the add-color view to addColor(). unbind clears the same
 * six fields.
 */
package com.auto.topcars.ui.publish.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class SelectColorActivity$$ViewBinder<T extends SelectColorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The loading field is a plain View, so the found view is stored with no cast.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.out_listview, "field 'out_listview'");
    target.out_listview = finder.castView(view, R.id.out_listview, "field 'out_listview'");
    view = finder.findRequiredView(source, R.id.in_listview, "field 'in_listview'");
    target.in_listview = finder.castView(view, R.id.in_listview, "field 'in_listview'");
    view = finder.findRequiredView(source, R.id.slidingdrawer, "field 'slidingdrawer'");
    target.slidingdrawer = finder.castView(view, R.id.slidingdrawer, "field 'slidingdrawer'");
    view = finder.findRequiredView(source, R.id.handle1, "field 'handle1'");
    target.handle1 = finder.castView(view, R.id.handle1, "field 'handle1'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.ivback, "method 'back'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // runs back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addcolor, "method 'addColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addColor();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.loading = null;
    target.out_listview = null;
    target.in_listview = null;
    target.slidingdrawer = null;
    target.handle1 = null;
    target.content1 = null;
  }
}
