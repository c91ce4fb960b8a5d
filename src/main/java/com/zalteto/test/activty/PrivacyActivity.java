/*
 * Shows one legal text, chosen by the "type" extra: 1 selects the user agreement title and text,
 * and any other value, including the default 0, selects the privacy policy. The back button on the
 * top bar only finishes the screen.
 */
package com.zalteto.test.activty;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalteto.test.R;
import com.zalteto.test.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 描述：隐私政策 (type 0) / 用户协议 (type 1)
 */
public class PrivacyActivity extends BaseActivity {

  /**
   * Callers pass the type only through this method; an unknown number falls back to the privacy
   * policy.
   */
  public static void launch(Activity activity, int type) {
    Intent intent = new Intent(activity, PrivacyActivity.class);
    intent.putExtra("type", type);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_privacy;
  }

  @Override
  protected void initView() {
    boolean agreement = getIntent().getIntExtra("type", 0) == 1;
    QMUITopBarLayout topBar = findViewById(R.id.topbar);
    topBar.setTitle(getString(agreement ? R.string.agreement_title : R.string.privacy_title));
    topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(
        view -> finish());
    TextView content = findViewById(R.id.tvContent);
    content.setText(agreement ? R.string.agreement_text : R.string.privacy_text);
  }
}
