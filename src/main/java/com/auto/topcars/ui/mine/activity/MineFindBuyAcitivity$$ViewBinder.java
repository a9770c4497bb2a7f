/*
 * Wires the img_add view of a MineFindBuyAcitivity to its addNewFindBuy method. bind looks up that
 * required view and sets a ButterKnife debouncing click listener that calls the target, and unbind
 * releases nothing.
 */
package com.auto.topcars.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class MineFindBuyAcitivity$$ViewBinder<T extends MineFindBuyAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.img_add, "method 'addNewFindBuy'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addNewFindBuy();
        }
      });
    }

    @Override public void unbind(T target) { }
  }
