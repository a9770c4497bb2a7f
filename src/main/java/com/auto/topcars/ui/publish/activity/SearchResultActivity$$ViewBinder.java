/*
 * Connects the search result screen's views to the activity's fields and wires its back button.
 * bind looks up each required view by id, casts the list and the pull container to their field
 * types, and stores the three status views as plain Views. unbind clears those five fields again.
 */
package com.auto.topcars.ui.publish.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;
import com.auto.topcars.widget.PullView;
import com.auto.topcars.widget.RefreshListView;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvcar, "field 'lvcar'");
    target.lvcar = finder.castView(view, R.id.lvcar, "field 'lvcar'");
    view = finder.findRequiredView(source, R.id.pullView, "field 'pullView'");
    target.pullView = finder.castView(view, R.id.pullView, "field 'pullView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.nowifi, "field 'nowifi'");
    target.nowifi = view;
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = view;
    // The back view is looked up only to attach a debounced listener that calls back(). It is
    // never stored in a field, so unbind has nothing to clear for it.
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
   * Only the five fields set in bind are nulled here.
   */
  @Override public void unbind(T target) {
    target.lvcar = null;
    target.pullView = null;
    target.loading = null;
    target.nowifi = null;
    target.nodata = null;
  }
}
