/*
 * Robolectric tests of login, the legal pages, the VIP page and the password change, run against a
 * local SignInServer that knows one account: alice with secret1. Each test starts that server and
 * points RxHttp at it through a system property. The tests then drive the screens with the Screens
 * helpers: fill the fields, tap, and wait for the loading tip to disappear. After that they check
 * dialogs, toasts, the stored user and the activity result.
 */
package com.zalteto.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalteto.test.activty.PrivacyActivity;
import com.zalteto.test.loginAndVip.model.User;
import com.zalteto.test.loginAndVip.ui.ChangePasswordActivity;
import com.zalteto.test.loginAndVip.ui.LoginActivity;
import com.zalteto.test.loginAndVip.ui.VipActivity;
import com.zalteto.test.util.Md5Util;
import com.zalteto.test.util.UserManager;

import rxhttp.wrapper.param.RxHttp;
import standin.SignInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

  private SignInServer server;

  @Before
  public void startServer() throws IOException {
    // Started on port 0, and the URL is built from getPort(), so the base URL always names the
    // port the server actually holds.
    server = new SignInServer(0, Collections.singletonMap("alice", "secret1"));
    System.setProperty(RxHttp.BASE_URL_PROPERTY, "http://localhost:" + server.getPort() + "/");
  }

  @After
  public void stopServer() {
    server.stop();
    // Cleared so that no later test picks up this test's base URL.
    System.clearProperty(RxHttp.BASE_URL_PROPERTY);
  }

  private static void fill(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static String title(Activity activity) {
    // Reads the title off the QMUI top bar that each of these screens sets.
    return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
  }

  /** Taps the button, then waits for the server's answer to take the loading tip away. */
  private static void tapAndWait(Activity activity, int button, String loading) throws InterruptedException {
    Screens.tap(activity.findViewById(button));
    // The reply arrives asynchronously, and the loading tip is a dialog that goes away when it
    // does, so the wait polls until the tip's text is gone.
    Screens.waitFor(() -> !Screens.dialogTexts().contains(loading));
  }

  private static LoginActivity logIn(String account, String password) throws InterruptedException {
    // Opened from a started activity through launchForResult, so the login's result code can be
    // checked; the true flag is the buy case.
    LoginActivity login = Screens.start(LoginActivity.class, main -> LoginActivity.launchForResult(main, true));
    fill(login, R.id.et_account, account);
    fill(login, R.id.et_pass, password);
    // Ticks the agreement, the last check before the request is sent.
    Screens.tap(login.findViewById(R.id.agreeLayout));
    tapAndWait(login, R.id.login, "正在登录...");
    return login;
  }

  @Test
  public void loginAsksForEachFieldAndTheAgreement() {
    LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
    // Missing input is reported in a fixed order: account, then password, then agreement. Each tap
    // shows only the first problem, so the fields are filled one at a time.
    Screens.tap(login.findViewById(R.id.login));
    assertTrue(Screens.dialogTexts().contains("请输入账号"));
    fill(login, R.id.et_account, "alice");
    Screens.tap(login.findViewById(R.id.login));
    assertTrue(Screens.dialogTexts().contains("请输入密码"));
    fill(login, R.id.et_pass, "secret1");
    Screens.tap(login.findViewById(R.id.login));
    assertTrue(Screens.dialogTexts().contains("请阅读并勾选用户协议"));

    ImageView agree = login.findViewById(R.id.agree);
    // agreeLayout toggles the checkbox image between the selected and normal mipmaps.
    Screens.tap(login.findViewById(R.id.agreeLayout));
    assertEquals(R.mipmap.login_checkbox_sel, shadowOf(agree.getDrawable()).getCreatedFromResId());
    Screens.tap(login.findViewById(R.id.agreeLayout));
    assertEquals(R.mipmap.login_checkbox_nor, shadowOf(agree.getDrawable()).getCreatedFromResId());

    // Tapping the privacy link also ticks the agreement, which was unticked just above, and opens
    // PrivacyActivity with the privacy title and text; the user-rule link opens the agreement
    // version.
    Screens.tap(login.findViewById(R.id.privateRule));
    assertTrue(agree.isSelected());
    PrivacyActivity privacy = Screens.started(login, PrivacyActivity.class);
    assertEquals("隐私政策", title(privacy));
    assertTrue(Screens.texts(privacy.findViewById(R.id.tvContent)).contains(login.getString(R.string.privacy_text)));
    Screens.tap(login.findViewById(R.id.userRule));
    PrivacyActivity agreement = Screens.started(login, PrivacyActivity.class);
    assertEquals("用户协议", title(agreement));
    assertTrue(Screens.texts(agreement.findViewById(R.id.tvContent)).contains(login.getString(R.string.agreement_text)));
  }

  @Test
  public void goodAccountLogsInAndFromBuyOpensTheVipPage() throws InterruptedException {
    // A right password gives a success toast and RESULT_OK, and the user is saved with the MD5 of
    // the password, not the plain text.
    LoginActivity login = logIn("alice", "secret1");
    assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    User user = UserManager.getInstance().getUser();
    assertEquals("alice", user.getUsername());
    assertEquals(Md5Util.md5("secret1"), user.getPassword());

    // Because the login was launched for a purchase, success also opens VipActivity, and its back
    // button finishes it.
    VipActivity vip = Screens.started(login, VipActivity.class);
    assertEquals("开通会员", title(vip));
    Screens.tap(vip.findViewById(R.id.qmui_topbar_item_left_back));
    assertTrue(vip.isFinishing());
  }

  @Test
  public void badPasswordShowsTheServersMessageAndNoServerFails() throws InterruptedException {
    // The server rejects the password, its own message is shown, and the login screen stays open.
    LoginActivity login = logIn("alice", "wrong1");
    assertTrue(Screens.dialogTexts().contains("账号或密码错误"));
    assertFalse(login.isFinishing());

    // With the server stopped the request fails outright, and the screen shows its own generic
    // failure text.
    server.stop();
    logIn("alice", "secret1");
    assertTrue(Screens.dialogTexts().contains("登录失败"));
  }

  @Test
  public void changePasswordChecksItsFieldsAndChangesItOnTheServer() throws InterruptedException {
    // ChangePasswordActivity works on the stored user, so one with only the username is saved
    // first.
    User user = new User();
    user.setUsername("alice");
    UserManager.getInstance().saveUser(user);
    // Each row holds the old password, the new one, the repeat and the expected message. The
    // checks run in order: empty old, empty new, a new one under six characters (the five-letter
    // "new12"), then a differing repeat. Only the wrong-old-password row gets as far as the
    // server.
    String[][] cases = {
        {"", "", "", "请输入旧密码"},
        {"secret1", "", "", "请输入新密码"},
        {"secret1", "new12", "new12", "新密码的长度不能少于6个字符"},
        {"secret1", "newpass", "newpas5", "密码不一致"},
        {"wrong1", "newpass", "newpass", "旧密码错误"},
    };
    for (String[] c : cases) {
      ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
      fill(change, R.id.et_pass, c[0]);
      fill(change, R.id.et_pass1, c[1]);
      fill(change, R.id.et_pass2, c[2]);
      // Only the case that reaches the server needs to wait for a reply.
      if (c[3].equals("旧密码错误")) {
        tapAndWait(change, R.id.edit, "请稍后...");
      } else {
        Screens.tap(change.findViewById(R.id.edit));
      }
      assertTrue(c[3], Screens.dialogTexts().contains(c[3]));
    }

    ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
    fill(change, R.id.et_pass, "secret1");
    fill(change, R.id.et_pass1, "newpass");
    fill(change, R.id.et_pass2, "newpass");
    // A valid change gives a toast, and the stored user's password becomes the MD5 of the new one.
    tapAndWait(change, R.id.edit, "请稍后...");
    assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    assertEquals(Md5Util.md5("newpass"), UserManager.getInstance().getUser().getPassword());

    // The server has taken the change, so the old password is now rejected.
    logIn("alice", "secret1");
    assertTrue(Screens.dialogTexts().contains("账号或密码错误"));
  }
}
