/*
 * Adapts the account screens to the base template: getContentViewId() and init() are mapped onto
 * getLayoutId() and initView(). It also adds a loading dialog that stays until hideLoading().
 */
package com.zalteto.test.common;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The account screens' base: getContentViewId() and init() in place of getLayoutId() and
 * initView(), and a loading tip.
 */
public abstract class BaseActivity extends com.zalteto.test.base.BaseActivity {

  private QMUITipDialog loading;

  protected abstract int getContentViewId();

  protected abstract void init();

  @Override
  protected int getLayoutId() {
    return getContentViewId();
  }

  @Override
  protected void initView() {
    init();
  }

  protected void showLoading(String tip) {
    // Every call builds a new dialog and overwrites the field, so hideLoading() only dismisses the
    // latest one.
    loading = new QMUITipDialog.Builder(this)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(tip).create();
    loading.show();
  }

  protected void hideLoading() {
    // The field is null until the first showLoading(), so an earlier hideLoading() does nothing.
    if (loading != null) {
      loading.dismiss();
    }
  }
}
