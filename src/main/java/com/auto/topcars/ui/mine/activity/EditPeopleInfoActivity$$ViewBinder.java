/*
 * Binds the view with id ivhead from the source to the target activity's ivhead field as a
 * CircleImageView, and clears that field again on unbind.
 */
package com.auto.topcars.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.auto.topcars.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditPeopleInfoActivity$$ViewBinder<T extends com.auto.topcars.ui.mine.activity.EditPeopleInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent, so the source must contain a view with id
     * ivhead.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivhead, "field 'ivhead'");
        target.ivhead = (CircleImageView) finder.castView(view, R.id.ivhead, "field 'ivhead'");
    }

    @Override public void unbind(T target) {
        target.ivhead = null;
    }
}
