/*
 * Wires one detail row's three text views into a CarSourceDetailAdapter.ViewHolder: bind finds
 * each id in the source view and casts it into the matching field, and unbind sets the same fields
 * back to null.
 */
package com.auto.topcars.ui.dealer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.auto.topcars.R;

public class CarSourceDetailAdapter$ViewHolder$$ViewBinder<T extends CarSourceDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so if the layout lacks this id ButterKnife throws instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
        target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
        view = finder.findRequiredView(source, R.id.txt_version, "field 'txt_version'");
        target.txt_version = finder.castView(view, R.id.txt_version, "field 'txt_version'");
    }

    @Override public void unbind(T target) {
        target.txt_name = null;
        target.txt_price = null;
        target.txt_version = null;
    }
}
