/*
 * Binds the views of the car-source header onto a CarSourceDetailActivity.HeaderViewHolder. The
 * activity builds a fresh holder and passes the newly inflated header view as source each time it
 * shows a detail. bind finds each id, casts it to the field's type (TextView, ViewPager or
 * CircleFlowIndicator) and assigns it. It also attaches a debounced click on dealerlayout that
 * calls the holder's toDealerDetail. unbind clears the same nineteen fields.
 */
package com.auto.topcars.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;
import com.auto.topcars.widget.CircleFlowIndicator;

public class CarSourceDetailActivity$HeaderViewHolder$$ViewBinder<T extends com.auto.topcars.ui.CarSourceDetailActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the header layout lacks an id, bind fails with the quoted field
    // description instead of leaving the field null. This matters because the activity writes to
    // these fields right after binding without null checks.
    view = finder.findRequiredView(source, R.id.tvspecname, "field 'tvspecname'");
    target.tvspecname = (TextView) finder.castView(view, R.id.tvspecname, "field 'tvspecname'");
    view = finder.findRequiredView(source, R.id.tvdealerprice, "field 'tvdealerprice'");
    target.tvdealerprice = (TextView) finder.castView(view, R.id.tvdealerprice, "field 'tvdealerprice'");
    view = finder.findRequiredView(source, R.id.tvcreatetime, "field 'tvcreatetime'");
    target.tvcreatetime = (TextView) finder.castView(view, R.id.tvcreatetime, "field 'tvcreatetime'");
    view = finder.findRequiredView(source, R.id.tvcityname, "field 'tvcityname'");
    target.tvcityname = (TextView) finder.castView(view, R.id.tvcityname, "field 'tvcityname'");
    view = finder.findRequiredView(source, R.id.tvconfig, "field 'tvconfig'");
    target.tvconfig = (TextView) finder.castView(view, R.id.tvconfig, "field 'tvconfig'");
    // dealerlayout stays a plain View because it serves only as a click target. The debounced
    // listener forwards a tap to toDealerDetail, which opens the seller's page, and ignores rapid
    // repeats so one tap opens one page.
    view = finder.findRequiredView(source, R.id.dealerlayout, "field 'dealerlayout' and method 'toDealerDetail'");
    target.dealerlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDealerDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tvdealername, "field 'tvdealername'");
    target.tvdealername = (TextView) finder.castView(view, R.id.tvdealername, "field 'tvdealername'");
    view = finder.findRequiredView(source, R.id.tvaddress, "field 'tvaddress'");
    target.tvaddress = (TextView) finder.castView(view, R.id.tvaddress, "field 'tvaddress'");
    view = finder.findRequiredView(source, R.id.tvdealerphone, "field 'tvdealerphone'");
    target.tvdealerphone = (TextView) finder.castView(view, R.id.tvdealerphone, "field 'tvdealerphone'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txt_city'");
    target.txt_city = (TextView) finder.castView(view, R.id.txt_city, "field 'txt_city'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txt_version'");
    target.txt_version = (TextView) finder.castView(view, R.id.txt_version, "field 'txt_version'");
    view = finder.findRequiredView(source, R.id.txt_color, "field 'txt_color'");
    target.txt_color = (TextView) finder.castView(view, R.id.txt_color, "field 'txt_color'");
    view = finder.findRequiredView(source, R.id.txt_shouxu, "field 'txt_shouxu'");
    target.txt_shouxu = (TextView) finder.castView(view, R.id.txt_shouxu, "field 'txt_shouxu'");
    view = finder.findRequiredView(source, R.id.txt_basicinfo, "field 'txt_basicinfo'");
    target.txt_basicinfo = (TextView) finder.castView(view, R.id.txt_basicinfo, "field 'txt_basicinfo'");
    view = finder.findRequiredView(source, R.id.txt_otherinfo, "field 'txt_otherinfo'");
    target.txt_otherinfo = (TextView) finder.castView(view, R.id.txt_otherinfo, "field 'txt_otherinfo'");
    view = finder.findRequiredView(source, R.id.similar_source, "field 'similar_source'");
    target.similar_source = (TextView) finder.castView(view, R.id.similar_source, "field 'similar_source'");
    view = finder.findRequiredView(source, R.id.layout_photos, "field 'layout_photos'");
    target.layout_photos = view;
    // viewpager and indicator are cast to their concrete types because the activity sets an
    // adapter, layout params and a page listener on the pager and writes the indicator's count and
    // current index.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CircleFlowIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Nulls each of the nineteen fields set by bind. The dealerlayout click listener stays on the
   * view itself.
   */
  @Override public void unbind(T target) {
    target.tvspecname = null;
    target.tvdealerprice = null;
    target.tvcreatetime = null;
    target.tvcityname = null;
    target.tvconfig = null;
    target.dealerlayout = null;
    target.tvdealername = null;
    target.tvaddress = null;
    target.tvdealerphone = null;
    target.txt_city = null;
    target.txt_version = null;
    target.txt_color = null;
    target.txt_shouxu = null;
    target.txt_basicinfo = null;
    target.txt_otherinfo = null;
    target.similar_source = null;
    target.layout_photos = null;
    target.viewpager = null;
    target.indicator = null;
  }
}
