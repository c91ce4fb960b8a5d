package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * STAND-IN for RxLife's request tied to a screen: subscribe(observer) runs it and hands the answer,
 * or the failure, to the observer, unless the screen is destroyed by then.
 */
public final class ObservableLife<T> {

  private final Observable<T> upstream;
  private final LifecycleOwner owner;

  ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
    this.upstream = upstream;
    this.owner = owner;
  }

  /**
   * Unlike RxLife, which disposes the subscription once the screen is destroyed, this stub lets
   * the request run on and only drops the callbacks that come after.
   */
  public void subscribe(Observer<? super T> observer) {
    upstream.subscribe(new Observer<T>() {
      @Override
      public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
      }

      @Override
      public void onNext(T value) {
        if (isAlive()) {
          observer.onNext(value);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (isAlive()) {
          observer.onError(e);
        }
      }

      @Override
      public void onComplete() {
        if (isAlive()) {
          observer.onComplete();
        }
      }
    });
  }

  private boolean isAlive() {
    return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED);
  }
}
