package com.lanveno.lssw.child;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
