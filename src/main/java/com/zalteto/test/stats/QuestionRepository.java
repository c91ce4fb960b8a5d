/*
 * Static access to the question table. Each query or update opens the database through a new
 * Helper; the first time the database file is created, the Helper runs every non-blank line of
 * assets/questions.sql as SQL. query() turns each row into a QuestionEntity, and update() runs one
 * write statement. The flag columns written by saveAnswerState and saveCollectState drive the
 * wrong, collected, done and undone lists.
 */
package com.zalteto.test.stats;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalteto.test.App;
import com.zalteto.test.entity.QuestionEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The question bank: an SQLite database made on first use from assets/questions.sql, one statement
 * a line.
 */
public class QuestionRepository {

  private static final String DATABASE = "questions.db";
  private static final String SCHEMA = "questions.sql";

  /**
   * Builds the database from the schema asset and keeps the context that reads it.
   */
  private static class Helper extends SQLiteOpenHelper {

    private final Context context;

    Helper(Context context) {
      // Version 1 with no upgrade steps, so onCreate runs only while the database file does not
      // exist yet.
      super(context, DATABASE, null, 1);
      this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // SQLiteOpenHelper runs onCreate inside a transaction, so a failure part-way leaves no
      // version set and the next open tries again.
      try (BufferedReader reader = new BufferedReader(
          new InputStreamReader(context.getAssets().open(SCHEMA), StandardCharsets.UTF_8))) {
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
          // Blank lines are skipped; every other line must be one complete statement, because
          // execSQL runs a single statement.
          if (!line.trim().isEmpty()) {
            db.execSQL(line);
          }
        }
      } catch (IOException e) {
        // onCreate cannot throw IOException, so an unreadable asset becomes an unchecked error.
        throw new IllegalStateException("cannot read " + SCHEMA, e);
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }

  private static SQLiteDatabase open() {
    // Each call creates a new helper and connection, and the caller closes it.
    return new Helper(App.getInstance()).getWritableDatabase();
  }

  private static List<QuestionEntity> query(String where, Object... args) {
    // rawQuery binds only strings, so every argument goes through String.valueOf; for example, a
    // limit of 3 is passed as "3".
    String[] values = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      values[i] = String.valueOf(args[i]);
    }
    List<QuestionEntity> questions = new ArrayList<>();
    // The where text is pasted into the SQL, so it also carries any ORDER BY or LIMIT, and only
    // the ? values are bound. Try-with-resources closes the cursor and then the database, even if
    // the mapping throws.
    try (SQLiteDatabase db = open(); Cursor cursor = db.rawQuery("SELECT * FROM question WHERE " + where, values)) {
      while (cursor.moveToNext()) {
        QuestionEntity q = new QuestionEntity();
        // getColumnIndexOrThrow fails at once if the schema lacks a column, instead of reading
        // index -1.
        q.ID = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
        q.kemu = cursor.getInt(cursor.getColumnIndexOrThrow("kemu"));
        q.Type = cursor.getInt(cursor.getColumnIndexOrThrow("Type"));
        q.difficulty = cursor.getInt(cursor.getColumnIndexOrThrow("difficulty"));
        q.Question = cursor.getString(cursor.getColumnIndexOrThrow("Question"));
        q.An1 = cursor.getString(cursor.getColumnIndexOrThrow("An1"));
        q.An2 = cursor.getString(cursor.getColumnIndexOrThrow("An2"));
        q.An3 = cursor.getString(cursor.getColumnIndexOrThrow("An3"));
        q.An4 = cursor.getString(cursor.getColumnIndexOrThrow("An4"));
        q.AnswerTrue = cursor.getString(cursor.getColumnIndexOrThrow("AnswerTrue"));
        q.explain = cursor.getString(cursor.getColumnIndexOrThrow("explain"));
        q.sinaimg = cursor.getString(cursor.getColumnIndexOrThrow("sinaimg"));
        q.isDid = cursor.getInt(cursor.getColumnIndexOrThrow("isDid"));
        q.isError = cursor.getInt(cursor.getColumnIndexOrThrow("isError"));
        q.isCollect = cursor.getInt(cursor.getColumnIndexOrThrow("isCollect"));
        questions.add(q);
      }
    }
    return questions;
  }

  private static void update(String sql, Object... args) {
    try (SQLiteDatabase db = open()) {
      // Unlike query(), the arguments are bound as given, without being turned into strings.
      db.execSQL(sql, args);
    }
  }

  /** The first limit questions of the subject, in ID order. */
  public static List<QuestionEntity> getQuestions(int kemu, int limit) {
    // For example, getQuestions(4, 3) returns the first three subject-4 rows by ID; a limit above
    // the row count returns every row.
    return query("kemu = ? ORDER BY ID LIMIT ?", kemu, limit);
  }

  public static List<QuestionEntity> getRandomQuestions(int kemu, int limit) {
    // RANDOM() reorders the rows on every call, and the LIMIT caps the count: asking for 10 from a
    // subject with four questions returns four.
    return query("kemu = ? ORDER BY RANDOM() LIMIT ?", kemu, limit);
  }

  public static List<QuestionEntity> getCollectedQuestions() {
    return query("isCollect = 1");
  }

  public static List<QuestionEntity> getWrongQuestions() {
    return query("isError = 1");
  }

  /** Topic flags 1 to 3 are the question types: judge, single, multi. */
  public static List<QuestionEntity> getTopicQuestions(int type) {
    // The type passes straight through, so only 1, 2 or 3 match any rows.
    return query("Type = ?", type);
  }

  /** Questions with a picture. */
  public static List<QuestionEntity> getPictureQuestions() {
    // Rows whose sinaimg is NULL are also left out, because NULL != '' never evaluates to true.
    return query("sinaimg != ''");
  }

  /** Questions already done. */
  public static List<QuestionEntity> getDoneQuestions() {
    return query("isDid = 1");
  }

  /** Questions not done yet. */
  public static List<QuestionEntity> getUndoneQuestions() {
    return query("isDid = 0");
  }

  /** Questions whose difficulty lies from min to max. */
  public static List<QuestionEntity> getQuestionsInRange(int min, int max) {
    // BETWEEN includes both ends: 3 to 10 keeps rows with difficulty 3 and 10.
    return query("difficulty BETWEEN ? AND ?", min, max);
  }

  public static void saveAnswerState(QuestionEntity question) {
    // Writes back the flags the caller set on the entity, keyed by ID; other columns are left
    // alone.
    update("UPDATE question SET isDid = ?, isError = ? WHERE ID = ?", question.isDid, question.isError, question.ID);
  }

  public static void saveCollectState(QuestionEntity question) {
    // Collecting and uncollecting both go through here, so the collected list follows the entity's
    // current isCollect.
    update("UPDATE question SET isCollect = ? WHERE ID = ?", question.isCollect, question.ID);
  }
}
