/*
 * Smoke run that builds the launcher activity through create, start and resume, then prints the
 * visible texts of its window as Screens.texts gathers them; it asserts nothing.
 */
package com.zalteto.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a launcher would, and prints the texts on its screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    System.out.println("MainActivity shows: " + Screens.texts(activity.getWindow().getDecorView()));
  }
}
