/*
 * Connects the five view fields of HomeTeMaiCheAdapter.ViewHolder to the views inside a row
 * layout, and later detaches them. bind looks up each id in the given source through the Finder,
 * casts the result to the field's type and assigns it. unbind nulls the same five fields so that
 * the holder stops referencing the row's views.
 */
package com.auto.topcars.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.auto.topcars.R;

public class HomeTeMaiCheAdapter$ViewHolder$$ViewBinder<T extends HomeTeMaiCheAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.img_photo_car, "field 'img_photo_car'");
    target.img_photo_car = finder.castView(view, R.id.img_photo_car, "field 'img_photo_car'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_number_and_info, "field 'txt_number_and_info'");
    target.txt_number_and_info = finder.castView(view, R.id.txt_number_and_info, "field 'txt_number_and_info'");
    view = finder.findRequiredView(source, R.id.txt_car_status, "field 'txt_car_status'");
    target.txt_car_status = finder.castView(view, R.id.txt_car_status, "field 'txt_car_status'");
  }

  @Override public void unbind(T target) {
    target.img_photo_car = null;
    target.txt_name = null;
    target.txt_price = null;
    target.txt_number_and_info = null;
    target.txt_car_status = null;
  }
}
