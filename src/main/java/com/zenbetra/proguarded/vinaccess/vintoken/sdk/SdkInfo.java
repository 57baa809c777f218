package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * The build-time library configuration.
 */
public final class SdkInfo {

    /**
     * The application identifier of the library.
     */
    public static final String APPLICATION_ID = "com.zenbetra.vinaccess.vintoken.sdk";

    /**
     * The build type identifier of the library.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The current version code of the library build.
     */
    public static final int VERSION_CODE = 37;


    /**
     * The current version name of the library build.
     */
    public static final String VERSION_NAME = "1.20";


    /**
     * The current state of the debug mode.
     */
    public static final boolean DEBUG = false;
}
