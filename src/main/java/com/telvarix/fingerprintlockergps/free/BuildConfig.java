package com.telvarix.fingerprintlockergps.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
