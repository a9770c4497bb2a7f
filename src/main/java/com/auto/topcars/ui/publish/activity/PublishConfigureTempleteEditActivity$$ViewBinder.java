/*
 * Binds the title, text field and delete views of PublishConfigureTempleteEditActivity and routes
 * clicks on delete, back and save to deleteTemplete(), back() and save(). Each view here is
 * required, so findRequiredView fails the bind if the layout lacks one. unbind nulls the three
 * fields, but the click listeners stay attached to their views.
 */
package com.auto.topcars.ui.publish.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class PublishConfigureTempleteEditActivity$$ViewBinder<T extends PublishConfigureTempleteEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.tvtitle = finder.castView(view, R.id.tvtitle, "field 'tvtitle'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // txt_delete is both a stored field and a click target, so one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.txt_delete, "field 'txt_delete' and method 'deleteTemplete'");
    target.txt_delete = finder.castView(view, R.id.txt_delete, "field 'txt_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteTemplete();
      }
    });
    view = finder.findRequiredView(source, R.id.ivback, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvtitle = null;
    target.edit = null;
    target.txt_delete = null;
  }
}
