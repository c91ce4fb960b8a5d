/*
 * Shows nine tappable images and, on a tap, opens the quiz screen for the chosen category. Each
 * tap stores a numeric type and a Chinese label in fields, then passes both to
 * DatiActivity.startTopicActivity. The lifecycle hooks inherited from BaseLazyFragment do nothing
 * here.
 */
package com.zalteto.test.fragment;

import android.view.View;

import butterknife.OnClick;

import com.zalteto.test.R;
import com.zalteto.test.base.BaseLazyFragment;
import com.zalteto.test.activty.DatiActivity;

public class ZhuantiFragment extends BaseLazyFragment {

    /**
     * Last chosen type code, sent along with the label. It is kept between taps and is not reset.
     */
    private int questionType;
    private String questionTypeName;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhuanti_ui;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onShow() {

    }

    /**
     * Handles the nine listed image ids. iv4 is not in the list, so a view with that id gets no
     * handler from this method.
     */
    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9, R.id.iv10})
    void onViewClick(View view) {
        // There is no default branch, so an unlisted id would reuse the previous pair, or 0 and
        // null before any tap. Every bound id has a case: for example, iv6 yields 2 with the
        // single-choice label.
        switch (view.getId()) {
            case R.id.iv1:
                questionType = 7;
                questionTypeName = "简单题";
                break;
            case R.id.iv2:
                questionType = 8;
                questionTypeName = "容易题";
                break;
            case R.id.iv3:
                questionType = 9;
                questionTypeName = "一般题";
                break;
            case R.id.iv5:
                questionType = 1;
                questionTypeName = "判断题";
                break;
            case R.id.iv6:
                questionType = 2;
                questionTypeName = "单选题";
                break;
            case R.id.iv7:
                questionType = 3;
                questionTypeName = "多选题";
                break;
            case R.id.iv8:
                questionType = 4;
                questionTypeName = "图形题";
                break;
            case R.id.iv9:
                questionType = 5;
                questionTypeName = "已做题";
                break;
            case R.id.iv10:
                questionType = 6;
                questionTypeName = "未做题";
                break;
        }
        // Runs after the switch on every click, so each tap opens the quiz screen again.
        DatiActivity.startTopicActivity(getActivity(), questionTypeName, questionType);
    }
}
