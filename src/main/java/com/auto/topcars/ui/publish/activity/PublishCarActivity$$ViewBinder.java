/*
 * Binds the two title tabs of PublishCarActivity: bind looks up each required view in source,
 * stores it in the matching target field and attaches a debounced click listener that calls
 * titleSell or titleBuy, while unbind clears both fields.
 */
package com.auto.topcars.ui.publish.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class PublishCarActivity$$ViewBinder<T extends PublishCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The last string of each lookup names the field and method, and goes into the error raised when
   * a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title_sell, "field 'txt_title_sell' and method 'titleSell'");
    target.txt_title_sell = finder.castView(view, R.id.txt_title_sell, "field 'txt_title_sell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.titleSell();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title_buy, "field 'txt_title_buy' and method 'titleBuy'");
    target.txt_title_buy = finder.castView(view, R.id.txt_title_buy, "field 'txt_title_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.titleBuy();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txt_title_sell = null;
    target.txt_title_buy = null;
  }
}
