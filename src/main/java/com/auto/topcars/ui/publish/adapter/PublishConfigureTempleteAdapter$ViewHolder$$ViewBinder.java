/*
 * Binds the four view fields of the template-list row holder to widgets found by id in a source
 * view, and clears them again on unbind.
 */
package com.auto.topcars.ui.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.auto.topcars.R;

public class PublishConfigureTempleteAdapter$ViewHolder$$ViewBinder<T extends PublishConfigureTempleteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then cast to the field's declared type. The
   * quoted description names the field, so a missing id or a wrong widget type is reported against
   * that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'img_edit'");
    target.img_edit = finder.castView(view, R.id.img_edit, "field 'img_edit'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'");
    target.txt_content = finder.castView(view, R.id.txt_content, "field 'txt_content'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'img_check'");
    target.img_check = finder.castView(view, R.id.img_check, "field 'img_check'");
  }

  /**
   * Nulls every bound field, so the holder no longer refers to the row's widgets.
   */
  @Override public void unbind(T target) {
    target.index = null;
    target.img_edit = null;
    target.txt_content = null;
    target.img_check = null;
  }
}
