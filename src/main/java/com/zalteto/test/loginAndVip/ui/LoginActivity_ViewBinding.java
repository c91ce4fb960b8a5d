/*
 * Binds the login screen. The top bar, account and password fields and the agreement icon are
 * assigned to the activity's fields, and four clickable ids all call loginAction, which tells them
 * apart by id. Each lookup throws if the id is missing from the layout.
 */
package com.zalteto.test.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalteto.test.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Fields are assigned before any listener is attached, so they are set by the time a click
    // reaches loginAction.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'loginAction'");
    // Debounced listener, so a rapid second tap on login is ignored instead of sending a second
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privateRule, "method 'loginAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userRule, "method 'loginAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeLayout, "method 'loginAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction(v);
      }
    });
  }

  /**
   * Does nothing, so fields and listeners stay as assigned.
   */
  @Override
  public void unbind() {
  }
}
