/*
 * Template for screens: onCreate sets the layout, binds the ButterKnife fields and then calls
 * initView(), so bound views are ready inside initView(). The three tip helpers differ only in
 * their icon; each shows a QMUI tip dialog and dismisses it TIP_DURATION milliseconds later.
 */
package com.zalteto.test.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout from getLayoutId(), binds the views, then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

  private static final long TIP_DURATION = 1500;

  protected abstract int getLayoutId();

  protected abstract void initView();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    // Binding has to follow setContentView, because it looks views up in the inflated layout.
    ButterKnife.bind(this);
    initView();
  }

  protected void showNormalTip(View view, String tip) {
    showTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, tip);
  }

  protected void showSuccessTip(View view, String tip) {
    showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, tip);
  }

  protected void showErrorTip(View view, String tip) {
    showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, tip);
  }

  /** Shows the tip, and has the view take it away after a moment. */
  private void showTip(View view, int iconType, String tip) {
    QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(tip).create();
    dialog.show();
    // The view only supplies the handler; the dismissal runs on its thread 1500 ms after the tip
    // appears.
    view.postDelayed(dialog::dismiss, TIP_DURATION);
  }
}
