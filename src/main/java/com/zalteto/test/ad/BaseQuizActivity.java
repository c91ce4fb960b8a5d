/*
 * Gives quiz screens ad hooks: showAd() shows a full-screen ad through AdStandIn and calls
 * onAdClosed() once that ad closes, and subclasses override onAdClosed() to carry on.
 */
package com.zalteto.test.ad;

import android.widget.FrameLayout;

import com.zalteto.test.base.BaseActivity;

import standin.AdStandIn;

/**
 * The quiz's base: a full-screen ad that calls onAdClosed() once it is closed, and a banner.
 */
public abstract class BaseQuizActivity extends BaseActivity {

  protected void showAd() {
    AdStandIn.showInterstitial(this, this::onAdClosed);
  }

  /**
   * Does nothing by default.
   */
  protected void onAdClosed() {
  }

  protected void showBanner(FrameLayout container) {
    AdStandIn.showBanner(container);
  }
}
