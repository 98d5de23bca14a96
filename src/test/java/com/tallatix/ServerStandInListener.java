package com.tallatix;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import wallpaperapi.WallpaperApiServer;

/**
 * Starts the app's server stand-in on 127.0.0.1 (a free port) before any test or the start runs,
 * and points the app's HTTP at it through the JVM proxy setting, before the application exists.
 */
public class ServerStandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        WallpaperApiServer server = WallpaperApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
}
