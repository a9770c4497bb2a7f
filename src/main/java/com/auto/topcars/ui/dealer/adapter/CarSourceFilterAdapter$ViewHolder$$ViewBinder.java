/*
 * Binds the name text and check image of a filter row into a CarSourceFilterAdapter.ViewHolder,
 * and unbind releases both references by nulling them.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.auto.topcars.R;

public class CarSourceFilterAdapter$ViewHolder$$ViewBinder<T extends CarSourceFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        // Because the view is cast to the field's ImageView type, the view with this id must be an
        // ImageView in the layout.
        view = finder.findRequiredView(source, R.id.img_check, "field 'img_check'");
        target.img_check = finder.castView(view, R.id.img_check, "field 'img_check'");
    }

    @Override public void unbind(T target) {
        target.txt_name = null;
        target.img_check = null;
    }
}
