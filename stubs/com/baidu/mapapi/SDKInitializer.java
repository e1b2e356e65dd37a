// Stand-in for the Baidu map SDK's SDKInitializer: records privacy consent and the application
// context that the map stand-in loads its icons with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreed;
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context ctx) {
        if (!agreed) throw new IllegalStateException("privacy not agreed before SDKInitializer.initialize");
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    /** The context given to initialize; the map stand-in needs it for resources. */
    public static Context getContext() {
        if (context == null) throw new IllegalStateException("SDKInitializer.initialize not called");
        return context;
    }
}
