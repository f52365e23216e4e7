package com.obrato.vita;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
