package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * STAND-IN for RxLife, which can't be had: toMain(screen) ties a request to a screen, so that its
 * answer comes on the main thread and is dropped once the screen is destroyed.
 */
public final class RxLife {

  private RxLife() {
  }

  public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
    Scheduler mainThread = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    return upstream -> new ObservableLife<>(upstream.observeOn(mainThread), owner);
  }
}
