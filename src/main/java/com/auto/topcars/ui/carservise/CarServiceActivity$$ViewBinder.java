/*
 * Wires nine clickable layouts of CarServiceActivity to its no-argument handler methods. bind
 * looks up each view by resource id in the source and attaches a debouncing click listener that
 * calls the matching method on the target. findRequiredView takes a description string for its
 * failure message, so a layout missing any of these ids fails binding instead of leaving a tile
 * silently dead.
 */
package com.auto.topcars.ui.carservise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.auto.topcars.R;

public class CarServiceActivity$$ViewBinder<T extends CarServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures only target, so reassigning
    // view afterwards does not affect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.zglayout, "method 'zg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.zg();
        }
      });
    view = finder.findRequiredView(source, R.id.yclayout, "method 'yc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.yc();
        }
      });
    // Each block repeats the same pattern; the quoted method name only appears in the error when
    // the id is missing, so it should stay in step with the handler called below.
    view = finder.findRequiredView(source, R.id.kxlayout, "method 'kx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.kx();
        }
      });
    view = finder.findRequiredView(source, R.id.cclayout, "method 'cc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cc();
        }
      });
    view = finder.findRequiredView(source, R.id.bglayout, "method 'bg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.bg();
        }
      });
    view = finder.findRequiredView(source, R.id.bjlayout, "method 'bj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.bj();
        }
      });
    view = finder.findRequiredView(source, R.id.zblayout, "method 'zb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.zb();
        }
      });
    view = finder.findRequiredView(source, R.id.ccclayout, "method 'ccc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ccc();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_wuliu, "method 'wuliu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.wuliu();
        }
      });
  }

  /**
   * Nothing to release, because bind stores no view references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
