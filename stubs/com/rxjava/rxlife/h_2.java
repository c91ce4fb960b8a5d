package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * STAND-IN for the obfuscated library's scope: ties a request to a screen, so that its answer is
 * dropped once the screen is destroyed.
 */
public final class h_2 {

  private final LifecycleOwner owner;

  private h_2(LifecycleOwner owner) {
    this.owner = owner;
  }

  public static h_2 c(LifecycleOwner owner) {
    return new h_2(owner);
  }

  boolean isAlive() {
    return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED);
  }
}
