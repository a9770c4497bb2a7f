/*
 * Wires the eight views of a HomeAdapter.ViewHolder, the car photo ImageView and seven TextViews,
 * from the row view passed as source. unbind sets them all back to null. Each lookup goes through
 * findRequiredView, which reports the quoted field name when the id is absent. castView then
 * converts the view to the field's declared type. bind must run before the holder's fields are
 * used, and after unbind they are null again.
 */
package com.auto.topcars.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.auto.topcars.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends com.auto.topcars.ui.home.adapter.HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_photo_car, "field 'img_photo_car'");
    target.img_photo_car = finder.castView(view, R.id.img_photo_car, "field 'img_photo_car'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txt_city'");
    target.txt_city = finder.castView(view, R.id.txt_city, "field 'txt_city'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txt_version'");
    target.txt_version = finder.castView(view, R.id.txt_version, "field 'txt_version'");
    view = finder.findRequiredView(source, R.id.txt_color, "field 'txt_color'");
    target.txt_color = finder.castView(view, R.id.txt_color, "field 'txt_color'");
    view = finder.findRequiredView(source, R.id.txt_shouxu, "field 'txt_shouxu'");
    target.txt_shouxu = finder.castView(view, R.id.txt_shouxu, "field 'txt_shouxu'");
    view = finder.findRequiredView(source, R.id.txt_info, "field 'txt_info'");
    target.txt_info = finder.castView(view, R.id.txt_info, "field 'txt_info'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.img_photo_car = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_city = null;
    target.txt_version = null;
    target.txt_color = null;
    target.txt_shouxu = null;
    target.txt_info = null;
  }
}
