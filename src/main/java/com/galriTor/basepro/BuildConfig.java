package com.galriTor.basepro;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String HOST = "https://api.example/appClient/";
    public static final String LIBRARY_PACKAGE_NAME = "com.galriTor.basepro";
}
