package com.ixbevio.busmi;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
