/*
 * Binds the change-password screen. The top bar and three password fields are assigned to the
 * activity's fields, and the edit button gets a debounced listener that calls editAction. Each
 * lookup throws if its id is absent, so all five views must be in the layout.
 */
package com.zalteto.test.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalteto.test.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    // The typed lookup also throws if the view found is not of the given class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'password2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "method 'editAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAction(v);
      }
    });
  }

  /**
   * Empty, so the activity keeps its view references and the listener stays attached.
   */
  @Override
  public void unbind() {
  }
}
