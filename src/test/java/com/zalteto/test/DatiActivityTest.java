/*
 * Robolectric tests of the quiz screen DatiActivity over the bundled bank. They cover practice in
 * order and at random, judging and replaying answers, the wrong and collected lists, and exam
 * submission with its stats. They also cover the ad after every fourth Next and picture questions.
 * The helpers read DatiActivity's private fields currentQuestion and questions by reflection, to
 * find the right answer or reorder an exam.
 */
package com.zalteto.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalteto.test.activty.DatiActivity;
import com.zalteto.test.entity.QuestionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class DatiActivityTest {

  /**
   * Option views in digit order, so digit '1' maps to index 0, which is A.
   */
  private static final int[] OPTIONS = {R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD};

  private static DatiActivity quiz(Consumer<Activity> starter) {
    return Screens.start(DatiActivity.class, starter);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Ticks the options of the current question's right answer, and confirms a multi-choice one. */
  private static void answerRightly(DatiActivity quiz) {
    // currentQuestion is read by reflection, so renaming that field breaks these tests.
    QuestionEntity question = ReflectionHelpers.getField(quiz, "currentQuestion");
    for (char digit : question.AnswerTrue.toCharArray()) {
      // For example, AnswerTrue "124" taps A, B and D.
      Screens.tap(quiz.findViewById(OPTIONS[digit - '1']));
    }
    // Judge and single answers are judged on the tap, while a multi-choice answer waits for
    // confirm.
    if (question.isMulti()) {
      Screens.tap(quiz.findViewById(R.id.confirm));
    }
  }

  @Test
  public void practiceInOrderShowsTheFirstQuestionsOfTheSubject() {
    // Subject 4 in order with a limit of 3: the first question by ID, whose text is shown after
    // its type name.
    DatiActivity quiz = quiz(main -> DatiActivity.startActivity(main, 4, "顺序练习", 3));
    assertEquals("1/3", text(quiz, R.id.tvPosition));
    assertEquals("单选题行车中前方车辆突然紧急制动时，应当怎样做？", text(quiz, R.id.tvQuestion));
  }

  @Test
  public void randomPracticeDrawsLimitQuestionsOfTheSubject() {
    // A random draw returns the smaller of the limit and the subject's size.
    assertEquals("1/2", text(quiz(main -> DatiActivity.startRandomActivity(main, 4, "随机练习", 2)), R.id.tvPosition));
    // subject 4 has four questions
    assertEquals("1/4", text(quiz(main -> DatiActivity.startRandomActivity(main, 4, "随机练习", 10)), R.id.tvPosition));
  }

  @Test
  public void answersAreJudgedShownStoredAndReplayed() {
    // In subject 1 by ID, the first three questions are a single choice with answer B, a judge
    // question with answer B and a multi-choice with A, B and D.
    DatiActivity quiz = quiz(main -> DatiActivity.startActivity(main, 1, "顺序练习", 3));
    // The wrong pick A shows the right letter and the explanation, and the options are disabled.
    Screens.tap(quiz.findViewById(R.id.cbA));
    assertEquals("错误，正确答案为：B", text(quiz, R.id.tvTips));
    assertEquals("黄灯持续闪烁是警示，应当注意瞭望，确认安全后通过。", text(quiz, R.id.tvJieda));
    assertFalse(quiz.findViewById(R.id.cbB).isEnabled());

    // The next question starts with the explanation hidden, and a judge question labels option B
    // as 错误.
    Screens.tap(quiz.findViewById(R.id.tvNext));
    assertEquals(View.GONE, quiz.findViewById(R.id.layoutJieda).getVisibility());
    assertEquals("B : 错误", text(quiz, R.id.cbB));
    Screens.tap(quiz.findViewById(R.id.cbB));
    assertEquals("恭喜您答对了，太棒了~~", text(quiz, R.id.tvTips));

    Screens.tap(quiz.findViewById(R.id.tvNext));
    // A, B and D form the third question's answer; nothing is judged until confirm is tapped.
    for (int option : new int[] {R.id.cbA, R.id.cbB, R.id.cbD}) {
      Screens.tap(quiz.findViewById(option));
    }
    assertEquals("a multi-choice answer waits for 确认", View.GONE, quiz.findViewById(R.id.layoutJieda).getVisibility());
    Screens.tap(quiz.findViewById(R.id.confirm));
    assertEquals("恭喜您答对了，太棒了~~", text(quiz, R.id.tvTips));
    // On the last question, Next only shows a tip.
    Screens.tap(quiz.findViewById(R.id.tvNext));
    assertTrue(Screens.dialogTexts().contains("已经是最后一题了"));

    // Going back two questions replays question 1's wrong answer, with A still ticked, from the
    // stored state.
    Screens.tap(quiz.findViewById(R.id.tvPre));
    Screens.tap(quiz.findViewById(R.id.tvPre));
    assertEquals("错误，正确答案为：B", text(quiz, R.id.tvTips));
    assertTrue(((CheckBox) quiz.findViewById(R.id.cbA)).isChecked());
    Screens.tap(quiz.findViewById(R.id.tvPre));
    assertTrue(Screens.dialogTexts().contains("已经是第一题了"));

    // The wrong answer was saved, so the wrong list holds exactly that question.
    DatiActivity wrong = quiz(main -> DatiActivity.startWrongActivity(main, "错题"));
    assertEquals("1/1", text(wrong, R.id.tvPosition));
    assertTrue(text(wrong, R.id.tvQuestion).contains("黄灯"));
  }

  @Test
  public void starredQuestionsMakeTheCollectedList() {
    // An empty list shows the empty view and no star button.
    DatiActivity empty = quiz(main -> DatiActivity.startCollectActivity(main, "收藏"));
    assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
    assertNull(empty.findViewById(R.id.topbar_right_btn));

    DatiActivity quiz = quiz(main -> DatiActivity.startActivity(main, 1, "顺序练习", 2));
    // Starring question 1 saves isCollect; tapping the star again on the collected list removes
    // it.
    Screens.tap(quiz.findViewById(R.id.topbar_right_btn));
    assertTrue(Screens.dialogTexts().contains("收藏成功"));
    DatiActivity collected = quiz(main -> DatiActivity.startCollectActivity(main, "收藏"));
    assertEquals("1/1", text(collected, R.id.tvPosition));

    Screens.tap(collected.findViewById(R.id.topbar_right_btn));
    collected = quiz(main -> DatiActivity.startCollectActivity(main, "收藏"));
    assertEquals(View.VISIBLE, collected.findViewById(R.id.tv_empty).getVisibility());
  }

  @Test
  public void submittedExamsKeepCountTopAndAverage() {
    // Two-question exam in subject 4: the first answer is right, and on the last question confirm
    // becomes 交卷.
    DatiActivity exam = quiz(main -> DatiActivity.startExamActivity(main, 4, "模拟考试", 2));
    answerRightly(exam);
    Screens.tap(exam.findViewById(R.id.tvNext));
    assertEquals("交卷", text(exam, R.id.confirm));
    // going back replays the answer, which must not count again
    Screens.tap(exam.findViewById(R.id.tvPre));
    Screens.tap(exam.findViewById(R.id.tvNext));
    // Submitting asks for confirmation, and 确定 finishes the screen.
    Screens.tap(exam.findViewById(R.id.confirm));
    assertTrue(Screens.dialogTexts().contains("是否交卷？"));
    Screens.tapInDialog("确定");
    assertTrue(exam.isFinishing());

    exam = quiz(main -> DatiActivity.startExamActivity(main, 4, "模拟考试", 2));
    // The back key in an exam asks instead of finishing, and 确定 then submits an exam with nothing
    // answered.
    exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertFalse(exam.isFinishing());
    Screens.tapInDialog("确定");

    // The first exam scored 2, so top is 2 and the average after it is 2. The second, unanswered
    // exam gives 2 + (s - 2) / 2 = 1, so s = 0.
    SharedPreferences stats = App.getInstance().getSharedPreferences("exam_stats", 0);
    assertEquals(2, stats.getInt("count", 0));
    assertEquals(2f, stats.getFloat("top_score", 0), 0);
    assertEquals(1f, stats.getFloat("average_score", 0), 0);
  }

  @Test
  public void afterTheLastExamQuestionConfirmStillJudgesAnEarlierMultiChoice() {
    // Four-question exam whose list is sorted so the multi-choice questions come first, since
    // false sorts before true.
    DatiActivity exam = quiz(main -> DatiActivity.startExamActivity(main, 4, "模拟考试", 4));
    List<QuestionEntity> questions = ReflectionHelpers.getField(exam, "questions");
    questions.sort(Comparator.comparing(question -> !question.isMulti()));
    // Stepping to the last question turns confirm into 交卷; the three Pre taps then return to the
    // multi-choice question.
    for (int i = 0; i < 3; i++) {
      Screens.tap(exam.findViewById(R.id.tvNext));
    }
    assertEquals("交卷", text(exam, R.id.confirm));
    for (int i = 0; i < 3; i++) {
      Screens.tap(exam.findViewById(R.id.tvPre));
    }
    // Here confirm has to judge the multi-choice answer rather than open the submit dialog.
    answerRightly(exam);
    assertTrue(Screens.dialogTexts().isEmpty());
    assertEquals("恭喜您答对了，太棒了~~", text(exam, R.id.tvTips));
  }

  @Test
  public void fourthNextShowsTheAdAndClosingItMovesOn() {
    // Eight questions, with the banner shown at once. Three Nexts reach 4/8, and the fourth shows
    // the ad instead of moving on.
    DatiActivity quiz = quiz(main -> DatiActivity.startActivity(main, 1, "顺序练习", 8));
    assertTrue(Screens.texts(quiz.findViewById(R.id.bannerView)).contains("广告横幅（替身）"));
    for (int i = 0; i < 4; i++) {
      Screens.tap(quiz.findViewById(R.id.tvNext));
    }
    assertEquals("4/8", text(quiz, R.id.tvPosition));
    assertTrue(Screens.dialogTexts().contains("广告位（替身）"));
    // Closing the ad finishes the pending move to 5/8.
    Screens.tapInDialog("关闭");
    assertEquals("5/8", text(quiz, R.id.tvPosition));
  }

  @Test
  public void pictureQuestionLoadsItsImage() throws InterruptedException {
    // Topic 4 opens the picture questions; the image is loaded asynchronously, hence the wait
    // before checking the drawable's width.
    DatiActivity quiz = quiz(main -> DatiActivity.startTopicActivity(main, "图形题", 4));
    ImageView picture = quiz.findViewById(R.id.ivQuestion);
    assertEquals(View.VISIBLE, picture.getVisibility());
    Screens.waitFor(() -> picture.getDrawable() != null);
    assertEquals(160, picture.getDrawable().getIntrinsicWidth());
  }
}
