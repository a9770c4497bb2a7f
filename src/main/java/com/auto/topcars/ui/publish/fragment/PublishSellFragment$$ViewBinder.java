/*
 * Connects PublishSellFragment to its inflated layout. bind looks up each view by resource id and
 * stores it in the matching fragment field, cast to the field's type where that type is narrower
 * than View. It also attaches click listeners that forward to the fragment's handler methods.
 * unbind clears the same fields so the fragment keeps no view references afterwards. bind must run
 * before any handler or field is used, and every id looked up here must exist in the source, or
 * binding stops with an exception.
 */
package com.auto.topcars.ui.publish.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

/**
 * Bounding T to PublishSellFragment lets the binder assign package-private fields and call
 * package-private handlers directly on the target, so those members must stay non-private.
 */
public class PublishSellFragment$$ViewBinder<T extends PublishSellFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches; the first id that cannot be found ends binding at
   * that point, leaving later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reusing it is harmless.
    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method
    // tied to the id and only feeds that error message.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.img_1, "field 'img_1' and method 'img1'");
    // castView converts the found View to the field's declared ImageView type, and fails with the
    // given description if the layout uses an incompatible widget.
    target.img_1 = finder.castView(view, R.id.img_1, "field 'img_1'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap triggers img1 a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img1();
      }
    });
    // Delete buttons stay plain View fields because the fragment only changes their visibility and
    // handles their clicks.
    view = finder.findRequiredView(source, R.id.img_delete1, "field 'img_delete1' and method 'img_delete1'");
    target.img_delete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete1();
      }
    });
    view = finder.findRequiredView(source, R.id.img_2, "field 'img_2' and method 'img2'");
    target.img_2 = finder.castView(view, R.id.img_2, "field 'img_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img2();
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete2, "field 'img_delete2' and method 'img_delete2'");
    target.img_delete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete2();
      }
    });
    // photo2 through photo4 are containers with no listener; the fragment only toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = view;
    view = finder.findRequiredView(source, R.id.img_3, "field 'img_3' and method 'img3'");
    target.img_3 = finder.castView(view, R.id.img_3, "field 'img_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img3();
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete3, "field 'img_delete3' and method 'img_delete3'");
    target.img_delete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete3();
      }
    });
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
    target.photo3 = view;
    view = finder.findRequiredView(source, R.id.img_4, "field 'img_4' and method 'img4'");
    target.img_4 = finder.castView(view, R.id.img_4, "field 'img_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img4();
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete4, "field 'img_delete4' and method 'img_delete4'");
    target.img_delete4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_delete4();
      }
    });
    view = finder.findRequiredView(source, R.id.photo4, "field 'photo4'");
    target.photo4 = view;
    view = finder.findRequiredView(source, R.id.layout_photo_intro, "field 'layout_photo_intro'");
    target.layout_photo_intro = view;
    view = finder.findRequiredView(source, R.id.txt_guige, "field 'txt_guige'");
    target.txt_guige = finder.castView(view, R.id.txt_guige, "field 'txt_guige'");
    view = finder.findRequiredView(source, R.id.txt_car, "field 'txt_car'");
    target.txt_car = finder.castView(view, R.id.txt_car, "field 'txt_car'");
    view = finder.findRequiredView(source, R.id.edit_price, "field 'edit_price'");
    target.edit_price = finder.castView(view, R.id.edit_price, "field 'edit_price'");
    view = finder.findRequiredView(source, R.id.txt_color, "field 'txt_color'");
    target.txt_color = finder.castView(view, R.id.txt_color, "field 'txt_color'");
    view = finder.findRequiredView(source, R.id.layout_photos, "field 'layout_photos'");
    target.layout_photos = view;
    view = finder.findRequiredView(source, R.id.txt_configure, "field 'txt_configure'");
    target.txt_configure = finder.castView(view, R.id.txt_configure, "field 'txt_configure'");
    // layout_shouxu is both a field, used for visibility switching, and a click target, so it gets
    // an assignment as well as a listener.
    view = finder.findRequiredView(source, R.id.layout_shouxu, "field 'layout_shouxu' and method 'selectShouXu'");
    target.layout_shouxu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShouXu();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_shouxu, "field 'txt_shouxu'");
    target.txt_shouxu = finder.castView(view, R.id.txt_shouxu, "field 'txt_shouxu'");
    view = finder.findRequiredView(source, R.id.layout_arrive, "field 'layout_arrive' and method 'selectArrive'");
    target.layout_arrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArrive();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_arrive, "field 'txt_arrive'");
    target.txt_arrive = finder.castView(view, R.id.txt_arrive, "field 'txt_arrive'");
    view = finder.findRequiredView(source, R.id.edit_car_identity, "field 'edit_car_identity'");
    target.edit_car_identity = finder.castView(view, R.id.edit_car_identity, "field 'edit_car_identity'");
    view = finder.findRequiredView(source, R.id.edit_notes, "field 'edit_notes'");
    target.edit_notes = finder.castView(view, R.id.edit_notes, "field 'edit_notes'");
    // From here on, the ids carry only a handler, so the views are not stored and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_guige, "method 'seleteGuige'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seleteGuige();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_car, "method 'seleteCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seleteCar();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_color, "method 'seleteColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seleteColor();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_configure, "method 'selectConfigure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectConfigure();
      }
    });
    // The publish button goes through checkUser, which checks certification status before anything
    // is validated or sent.
    view = finder.findRequiredView(source, R.id.txt_publish, "method 'checkUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUser();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order; listeners stay on the detached views,
   * and a handler that touches a field after this call would meet null.
   */
  @Override
  public void unbind(T target) {
    target.loading = null;
    target.img_1 = null;
    target.img_delete1 = null;
    target.img_2 = null;
    target.img_delete2 = null;
    target.photo2 = null;
    target.img_3 = null;
    target.img_delete3 = null;
    target.photo3 = null;
    target.img_4 = null;
    target.img_delete4 = null;
    target.photo4 = null;
    target.layout_photo_intro = null;
    target.txt_guige = null;
    target.txt_car = null;
    target.edit_price = null;
    target.txt_color = null;
    target.layout_photos = null;
    target.txt_configure = null;
    target.layout_shouxu = null;
    target.txt_shouxu = null;
    target.layout_arrive = null;
    target.txt_arrive = null;
    target.edit_car_identity = null;
    target.edit_notes = null;
  }
}
