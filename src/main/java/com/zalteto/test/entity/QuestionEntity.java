/*
 * Plain row object that QuestionRepository.query fills column by column. isDid, isError and
 * isCollect are 0/1 flags that callers change and then write back with the repository's save
 * methods.
 */
package com.zalteto.test.entity;

/**
 * One question of the bank. Options and answers are digits 1 to 4 for A to D; a judge question
 * has 1 for right and 2 for wrong.
 */
public class QuestionEntity {

  /**
   * Values of Type; getTypeName() treats any other value as a single-choice question.
   */
  public static final int TYPE_JUDGE = 1;
  public static final int TYPE_SINGLE = 2;
  public static final int TYPE_MULTI = 3;

  public int ID;
  /** Subject: 1 or 4. */
  public int kemu;
  public int Type;
  /** 0 (easiest) to 10. */
  public int difficulty;
  public String Question;
  public String An1;
  public String An2;
  public String An3;
  public String An4;
  /** The right option digits in A-to-D order, e.g. "13". */
  public String AnswerTrue;
  public String explain;
  /** A picture's file name under assets, or "" for none. */
  public String sinaimg;
  /**
   * Flags queried as 1 or 0: done, answered wrongly, and collected.
   */
  public int isDid;
  public int isError;
  public int isCollect;

  public boolean isJudge() {
    return Type == TYPE_JUDGE;
  }

  public boolean isMulti() {
    return Type == TYPE_MULTI;
  }

  public String getTypeName() {
    // A Type of 2 or any unknown Type falls through to the single-choice label.
    switch (Type) {
      case TYPE_JUDGE:
        return "判断题";
      case TYPE_MULTI:
        return "多选题";
      default:
        return "单选题";
    }
  }

  /** The answer as letters: "13" gives "AC". */
  public String getShowAnswer() {
    StringBuilder letters = new StringBuilder();
    for (char digit : AnswerTrue.toCharArray()) {
      // A digit becomes a letter by its offset from '1': '3' gives 'A' + 2 = 'C'. AnswerTrue must
      // not be null.
      letters.append((char) ('A' + digit - '1'));
    }
    return letters.toString();
  }
}
