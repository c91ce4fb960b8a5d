/*
 * Signs a user in with account and password. Both fields must be filled and the agreement box
 * ticked; the box's state lives in the ImageView's selected flag. login then posts to api/dologin
 * with the MD5 of the password. A 200 reply saves the returned user with that hash, sets RESULT_OK
 * and closes, and also opens VipActivity when the screen was started for a purchase and the user
 * is not VIP.
 */
package com.zalteto.test.loginAndVip.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalteto.test.R;
import com.zalteto.test.activty.PrivacyActivity;
import com.zalteto.test.common.BaseActivity;
import com.zalteto.test.util.Md5Util;
import com.zalteto.test.util.UserManager;
import com.zalteto.test.loginAndVip.model.AdConfigModel;
import com.zalteto.test.loginAndVip.model.ApiModel;
import com.zalteto.test.loginAndVip.model.User;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.agree)
    ImageView agree;
    /**
     * Created and registered in init, using the same app id for both calls.
     */
    IWXAPI wxApi;
    /**
     * Copied from the isBuy extra in init, and false when the screen is started without it.
     */
    private boolean fromBuy = false;
    /**
     * Starts with request code 100. The caller receives RESULT_OK only after a successful login;
     * otherwise it gets the default result.
     */
    public static void launchForResult(Activity activity,boolean fromBuy) {
        Intent intent=new Intent(activity, LoginActivity.class);
        intent.putExtra("isBuy",fromBuy);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.login_loginactivity;
    }

    @Override
    protected void init() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Read in init, before any click can arrive, so the success branch of login sees the value
        // passed in.
        fromBuy = getIntent().getBooleanExtra("isBuy", false);
        topBar.setTitle("账号登录");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.login,R.id.privateRule, R.id.userRule,R.id.agreeLayout})
    public void loginAction(View v) {
        switch (v.getId()) {
            case R.id.agreeLayout:
                // Toggles the flag and swaps the icon to match. The login check reads the flag,
                // not the icon.
                agree.setSelected(!agree.isSelected());
                if (agree.isSelected()) {
                    agree.setImageResource(R.mipmap.login_checkbox_sel);
                } else {
                    agree.setImageResource(R.mipmap.login_checkbox_nor);
                }
                break;
            case R.id.privateRule:
                // Opening a rules page counts as agreeing: the box is ticked before
                // PrivacyActivity starts, with 0 for the privacy link here and 1 for the
                // user-rules link below.
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launch(LoginActivity.this,0);
                break;
            case R.id.userRule:
                agree.setSelected(true);
                agree.setImageResource(R.mipmap.login_checkbox_sel);
                PrivacyActivity.launch(LoginActivity.this,1);
                break;
            case R.id.login:
                String Account=account.getText().toString();
                String pwd=password.getText().toString();
                // Checks run account, then password, then agreement. The agreement tip is anchored
                // to the top bar, the other two to the tapped button.
                if(Account.isEmpty()){
                    showNormalTip(v,"请输入账号");
                }else if(pwd.isEmpty()){
                    showNormalTip(v,"请输入密码");
                }else{
                    if (!agree.isSelected()) {
                       showNormalTip(topBar,"请阅读并勾选用户协议");
                    }else{
                        // The loading indicator is hidden in both onNext and onError of login.
                        showLoading("正在登录...");
                        login(Account, pwd);

                    }
                }
                break;
        }
    }

    private void login(String account,String password){
        // The same hash is sent to the server and stored on the saved user.
        String Md5password=Md5Util.md5(password);
        RxHttp model = RxHttp.postForm("api/dologin");
        model.add("appid", "YOUR_APP_ID");
        model.add("username", account);
        model.add("pwd", Md5password);
        // Callbacks arrive on the main thread and are bound to this activity's lifecycle through
        // RxLife.
        model.asClass(ApiModel.class).to(RxLife.toMain(LoginActivity.this)).subscribe(new DisposableObserver<ApiModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ApiModel apiModel) {
                hideLoading();
                if (apiModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    User user = apiModel.getObj();
                    user.setPassword(Md5password);
                    UserManager.getInstance().saveUser(user);
                    // Set before finish so the result reaches the activity that launched this one.
                    setResult(RESULT_OK);
                    finish();

                    // Started with isBuy true and a user with isVip 0, this opens VipActivity.
                    // With isVip 1, or a launch without isBuy, the screen only closes.
                    if (fromBuy && user.getIsVip() == 0) {
                        startActivity(new Intent(LoginActivity.this, VipActivity.class));
                    }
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
                // A failed request shows a fixed tip, and the form keeps its input for another
                // try.
                showErrorTip(topBar, "登录失败");
            }
        });
    }
}
