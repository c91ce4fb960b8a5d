package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import f.a.a.g.a;

import java.util.concurrent.Callable;

/**
 * STAND-IN for the obfuscated library's request that is ready to run: c(observer) runs it on a
 * thread of its own and hands the answer, or the failure, to the observer on the main thread.
 */
public class f_2<T> {

  private final Callable<T> request;
  private h_2 scope;

  public f_2(Callable<T> request) {
    this.request = request;
  }

  /** Ties the request to a screen: once that is destroyed, the observer hears nothing. */
  public f_2<T> g(h_2 scope) {
    this.scope = scope;
    return this;
  }

  public void c(a<T> observer) {
    new Thread(() -> {
      try {
        T answer = request.call();
        deliver(() -> {
          observer.h(answer);
          observer.a();
        });
      } catch (Exception e) {
        deliver(() -> observer.onError(e));
      }
    }).start();
  }

  private void deliver(Runnable call) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (scope == null || scope.isAlive()) {
        call.run();
      }
    });
  }
}
