/*
 * Lets a signed-in user change the password. The form checks run in a fixed order and stop at the
 * first failure. Only then is a form POST sent to api/updatePsw, carrying the user name from
 * UserManager and MD5 values of the old and new password. On a 200 reply the returned user, given
 * the new hash, replaces the saved one and the screen closes; otherwise an error tip is shown and
 * the form keeps its input.
 */
package com.zalteto.test.loginAndVip.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalteto.test.R;
import com.zalteto.test.common.BaseActivity;
import com.zalteto.test.util.Md5Util;
import com.zalteto.test.util.UserManager;
import com.zalteto.test.loginAndVip.model.AdConfigModel;
import com.zalteto.test.loginAndVip.model.ApiModel;
import com.zalteto.test.loginAndVip.model.User;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;
    @BindView(R.id.et_pass2)
    EditText password2;

    @Override
    protected int getContentViewId() {
        return R.layout.login_changepasswordactivity;
    }

    /**
     * Sets the title and adds a back button whose only action is finishing the activity.
     */
    @Override
    protected void init() {
        topBar.setTitle("修改密码");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.edit)
    public void editAction(View view) {
        String oldPassword = password.getText().toString();
        String newPassword = password1.getText().toString();
        String qrPassword = password2.getText().toString();

        // Checks run in this order: old empty, new empty, new shorter than 6, confirmation
        // mismatch. For example, old "a", new "abc12", confirm "abc12" stops at the length check
        // (5 < 6) before comparing. Nothing is trimmed, so spaces count toward the length.
        if (oldPassword.isEmpty()) {
            showNormalTip(view, "请输入旧密码");
        } else if (newPassword.isEmpty()) {
            showNormalTip(view, "请输入新密码");
        } else if (newPassword.length() < 6) {
            showNormalTip(view, "新密码的长度不能少于6个字符");
        } else if (!qrPassword.equals(newPassword)) {
            showNormalTip(view, "密码不一致");
        } else {
            // The loading indicator shown here is hidden by onNext or onError, both of which call
            // hideLoading first.
            showLoading("请稍后...");

            // Hashed once into a local so the same value is both sent and later saved.
            String Md5NewPwd = Md5Util.md5(newPassword);
            RxHttp model = RxHttp.postForm("api/updatePsw");
            model.add("appid", "YOUR_APP_ID");
            // Assumes UserManager already holds a user, since getUsername is called on getUser's
            // result directly.
            model.add("username", UserManager.getInstance().getUser().getUsername());
            model.add("oldPsw", Md5Util.md5(oldPassword));
            model.add("newPsw", Md5NewPwd);
            // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
            // this activity. This lets the callbacks touch views directly.
            model.asClass(ApiModel.class).to(RxLife.toMain(ChangePasswordActivity.this)).subscribe(new DisposableObserver<ApiModel>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(ApiModel apiModel) {
                    hideLoading();
                    // Compared against AdConfigModel.SUCCESSCODE (200). Any other code shows an
                    // error tip and leaves the saved user unchanged.
                    if (apiModel.getCode() == AdConfigModel.SUCCESSCODE) {
                        Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
                        User user = apiModel.getObj();
                        // Written before saving so the stored user carries the new hash.
                        user.setPassword(Md5NewPwd);
                        UserManager.getInstance().saveUser(user);
                        finish();
                    } else {
                        // A null or empty message falls back to a generic network retry tip.
                        if (TextUtils.isEmpty(apiModel.getMsg()))
                            showErrorTip(topBar, "网络异常，请重试！");
                        else {
                            showErrorTip(topBar, apiModel.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    hideLoading();
                    // Request or parsing failures land here. The tip is anchored to the tapped
                    // button, not the top bar.
                    showErrorTip(view, "密码修改失败");
                }
            });
        }
    }
}
