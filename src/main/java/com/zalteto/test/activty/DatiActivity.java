/*
 * Runs a question-practice screen. A static starter packs mode extras into an Intent, initView
 * reads them into fields, and loadQuestions picks one repository query from those flags.
 * showQuestion then renders questions[position] and replays any answer already stored in answers.
 * Answers to questions that aren't multi-choice are submitted by the checkbox listeners, and
 * multi-choice answers by the confirm button; both paths end in showResult, which persists the
 * question state. In exam mode (type 1), back and the last question lead to a submit dialog whose
 * confirmation records a score from correctIds and closes the screen.
 */
package com.zalteto.test.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalteto.test.R;
import com.zalteto.test.ad.BaseQuizActivity;
import com.zalteto.test.entity.QuestionEntity;
import com.zalteto.test.stats.ExamStats;
import com.zalteto.test.stats.QuestionRepository;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatiActivity extends BaseQuizActivity {

  @BindView(R.id.cbA) CheckBox cbA;
  @BindView(R.id.cbB) CheckBox cbB;
  @BindView(R.id.cbC) CheckBox cbC;
  @BindView(R.id.cbD) CheckBox cbD;
  @BindView(R.id.confirm) Button confirm;
  @BindView(R.id.ivQuestion) ImageView ivQuestion;
  @BindView(R.id.tv_empty) TextView tvEmpty;
  @BindView(R.id.tvJieda) TextView tvJieda;
  @BindView(R.id.tvPosition) TextView tvPosition;
  @BindView(R.id.tvQuestion) TextView tvQuestion;
  @BindView(R.id.tvTips) TextView tvTips;
  @BindView(R.id.topbar) QMUITopBarLayout topBar;
  @BindView(R.id.bottom) View bottom;
  @BindView(R.id.layoutJieda) View layoutJieda;
  @BindView(R.id.bannerView) FrameLayout bannerView;

  /**
   * The question at position, replaced by each showQuestion call; it stays null when the loaded
   * list is empty, since showQuestion is then never called.
   */
  private QuestionEntity currentQuestion;
  /**
   * Requested question count, passed to the random and default repository queries; it is 1 when
   * the extra is absent.
   */
  private int limit;
  private List<QuestionEntity> questions = new ArrayList<>();
  /**
   * Index into questions. tvPre and tvNext check the first and last index before moving it, and
   * onAdClosed completes a forward move that tvNext deferred.
   */
  private int position = 0;
  /**
   * Subject passed to the random and default queries; it is 1 when the extra is absent.
   */
  private int kemu = 1;
  /**
   * Value 1 means exam mode and is set only by startExamActivity; back and the last question then
   * lead to the submit dialog instead of finishing directly.
   */
  private int type = 0;
  private boolean isSuiji = false;
  private boolean isCollect = false;

  private boolean isCuoti = false;

  /**
   * Topic selector read by loadQuestions: 1 to 3 fetch a topic, 4 to 9 pick other filters, and -1
   * or any other value falls back to the kemu/limit query.
   */
  private int zhuantiFlag = -1;

  /**
   * Maps a question ID to the selected option digits ("1" for A up to "4" for D, e.g. "13" for A
   * and C); a key present here marks the question as answered, so showQuestion locks its options
   * and replays the result.
   */
  private Map<Integer, String> answers = new HashMap<>();
  // IDs of the questions answered correctly, so that a replayed answer does not count again.
  private Set<Integer> correctIds = new HashSet<>();
  /**
   * Number of forward moves allowed before next taps start showing an ad. skipCount is never
   * reset, so with 3 the first three taps advance directly and every later one goes through
   * showAd.
   */
  private int freeSkipLimit = 3;
  private int skipCount = 0;
  /**
   * Collected questions only; this starter leaves isSuiji unset, which loadQuestions checks before
   * isCollect.
   */
  public static void startCollectActivity(Context context, String title) {
    Intent intent = new Intent(context, DatiActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("isCollect", true);
    context.startActivity(intent);
  }

  /**
   * Random practice: isSuiji is checked before every other flag in loadQuestions, which requests
   * limit random questions of the given kemu.
   */
  public static void startRandomActivity(Context context, int kemu, String title, int limit) {
    Intent intent = new Intent(context, DatiActivity.class);
    intent.putExtra("kemu", kemu);
    intent.putExtra("limit", limit);
    intent.putExtra("title", title);
    intent.putExtra("isSuiji", true);
    context.startActivity(intent);
  }

  /**
   * Topic practice; kemu and limit keep their defaults of 1, which only the fallback query in
   * loadQuestions uses.
   */
  public static void startTopicActivity(Context context, String title, int zhuantiFlag) {
    Intent intent = new Intent(context, DatiActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("zhuantiFlag", zhuantiFlag);
    context.startActivity(intent);
  }

  @Override

  protected void onAdClosed() {
    super.onAdClosed();
    ++this.position;
    this.showQuestion();
  }
  /**
   * Shows the verdict and explanation for the current question and stores its state. isError is
   * only ever set here, never cleared.
   */
  private void showResult(boolean correct) {
    this.layoutJieda.setVisibility(View.VISIBLE);
    this.currentQuestion.isDid = 1;
    if (correct) {
      this.correctIds.add(this.currentQuestion.ID);
      this.tvTips.setTextColor(Color.parseColor("#00ff00"));
      this.tvTips.setText("恭喜您答对了，太棒了~~");
    } else {
      this.currentQuestion.isError = 1;
      this.tvTips.setTextColor(Color.parseColor("#ff0000"));
      this.tvTips.setText("错误，正确答案为：" + this.currentQuestion.getShowAnswer());
    }

    // Saved on every call, including the replay each time an answered question is shown again.
    QuestionRepository.saveAnswerState(this.currentQuestion);
    this.tvJieda.setText(this.currentQuestion.explain);
  }

  /**
   * The confirm id has no case below and falls to the empty default, so confirm is handled by the
   * listener that initView sets.
   */
  @OnClick({R.id.confirm, R.id.tvPre, R.id.tvNext})
  void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.tvNext:
        // At the last index no move is made and no skip is counted.
        if (this.position == this.questions.size() - 1) {
          this.showNormalTip(this.topBar, "已经是最后一题了");
        } else if (this.skipCount < this.freeSkipLimit) {
          ++this.skipCount;
          this.position++;
          this.showQuestion();
        } else {
          this.showAd();
        }
        break;
      case R.id.tvPre:
        if (this.position == 0) {
          this.showNormalTip(this.topBar, "已经是第一题了");
        } else {
          --this.position;
          this.showQuestion();
        }
      default:
    }
  }

  /**
   * Each handler passes its own digit, matching the A-to-D digits that collectSelection and
   * showQuestion use.
   */
  private void bindOptionListeners() {
    this.cbA.setOnCheckedChangeListener((button, checked) -> onOptionAChecked(button, checked));
    this.cbB.setOnCheckedChangeListener((button, checked) -> onOptionBChecked(button, checked));
    this.cbC.setOnCheckedChangeListener((button, checked) -> onOptionCChecked(button, checked));
    this.cbD.setOnCheckedChangeListener((button, checked) -> onOptionDChecked(button, checked));
  }

  /**
   * The same button serves two roles: on the exam's last question showQuestion labels it 交卷 and it
   * opens the submit dialog; otherwise it submits a multi-choice selection by exact string match,
   * so AnswerTrue must hold the digits in A-to-D order, e.g. "13" for A and C.
   */
  private void onConfirm() {
    if (confirm.getText().toString().equals("交卷")) {
      showSubmitDialog();
    } else {
      String selection = collectSelection();
      // Stored before showResult so that revisiting the question replays this selection.
      answers.put(currentQuestion.ID, selection);
      // Hidden so the same selection can't be submitted again.
      confirm.setVisibility(View.GONE);
      showResult(currentQuestion.AnswerTrue.equals(selection));
    }
  }
  /**
   * Builds the selection in A-to-D order regardless of tick order: ticking D then B gives "24",
   * and nothing ticked gives an empty string.
   */
  private String collectSelection() {
    String selection = "";
    if (cbA.isChecked()) selection += "1";
    if (cbB.isChecked()) selection += "2";
    if (cbC.isChecked()) selection += "3";
    if (cbD.isChecked()) selection += "4";
    return selection;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dati_ui;
  }

  @Override
  protected void initView() {
    // Missing extras fall back to defaults: type 0, kemu 1, limit 1, all flags false, zhuantiFlag
    // -1.
    Intent intent = getIntent();
    type = intent.getIntExtra("type", 0);
    kemu = intent.getIntExtra("kemu", 1);
    limit = intent.getIntExtra("limit", 1);
    isSuiji = intent.getBooleanExtra("isSuiji", false);
    isCollect = intent.getBooleanExtra("isCollect", false);
    isCuoti = intent.getBooleanExtra("isCuoti", false);
    zhuantiFlag = intent.getIntExtra("zhuantiFlag", -1);
    topBar.setTitle(intent.getStringExtra("title"));
    topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(
        view -> onBackClick(view));
    // This first collect button is replaced by updateCollectButton once a question is shown, or
    // removed by loadQuestions when the list is empty.
    topBar.addRightImageButton(R.mipmap.shoucang_normal, R.id.topbar_right_btn).setOnClickListener(
        view -> onCollectClick(view));
    bindOptionListeners();
    confirm.setOnClickListener(view -> onConfirmClick(view));
    // Runs after the listeners are bound, since it may call showQuestion right away.
    loadQuestions();
    showBanner(bannerView);
  }

  /**
   * Exam mode asks before leaving so that the score can be saved; other modes close without
   * recording a score.
   */
  private void onBackClick(View view) {
    if (this.type == 1) {
      this.showSubmitDialog();
    } else {
      this.finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Hardware back mirrors the top-bar back button; returning true consumes the key so the
    // default back handling does not also run.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (this.type == 1) {
        this.showSubmitDialog();
      } else {
        this.finish();
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
  private void onCollectClick(View view) {
    toggleCollect();
  }

  /**
   * Scores two points per distinct correct question, e.g. 45 IDs in correctIds give 90. The exam
   * count is incremented first, the top score is raised only if beaten, and the average is updated
   * with the same value.
   */
  private void saveScore() {
    ExamStats.incrementExamCount();
    float score = correctIds.size() * 2;
    if (score > ExamStats.getTopScore()) {
      ExamStats.setTopScore(score);
    }
    ExamStats.updateAverageScore(score);
  }

  private void onOptionAChecked(CompoundButton button, boolean checked) {
    // Single-choice only: the first checked box submits at once and locks all options.
    // Multi-choice waits for confirm. Unchecking passes false and is ignored, and so is a locked box
    // that showQuestion re-ticks to replay a stored answer.
    if (checked && button.isEnabled() && !this.currentQuestion.isMulti()) {
      this.submitAnswer("1");
      this.setOptionsEnabled(false);
    }
  }

  private void onOptionBChecked(CompoundButton button, boolean checked) {
    if (checked && button.isEnabled() && !this.currentQuestion.isMulti()) {
      this.submitAnswer("2");
      this.setOptionsEnabled(false);
    }
  }

  private void onOptionCChecked(CompoundButton button, boolean checked) {
    if (checked && button.isEnabled() && !this.currentQuestion.isMulti()) {
      this.submitAnswer("3");
      this.setOptionsEnabled(false);
    }
  }

  private void onOptionDChecked(CompoundButton button, boolean checked) {
    if (checked && button.isEnabled() && !this.currentQuestion.isMulti()) {
      this.submitAnswer("4");
      this.setOptionsEnabled(false);
    }
  }

  private void onConfirmClick(View view) {
    this.onConfirm();
  }

  /**
   * Reached only from the dialog's confirm action; it saves the score, then closes the dialog and
   * the activity.
   */
  private void onSubmitConfirmed(QMUIDialog dialog, int index) {
    this.saveScore();
    dialog.dismiss();
    this.finish();
  }

  /**
   * Both top-bar handlers toggle; updateCollectButton chooses which one to attach only so that it
   * matches the icon.
   */
  private void onCollectTopBarClick(View view) {
    this.toggleCollect();
  }

  private void onUncollectTopBarClick(View view) {
    this.toggleCollect();
  }

  /**
   * Flags are checked in a fixed order and the first set one wins: isSuiji, then isCollect, then
   * isCuoti, then zhuantiFlag.
   */
  private void loadQuestions() {
    if (this.isSuiji) {
      this.questions.addAll(QuestionRepository.getRandomQuestions(this.kemu, this.limit));
    } else if (this.isCollect) {
      this.questions.addAll(QuestionRepository.getCollectedQuestions());
    } else if (this.isCuoti) {
      this.questions.addAll(QuestionRepository.getWrongQuestions());
    } else if (1 != this.zhuantiFlag && 2 != this.zhuantiFlag && 3 != this.zhuantiFlag) {
      if (4 == this.zhuantiFlag) {
        this.questions.addAll(QuestionRepository.getPictureQuestions());
      } else if (this.zhuantiFlag == 5) {
        this.questions.addAll(QuestionRepository.getDoneQuestions());
      } else if (this.zhuantiFlag == 6) {
        this.questions.addAll(QuestionRepository.getUndoneQuestions());
      } else if (this.zhuantiFlag == 7) {
        this.questions.addAll(QuestionRepository.getQuestionsInRange(0, 2));
      } else if (this.zhuantiFlag == 8) {
        this.questions.addAll(QuestionRepository.getQuestionsInRange(1, 4));
      } else if (this.zhuantiFlag == 9) {
        this.questions.addAll(QuestionRepository.getQuestionsInRange(3, 10));
      } else {
        this.questions.addAll(QuestionRepository.getQuestions(this.kemu, this.limit));
      }
    } else {
      this.questions.addAll(QuestionRepository.getTopicQuestions(this.zhuantiFlag));
    }

    // With no questions, the collect button added in initView is removed and the empty view is
    // shown instead of calling showQuestion.
    if (this.questions.size() > 0) {
      this.showQuestion();
    } else {
      this.topBar.removeAllRightViews();
      this.tvEmpty.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Used by the single-choice listeners and by showQuestion to replay a stored answer; this
   * comparison ignores case, while onConfirm uses an exact match.
   */
  private void submitAnswer(String answer) {
    this.answers.put(this.currentQuestion.ID, answer);
    this.showResult(this.currentQuestion.AnswerTrue.equalsIgnoreCase(answer));
  }

  /**
   * Enabling also unchecks every box. The listeners test the enabled state and the checked flag,
   * so unchecking here and re-ticking while disabled never submit an answer.
   */
  private void setOptionsEnabled(boolean enabled) {
    this.cbA.setEnabled(enabled);
    this.cbB.setEnabled(enabled);
    this.cbC.setEnabled(enabled);
    this.cbD.setEnabled(enabled);
    if (enabled) {
      this.cbA.setChecked(false);
      this.cbB.setChecked(false);
      this.cbC.setChecked(false);
      this.cbD.setChecked(false);
    }

  }

  private void showQuestion() {
    this.currentQuestion = this.questions.get(this.position);
    // Unanswered: enabling clears the previous question's ticks, and the explanation is hidden.
    if (!this.answers.containsKey(this.currentQuestion.ID)) {
      this.setOptionsEnabled(true);
      this.layoutJieda.setVisibility(View.GONE);
    } else {
      this.layoutJieda.setVisibility(View.VISIBLE);
      String answer = this.answers.get(this.currentQuestion.ID);
      // Replays the stored answer through submitAnswer, so showResult redraws the verdict and
      // saves the state again.
      this.submitAnswer(answer);
      // Disabled before re-ticking, so the listeners ignore the setChecked calls below and nothing
      // is submitted twice.
      this.setOptionsEnabled(false);
      this.cbA.setChecked(answer.contains("1"));
      this.cbB.setChecked(answer.contains("2"));
      this.cbC.setChecked(answer.contains("3"));
      this.cbD.setChecked(answer.contains("4"));
    }

    if (this.currentQuestion.sinaimg.isEmpty()) {
      this.ivQuestion.setVisibility(View.GONE);
    } else {
      this.ivQuestion.setVisibility(View.VISIBLE);
      Glide.with(this).load("file:///android_asset/" + this.currentQuestion.sinaimg).into(this.ivQuestion);
    }

    this.showQuestionTitle();
    // Confirm starts hidden with its normal label; the branches below show it for an unanswered
    // multi-choice question and relabel it on the exam's last question.
    this.confirm.setVisibility(View.GONE);
    this.confirm.setText("确认");
    // Judge questions use only A and B with fixed labels; C and D are hidden, and confirm stays
    // hidden unless the exam's last-question rule applies.
    if (this.currentQuestion.isJudge()) {
      this.cbA.setText("A : 正确");
      this.cbB.setText("B : 错误");
      this.cbC.setVisibility(View.GONE);
      this.cbD.setVisibility(View.GONE);
    } else {
      // An answered multi-choice question keeps confirm hidden so its replayed answer can't be
      // resubmitted.
      if (this.currentQuestion.isMulti() && !this.answers.containsKey(this.currentQuestion.ID)) {
        this.confirm.setVisibility(View.VISIBLE);
      }

      this.cbA.setText("A : " + this.currentQuestion.An1);
      this.cbB.setText("B : " + this.currentQuestion.An2);
      this.cbC.setText("C : " + this.currentQuestion.An3);
      this.cbD.setText("D : " + this.currentQuestion.An4);
      this.cbC.setVisibility(View.VISIBLE);
      this.cbD.setVisibility(View.VISIBLE);
    }

    // Integer addition runs before concatenation, so position 0 of 50 questions shows "1/50".
    this.tvPosition.setText(this.position + 1 + "/" + this.questions.size());
    this.updateCollectButton();
    // Checked last so it overrides the hiding above: on the last exam question confirm always
    // shows 交卷, even for a judge or already answered question.
    if (this.type == 1 && this.position == this.questions.size() - 1) {
      this.confirm.setVisibility(View.VISIBLE);
      this.confirm.setText("交卷");
    }

  }

    private void showQuestionTitle() {

        SpannableStringBuilder style=new SpannableStringBuilder(currentQuestion.getTypeName()+currentQuestion.Question);
        // highlight the three-character type label in front of the question
        style.setSpan(new BackgroundColorSpan(Color.parseColor("#4f8bf5")),0,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvQuestion.setText(style);
    }

  /**
   * Rebuilds the right-hand button from currentQuestion.isCollect, so the icon follows each
   * question change and each toggle.
   */
  private void updateCollectButton() {
    this.topBar.removeAllRightViews();
    if (1 == this.currentQuestion.isCollect) {
      this.topBar.addRightImageButton(R.mipmap.shoucang_selected, R.id.topbar_right_btn).setOnClickListener(
          view ->  this.onCollectTopBarClick(view));
    } else {
      this.topBar.addRightImageButton(R.mipmap.shoucang_normal, R.id.topbar_right_btn).setOnClickListener(
              view ->  this.onUncollectTopBarClick(view));
    }

  }

  /**
   * Any value other than 1 counts as not collected and becomes 1; only collecting shows a tip.
   */
  private void toggleCollect() {
    if (this.currentQuestion.isCollect == 1) {
      this.currentQuestion.isCollect = 0;
    } else {
      this.currentQuestion.isCollect = 1;
      this.showSuccessTip(this.topBar, "收藏成功");
    }

    // Persists before redrawing the button, which reads the updated flag.
    QuestionRepository.saveCollectState(this.currentQuestion);
    this.updateCollectButton();
  }

  /**
   * Cancel only dismisses the dialog; the score is saved only through the confirm action.
   */
  private void showSubmitDialog() {
    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
    builder.setMessage("是否交卷？");
    builder = builder.addAction("取消", (dialog, index) -> dialog.dismiss())
            .addAction("确定", (dialog, index) -> {
              this.onSubmitConfirmed(dialog, index);
            });
    builder.show();
  }

  /**
   * Wrong-question practice; loadQuestions checks isCuoti after isSuiji and isCollect.
   */
  public static void startWrongActivity(Context context, String title) {
    Intent intent = new Intent(context, DatiActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("isCuoti", true);
    context.startActivity(intent);
  }

  /**
   * Default practice: no mode flag is set and zhuantiFlag stays -1, so loadQuestions uses the
   * kemu/limit query.
   */
  public static void startActivity(Context context, int kemu, String title, int limit) {
    Intent intent = new Intent(context, DatiActivity.class);
    intent.putExtra("kemu", kemu);
    intent.putExtra("limit", limit);
    intent.putExtra("title", title);
    context.startActivity(intent);
  }

  /**
   * Exam: type 1 plus isSuiji, so the questions are limit random ones of kemu, and leaving goes
   * through the submit dialog.
   */
  public static void startExamActivity(Context context, int kemu, String title, int limit) {
    Intent intent = new Intent(context, DatiActivity.class);
    intent.putExtra("kemu", kemu);
    intent.putExtra("limit", limit);
    intent.putExtra("title", title);
    intent.putExtra("type", 1);
    intent.putExtra("isSuiji", true);
    context.startActivity(intent);
  }

}
