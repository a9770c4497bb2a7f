/*
 * Binds the detail screen's views onto the fields of CarSourceDetailActivity and connects the edit
 * and delete buttons to its edit and deleteMySource methods. bind looks up each id in source.
 * Where the field type is narrower than View, it casts the view, then stores it on target; unbind
 * later clears the same fields. Every lookup is required, so a layout that lacks any of these ids
 * makes bind fail instead of leaving a field null.
 */
package com.auto.topcars.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class CarSourceDetailActivity$$ViewBinder<T extends com.auto.topcars.ui.CarSourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that carries the quoted description when the id is absent.
    // castView likewise names the field when the view has the wrong type, so these strings are
    // what a maintainer sees in such a failure.
    view = finder.findRequiredView(source, R.id.navlayout_pic, "field 'navlayout_pic'");
    target.navlayout_pic = view;
    view = finder.findRequiredView(source, R.id.navlayout, "field 'navlayout'");
    target.navlayout = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ivback_pic, "field 'ivback_pic'");
    target.ivback_pic = (TextView) finder.castView(view, R.id.ivback_pic, "field 'ivback_pic'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = (TextView) finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.tvshare, "field 'tvshare'");
    target.tvshare = (TextView) finder.castView(view, R.id.tvshare, "field 'tvshare'");
    view = finder.findRequiredView(source, R.id.imlayout, "field 'imlayout'");
    target.imlayout = view;
    view = finder.findRequiredView(source, R.id.phonelayout, "field 'phonelayout'");
    target.phonelayout = view;
    view = finder.findRequiredView(source, R.id.bottomlayout, "field 'bottomlayout'");
    target.bottomlayout = (LinearLayout) finder.castView(view, R.id.bottomlayout, "field 'bottomlayout'");
    view = finder.findRequiredView(source, R.id.bottomlayout_mysource, "field 'bottomlayout_mysource'");
    target.bottomlayout_mysource = (LinearLayout) finder.castView(view, R.id.bottomlayout_mysource, "field 'bottomlayout_mysource'");
    view = finder.findRequiredView(source, R.id.txt_edit_mysource, "field 'txt_edit_mysource' and method 'edit'");
    target.txt_edit_mysource = (TextView) finder.castView(view, R.id.txt_edit_mysource, "field 'txt_edit_mysource'");
    // The edit listener goes on the same view just stored in txt_edit_mysource. The debouncing
    // base class drops repeat clicks that arrive while one is still being handled, so a quick
    // double tap calls edit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.tvshare_mysource, "field 'tvshare_mysource'");
    target.tvshare_mysource = (TextView) finder.castView(view, R.id.tvshare_mysource, "field 'tvshare_mysource'");
    view = finder.findRequiredView(source, R.id.txt_delete_mysource, "field 'txt_delete_mysource' and method 'deleteMySource'");
    target.txt_delete_mysource = (TextView) finder.castView(view, R.id.txt_delete_mysource, "field 'txt_delete_mysource'");
    // The delete button gets the same debounced wiring, so a double tap does not stack two
    // confirmation dialogs from deleteMySource.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteMySource();
      }
    });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.nowifi, "field 'nowifi'");
    target.nowifi = view;
  }

  /**
   * Nulls each field that bind set, in the same order, so the activity stops holding these views.
   * The two click listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.navlayout_pic = null;
    target.navlayout = null;
    target.listview = null;
    target.ivback_pic = null;
    target.ivback = null;
    target.tvshare = null;
    target.imlayout = null;
    target.phonelayout = null;
    target.bottomlayout = null;
    target.bottomlayout_mysource = null;
    target.txt_edit_mysource = null;
    target.tvshare_mysource = null;
    target.txt_delete_mysource = null;
    target.loading = null;
    target.nowifi = null;
  }
}
