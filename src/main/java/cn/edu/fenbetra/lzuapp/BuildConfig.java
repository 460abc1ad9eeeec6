package cn.edu.fenbetra.lzuapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
