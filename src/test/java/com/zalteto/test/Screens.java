/*
 * Drives app screens as a user would inside Robolectric tests: start opens the launcher activity,
 * lets the caller trigger a navigation and sets up the activity started from it. Taps and waits
 * end in idle, which runs what is queued on the main looper, so handlers and posted answers take
 * effect before the test reads texts or dialogs.
 */
package com.zalteto.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the tests do as a user: start screens, tap, read texts and dialogs. */
final class Screens {

  private Screens() {
  }

  /** Runs starter from the app's launcher screen and brings up the screen that it started. */
  static <T extends Activity> T start(Class<T> type, Consumer<Activity> starter) {
    Activity main = Robolectric.setupActivity(MainActivity.class);
    starter.accept(main);
    return started(main, type);
  }

  static <T extends Activity> T started(Activity from, Class<T> type) {
    // Robolectric removes the intent as it hands it out, so each call gets the next activity that
    // from started.
    Intent intent = shadowOf(from).getNextStartedActivity();
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Taps the view, then lets the main thread run what the tap posted. */
  static void tap(View view) {
    view.performClick();
    idle();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the main thread run until the condition holds (work on other threads included). */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Gives up after 500 rounds of 20 ms, about ten seconds, and returns without failing, so the
    // caller has to check the condition again.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      idle();
    }
  }

  static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    // isShown needs the view and all its parents to be visible, so hidden parts are left out;
    // buttons are TextViews, so their labels count too.
    if (view instanceof TextView && view.isShown()) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /** The texts of the dialog or tip shown last, or none when it is closed. */
  static List<String> dialogTexts() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
  }

  /** Taps the button with that text in the dialog shown last. */
  static void tapInDialog(String text) {
    tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
  }

  private static boolean tapText(View view, String text) {
    // Unlike texts, this also matches hidden views, and the first match in depth-first order wins;
    // returning true stops the search.
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      tap(view);
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (tapText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
