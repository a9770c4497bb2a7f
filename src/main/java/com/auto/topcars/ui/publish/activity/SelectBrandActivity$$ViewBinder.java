/*
 * Connects the brand picker's views to the activity's fields and wires its back button. bind finds
 * six required views by id. The two lists, the sliding drawer and the two RelativeLayouts are cast
 * to their field types, while the loading view is kept as a plain View. unbind clears those six
 * fields again.
 */
package com.auto.topcars.ui.publish.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;
import com.auto.topcars.widget.MySlidingDrawer;

public class SelectBrandActivity$$ViewBinder<T extends SelectBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
    target.listview1 = finder.castView(view, R.id.listview1, "field 'listview1'");
    view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
    target.listview2 = finder.castView(view, R.id.listview2, "field 'listview2'");
    view = finder.findRequiredView(source, R.id.slidingdrawer, "field 'slidingdrawer'");
    target.slidingdrawer = finder.castView(view, R.id.slidingdrawer, "field 'slidingdrawer'");
    view = finder.findRequiredView(source, R.id.handle1, "field 'handle1'");
    target.handle1 = finder.castView(view, R.id.handle1, "field 'handle1'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
    // The back view gets a debounced click listener that calls back(). It is not kept in a field,
    // so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.ivback, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls exactly the six fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.loading = null;
    target.listview1 = null;
    target.listview2 = null;
    target.slidingdrawer = null;
    target.handle1 = null;
    target.content1 = null;
  }
}
