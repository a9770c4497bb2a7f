/*
 * Binds PublishConfigureActivity's listview field and routes clicks on the back and done views to
 * its back() and done() methods. The handlers use ButterKnife's DebouncingOnClickListener, which
 * drops repeated clicks that arrive in quick succession. unbind clears only the field.
 */
package com.auto.topcars.ui.publish.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class PublishConfigureActivity$$ViewBinder<T extends PublishConfigureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ivback, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_done, "method 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
