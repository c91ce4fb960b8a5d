/*
 * Shows a feedback form. initView titles the top bar and adds a back button that finishes the
 * activity. The submit button, wired through the binding class, shows a success tip anchored to
 * etContent and empties the field; the entered text is never read in this class.
 */
package com.zalteto.test.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalteto.test.R;
import com.zalteto.test.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 描述：建议反馈
 */
public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.etContent) EditText etContent;
  @BindView(R.id.topbar) QMUITopBarLayout topBar;

  private void onBackClick(View view) {
    this.finish();
  }

  @Override
  protected int getLayoutId() {

    return R.layout.activity_feedback;
  }

  @Override
  protected void initView() {
    this.topBar.setTitle("建议反馈");
    this.topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(
            view -> this.onBackClick(view));
  }

  /**
   * Only btnSubmit is routed here, so the switch has a single case.
   */
  @OnClick(R.id.btnSubmit)
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.btnSubmit: //提交
        this.showSuccessTip(this.etContent,"提交成功");
        this.etContent.setText("");
    }
  }
}
