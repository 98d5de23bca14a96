package com.tallatix.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MarketLauncher {

    /**
     * Opens the store page of pkgName; without a store app, its web page.
     */
    public static void openMarket(Context context, String pkgName) {
        try {
            openUrl(context, "market://details?id=" + pkgName);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + pkgName);
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The recommendation service keys its picks by the asking app's package.
     */
    public static String getRecommendTag(Context context) {
        return context.getPackageName();
    }
}
