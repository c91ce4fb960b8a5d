/*
 * Robolectric tests of the launcher and the topic quizzes, using the question bank from the
 * assets. They check the nine topic labels, the question count each topic button opens, the done
 * topic filling after an answer, and feedback submission. The counts depend on the twelve bundled
 * questions.
 */
package com.zalteto.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalteto.test.activty.DatiActivity;
import com.zalteto.test.activty.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void launcherShowsTheNineTopics() {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    // The fragment's nine labels are the only texts in the window, and they appear in this order.
    assertEquals(Arrays.asList("简单题", "容易题", "一般题", "判断题", "单选题", "多选题", "图形题", "已做题", "未做题"),
        Screens.texts(main.getWindow().getDecorView()));
  }

  /** Each topic button opens the quiz titled with its name, holding that topic's questions. */
  @Test
  public void topicButtonsOpenTheirTopics() {
    // iv9, the done topic, starts empty, so it is tested on its own below.
    int[] buttons = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv10};
    List<String> titles = Arrays.asList("简单题", "容易题", "一般题", "判断题", "单选题", "多选题", "图形题", "未做题");
    // difficulty 0-2, 1-4, 3-10; judge, single, multi; with a picture; not done: all twelve
    List<String> counts = Arrays.asList("1/5", "1/7", "1/7", "1/4", "1/5", "1/3", "1/1", "1/12");
    // Button i must open title i with count i; "1/n" means the first of n questions.
    for (int i = 0; i < buttons.length; i++) {
      int button = buttons[i];
      // Screens.start runs the starter on the launcher and returns the DatiActivity it opened.
      DatiActivity quiz = Screens.start(DatiActivity.class, main -> Screens.tap(main.findViewById(button)));
      assertEquals(titles.get(i), ((QMUITopBarLayout) quiz.findViewById(R.id.topbar)).getTopBar().getTitle());
      // The title is the assertion message, so a failure names the topic.
      assertEquals(titles.get(i), counts.get(i), ((TextView) quiz.findViewById(R.id.tvPosition)).getText().toString());
    }
  }

  @Test
  public void doneTopicHoldsTheAnsweredQuestions() {
    DatiActivity quiz = Screens.start(DatiActivity.class, main -> Screens.tap(main.findViewById(R.id.iv9)));
    // Nothing has been answered yet, so the done topic shows its empty view.
    assertEquals(TextView.VISIBLE, quiz.findViewById(R.id.tv_empty).getVisibility());

    DatiActivity judge = Screens.start(DatiActivity.class, main -> Screens.tap(main.findViewById(R.id.iv5)));
    // Answering one judge question marks it done, so the done topic then holds exactly one
    // question.
    Screens.tap(judge.findViewById(R.id.cbA));
    quiz = Screens.start(DatiActivity.class, main -> Screens.tap(main.findViewById(R.id.iv9)));
    assertEquals("1/1", ((TextView) quiz.findViewById(R.id.tvPosition)).getText().toString());
  }

  @Test
  public void feedbackIsSubmitted() {
    FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
    EditText content = feedback.findViewById(R.id.etContent);
    content.setText("希望增加更多题目");
    // Submitting shows a success tip and clears the input box.
    Screens.tap(feedback.findViewById(R.id.btnSubmit));
    assertTrue(Screens.dialogTexts().contains("提交成功"));
    assertEquals("", content.getText().toString());
  }
}
