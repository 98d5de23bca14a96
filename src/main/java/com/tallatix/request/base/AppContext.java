package com.tallatix.request.base;

import android.content.Context;

/**
 * The application context, set once by the Application at start.
 */
public final class AppContext {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
