/*
 * Binds MineSellCarActivity's views. bind looks up the required bottomlayout view into the
 * target's field and puts a debounced click listener on img_add that calls addNewCarSource. unbind
 * sets bottomlayout back to null.
 */
package com.auto.topcars.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class MineSellCarActivity$$ViewBinder<T extends MineSellCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomlayout, "field 'bottomlayout'");
    target.bottomlayout = finder.castView(view, R.id.bottomlayout, "field 'bottomlayout'");
    view = finder.findRequiredView(source, R.id.img_add, "method 'addNewCarSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewCarSource();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bottomlayout = null;
  }
}
