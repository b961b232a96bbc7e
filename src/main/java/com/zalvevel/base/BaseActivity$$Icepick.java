/*
 * Copies the screenLocked flag of a BaseActivity into and out of a Bundle, keyed under this
 * class's name prefix. It chains to the superclass injector so inherited state is handled too. A
 * null bundle is ignored on restore, for example on first launch.
 */
package com.zalvevel.base;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity$$Icepick<T extends BaseActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.zalvevel.base.BaseActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.screenLocked = H.getBoxedBoolean(state, "screenLocked");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedBoolean(state, "screenLocked", target.screenLocked);
  }
}
