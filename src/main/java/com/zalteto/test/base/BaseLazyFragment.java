/*
 * Fragment template: onCreateView inflates getLayoutId() without attaching it, binds the views and
 * calls init(). onResume calls lazyLoad() only on the first resume, and onShow() on every resume,
 * including the first, after lazyLoad().
 */
package com.zalteto.test.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the views and calls init(); lazyLoad() runs on the first show,
 * onShow() on each show.
 */
public abstract class BaseLazyFragment extends Fragment {

  /**
   * Belongs to one instance, so a new fragment instance loads again.
   */
  private boolean loaded = false;

  protected abstract int getLayoutId();

  protected abstract void init();

  protected abstract void lazyLoad();

  protected abstract void onShow();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);
    init();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is set before lazyLoad() runs, so a second resume never repeats the load.
    if (!loaded) {
      loaded = true;
      lazyLoad();
    }
    onShow();
  }
}
