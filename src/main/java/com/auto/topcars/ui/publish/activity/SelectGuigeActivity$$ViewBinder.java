/*
 * Connects a SelectGuigeActivity to its layout. bind finds five required views by id, casts each
 * to its field's type and stores it. Taps on the back icon go to back() through a debouncing
 * listener. unbind clears those five fields and leaves the listener on its view.
 */
package com.auto.topcars.ui.publish.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class SelectGuigeActivity$$ViewBinder<T extends SelectGuigeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvselect, "field 'lvselect'");
    target.lvselect = finder.castView(view, R.id.lvselect, "field 'lvselect'");
    view = finder.findRequiredView(source, R.id.slidingdrawer, "field 'slidingdrawer'");
    target.slidingdrawer = finder.castView(view, R.id.slidingdrawer, "field 'slidingdrawer'");
    view = finder.findRequiredView(source, R.id.handle1, "field 'handle1'");
    target.handle1 = finder.castView(view, R.id.handle1, "field 'handle1'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.in_listview, "field 'in_listview'");
    target.in_listview = finder.castView(view, R.id.in_listview, "field 'in_listview'");
    view = finder.findRequiredView(source, R.id.ivback, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * After unbind the activity's view fields are null, so code that touches them must not run until
   * bind is called again.
   */
  @Override public void unbind(T target) {
    target.lvselect = null;
    target.slidingdrawer = null;
    target.handle1 = null;
    target.content1 = null;
    target.in_listview = null;
  }
}
