/*
 * Binds the MineActivity head image: bind finds the required ivhead view in the source, casts it
 * to CircleImageView and stores it in the target's field, and unbind sets that field back to null.
 */
package com.auto.topcars.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.auto.topcars.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivhead, "field 'ivhead'");
    target.ivhead = (CircleImageView) finder.castView(view, R.id.ivhead, "field 'ivhead'");
  }

  @Override public void unbind(T target) {
    target.ivhead = null;
  }
}
