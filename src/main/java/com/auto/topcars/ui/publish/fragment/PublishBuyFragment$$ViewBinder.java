/*
 * Binds the publish-buy form's views to the fragment. It looks up each required view under source,
 * stores it in the fragment's matching field, and wires the four selector rows and the publish
 * button to the fragment's handler methods through debounced click listeners. bind must run before
 * the fragment touches these fields. unbind clears the stored view references.
 */
package com.auto.topcars.ui.publish.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class PublishBuyFragment$$ViewBinder<T extends com.auto.topcars.ui.publish.fragment.PublishBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text only
    // labels that error; loading is stored as a plain View, while the remaining fields go through
    // castView to their declared EditText or TextView types.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
    target.edit_title = finder.castView(view, R.id.edit_title, "field 'edit_title'");
    view = finder.findRequiredView(source, R.id.txt_guige, "field 'txt_guige'");
    target.txt_guige = finder.castView(view, R.id.txt_guige, "field 'txt_guige'");
    view = finder.findRequiredView(source, R.id.txt_car, "field 'txt_car'");
    target.txt_car = finder.castView(view, R.id.txt_car, "field 'txt_car'");
    view = finder.findRequiredView(source, R.id.txt_color, "field 'txt_color'");
    target.txt_color = finder.castView(view, R.id.txt_color, "field 'txt_color'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
    target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
    view = finder.findRequiredView(source, R.id.edit_notes, "field 'edit_notes'");
    target.edit_notes = finder.castView(view, R.id.edit_notes, "field 'edit_notes'");
    // DebouncingOnClickListener drops a click that arrives right after an accepted one, so a quick
    // double tap opens one picker screen or sends one publish, not two.
    view = finder.findRequiredView(source, R.id.layout_guige, "method 'seleteGuige'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.seleteGuige();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_car, "method 'seleteCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.seleteCar();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_color, "method 'seleteColor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.seleteColor();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_time, "method 'seleteTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.seleteTime();
        }
      });
    // The publish button goes to checkUser, which checks verification before any form validation
    // or request.
    view = finder.findRequiredView(source, R.id.txt_publish, "method 'checkUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.checkUser();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the seven view fields are cleared; the click listeners set in bind stay on the views.
    target.loading = null;
    target.edit_title = null;
    target.txt_guige = null;
    target.txt_car = null;
    target.txt_color = null;
    target.txt_time = null;
    target.edit_notes = null;
  }
}
