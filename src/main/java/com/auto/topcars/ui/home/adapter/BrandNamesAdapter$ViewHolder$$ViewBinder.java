/*
 * Connects the three TextViews of a BrandNamesAdapter.ViewHolder to the views txt_left, txt_middle
 * and txt_right found in source, and clears them again on unbind. findRequiredView reports the
 * quoted field name when an id is missing, and castView converts each view to its field's type.
 */
package com.auto.topcars.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.auto.topcars.R;

public class BrandNamesAdapter$ViewHolder$$ViewBinder<T extends com.auto.topcars.ui.home.adapter.BrandNamesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txt_left'");
    target.txt_left = finder.castView(view, R.id.txt_left, "field 'txt_left'");
    view = finder.findRequiredView(source, R.id.txt_middle, "field 'txt_middle'");
    target.txt_middle = finder.castView(view, R.id.txt_middle, "field 'txt_middle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
  }

  @Override public void unbind(T target) {
    target.txt_left = null;
    target.txt_middle = null;
    target.txt_right = null;
  }
}
