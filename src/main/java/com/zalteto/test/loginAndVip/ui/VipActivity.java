/*
 * Account-area screen that only sets up its top bar: the title 开通会员 and a back button that
 * finishes the screen.
 */
package com.zalteto.test.loginAndVip.ui;

import com.zalteto.test.R;
import com.zalteto.test.common.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The VIP page. Buying VIP goes through a billing service, which is not built here.
 */
public class VipActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("开通会员");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(
                v -> finish());
    }
}
