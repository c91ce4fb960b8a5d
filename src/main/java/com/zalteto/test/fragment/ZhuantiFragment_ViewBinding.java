/*
 * Connects the fragment's nine image views to its onViewClick handler. The constructor finds each
 * view by id inside the inflated root and attaches a click listener that passes the clicked view
 * on, so the handler can branch on its id. Registration order does not matter, because every view
 * calls the same method.
 */
package com.zalteto.test.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalteto.test.R;

public class ZhuantiFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws if the id is missing from source, so the layout must contain all nine
   * ids before this runs. The string names the member for that error message.
   */
  public ZhuantiFragment_ViewBinding(final ZhuantiFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.iv5, "method 'onViewClick'");
    // DebouncingOnClickListener ignores any click on a bound view that arrives before the main
    // thread re-enables clicks after the previous one. This keeps a double tap from opening the
    // quiz screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv6, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv7, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv8, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv9, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv10, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Empty, so the listeners stay attached and nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
