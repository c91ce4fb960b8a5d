/*
 * Static counters kept in the "exam_stats" preferences and reached through App's context. Callers
 * must call incrementExamCount() before updateAverageScore(), so that the count already includes
 * the new exam.
 */
package com.zalteto.test.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalteto.test.App;

/**
 * The submitted exams: how many, the top score and the average score.
 */
public class ExamStats {

  private static final String PREFS = "exam_stats";
  private static final String COUNT = "count";
  private static final String TOP_SCORE = "top_score";
  private static final String AVERAGE_SCORE = "average_score";

  private static SharedPreferences prefs() {
    return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public static void incrementExamCount() {
    prefs().edit().putInt(COUNT, prefs().getInt(COUNT, 0) + 1).apply();
  }

  public static float getTopScore() {
    return prefs().getFloat(TOP_SCORE, 0);
  }

  public static void setTopScore(float score) {
    prefs().edit().putFloat(TOP_SCORE, score).apply();
  }

  /** Folds the score into the average, counting the exam that incrementExamCount() added. */
  public static void updateAverageScore(float score) {
    // The default of 1 keeps the divisor non-zero if the count was never incremented.
    int count = prefs().getInt(COUNT, 1);
    float average = prefs().getFloat(AVERAGE_SCORE, 0);
    // Running mean: with an average of 2 after one exam and the count now 2, a score of 0 gives 2
    // + (0 - 2) / 2 = 1.
    prefs().edit().putFloat(AVERAGE_SCORE, average + (score - average) / count).apply();
  }
}
