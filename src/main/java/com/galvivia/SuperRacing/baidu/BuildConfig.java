package com.galvivia.SuperRacing.baidu;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
