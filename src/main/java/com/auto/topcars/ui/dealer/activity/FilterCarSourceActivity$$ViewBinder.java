/*
 * Connects FilterCarSourceActivity's layout to its fields and click handlers. bind looks up each
 * view by resource ID in source, casts it to the field's type and stores it on the target. It also
 * attaches debounced click listeners that forward to the activity's handler methods. unbind sets
 * the stored fields back to null.
 */
package com.auto.topcars.ui.dealer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;
import com.auto.topcars.widget.MyLetterListView;
import com.auto.topcars.widget.MySlidingDrawer;
import com.auto.topcars.widget.rangebar.RangeBar;

/**
 * The type parameter lets one binder serve FilterCarSourceActivity and any subclass, since it only
 * touches members declared on that class.
 */
public class FilterCarSourceActivity$$ViewBinder<T extends FilterCarSourceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the description string when the ID is missing
   * from source, so every view named here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivback is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'close'");
    target.ivback = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding to close().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    // castView checks the view against the field's declared type and reports the description
    // string if the layout uses an incompatible class.
    target.txt_price = (TextView) finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_left_price, "field 'txt_left_price'");
    target.txt_left_price = (TextView) finder.castView(view, R.id.txt_left_price, "field 'txt_left_price'");
    view = finder.findRequiredView(source, R.id.txt_right_price, "field 'txt_right_price'");
    target.txt_right_price = (TextView) finder.castView(view, R.id.txt_right_price, "field 'txt_right_price'");
    view = finder.findRequiredView(source, R.id.rangebar_price, "field 'rangebar_price'");
    target.rangebar_price = (RangeBar) finder.castView(view, R.id.rangebar_price, "field 'rangebar_price'");
    view = finder.findRequiredView(source, R.id.letterview, "field 'letterview'");
    target.letterview = (MyLetterListView) finder.castView(view, R.id.letterview, "field 'letterview'");
    view = finder.findRequiredView(source, R.id.txt_brand, "field 'txt_brand'");
    target.txt_brand = (TextView) finder.castView(view, R.id.txt_brand, "field 'txt_brand'");
    view = finder.findRequiredView(source, R.id.txt_spec, "field 'txt_spec'");
    target.txt_spec = (TextView) finder.castView(view, R.id.txt_spec, "field 'txt_spec'");
    view = finder.findRequiredView(source, R.id.txt_color, "field 'txt_color'");
    target.txt_color = (TextView) finder.castView(view, R.id.txt_color, "field 'txt_color'");
    view = finder.findRequiredView(source, R.id.txt_category, "field 'txt_category'");
    target.txt_category = (TextView) finder.castView(view, R.id.txt_category, "field 'txt_category'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txt_city'");
    target.txt_city = (TextView) finder.castView(view, R.id.txt_city, "field 'txt_city'");
    // txt_count is both a bound field and a click target, so the same looked-up view gets the
    // filter() listener right after being stored.
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count' and method 'filter'");
    target.txt_count = (TextView) finder.castView(view, R.id.txt_count, "field 'txt_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filter();
      }
    });
    view = finder.findRequiredView(source, R.id.slidingdrawer1, "field 'slidingdrawer1'");
    target.slidingdrawer1 = (MySlidingDrawer) finder.castView(view, R.id.slidingdrawer1, "field 'slidingdrawer1'");
    view = finder.findRequiredView(source, R.id.handle1, "field 'handle1'");
    target.handle1 = (RelativeLayout) finder.castView(view, R.id.handle1, "field 'handle1'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = (RelativeLayout) finder.castView(view, R.id.content1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.list1, "field 'list1'");
    target.list1 = (ListView) finder.castView(view, R.id.list1, "field 'list1'");
    view = finder.findRequiredView(source, R.id.slidingdrawer2, "field 'slidingdrawer2'");
    target.slidingdrawer2 = (MySlidingDrawer) finder.castView(view, R.id.slidingdrawer2, "field 'slidingdrawer2'");
    view = finder.findRequiredView(source, R.id.handle2, "field 'handle2'");
    target.handle2 = (RelativeLayout) finder.castView(view, R.id.handle2, "field 'handle2'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = (LinearLayout) finder.castView(view, R.id.content2, "field 'content2'");
    view = finder.findRequiredView(source, R.id.list2, "field 'list2'");
    target.list2 = (ListView) finder.castView(view, R.id.list2, "field 'list2'");
    // drawerbg is also both a field and a click target; its listener forwards to drawerBg().
    view = finder.findRequiredView(source, R.id.drawerbg, "field 'drawerbg' and method 'drawerBg'");
    target.drawerbg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.drawerBg();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_second_list_back, "field 'txt_second_list_back'");
    target.txt_second_list_back = (TextView) finder.castView(view, R.id.txt_second_list_back, "field 'txt_second_list_back'");
    // txt_reset and the layout_* rows below bind only methods, so no field is stored and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.txt_reset, "method 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reset();
      }
    });
    // Each layout_* row forwards to the matching select method, which fills the shared list and
    // opens the first drawer.
    view = finder.findRequiredView(source, R.id.layout_brand, "method 'selectBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBrand();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_spec, "method 'selectSpec'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectSpec();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_color, "method 'selectColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectColor();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_category, "method 'selectCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_city, "method 'selectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCity();
      }
    });
  }

  /**
   * unbind only nulls the fields assigned in bind; the click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.txt_price = null;
    target.txt_left_price = null;
    target.txt_right_price = null;
    target.rangebar_price = null;
    target.letterview = null;
    target.txt_brand = null;
    target.txt_spec = null;
    target.txt_color = null;
    target.txt_category = null;
    target.txt_city = null;
    target.txt_count = null;
    target.slidingdrawer1 = null;
    target.handle1 = null;
    target.content1 = null;
    target.list1 = null;
    target.slidingdrawer2 = null;
    target.handle2 = null;
    target.content2 = null;
    target.list2 = null;
    target.drawerbg = null;
    target.txt_second_list_back = null;
  }
}
