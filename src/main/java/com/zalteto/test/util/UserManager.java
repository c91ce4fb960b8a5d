/*
 * Singleton that reads and writes the single "user" key of the "user" preferences as Gson JSON.
 * Each call fetches the preferences through App, so it works only after App.onCreate.
 */
package com.zalteto.test.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalteto.test.App;
import com.zalteto.test.loginAndVip.model.User;

/**
 * The logged-in user, kept as JSON in SharedPreferences.
 */
public class UserManager {

  private static final String PREFS = "user";
  private static final String USER = "user";
  private static final UserManager INSTANCE = new UserManager();

  private final Gson gson = new Gson();

  public static UserManager getInstance() {
    return INSTANCE;
  }

  private SharedPreferences prefs() {
    return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** The stored user, or null when nobody has logged in. */
  public User getUser() {
    // With no stored string, Gson.fromJson receives null and returns null.
    return gson.fromJson(prefs().getString(USER, null), User.class);
  }

  public void saveUser(User user) {
    // apply() updates the in-memory preferences at once, so getUser() sees the new user straight
    // away while the disk write finishes later.
    prefs().edit().putString(USER, gson.toJson(user)).apply();
  }
}
