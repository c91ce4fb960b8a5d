/*
 * Holds the running Application in a static field set by onCreate, so static stores can reach a
 * context; before onCreate, getInstance() returns null.
 */
package com.zalteto.test;

import android.app.Application;

/**
 * Gives the stores (questions, exam stats, user) the application context.
 */
public class App extends Application {

  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
