/*
 * Binds the brand name text and the series text of one brand row into a
 * CarSourceFilterBrandAdapter.ViewHolder, and unbind clears both fields back to null.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.auto.topcars.R;

public class CarSourceFilterBrandAdapter$ViewHolder$$ViewBinder<T extends CarSourceFilterBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        // txt_serial is required too, since the adapter attaches a click listener to it on every
        // row.
        view = finder.findRequiredView(source, R.id.txt_serial, "field 'txt_serial'");
        target.txt_serial = finder.castView(view, R.id.txt_serial, "field 'txt_serial'");
    }

    @Override public void unbind(T target) {
        target.txt_name = null;
        target.txt_serial = null;
    }
}
