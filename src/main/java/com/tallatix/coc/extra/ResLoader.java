package com.tallatix.coc.extra;

import android.os.Handler;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.IResourceLoader;

/**
 * Loads wallpaper resources into the Cocos2d-x engine. A scene is described by lwp.xml in its dir
 * (lwp/lwp.xml in a zip package); the async loads and commands answer on the main thread.
 */
public class ResLoader implements IResourceLoader {
    private static final String SCENE_FILE = "lwp.xml";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void addSpritesByResDir(String resDir, String fileName, boolean clear) {
        Cocos2dxHelper.addSprites(resDir, fileName, clear);
    }

    @Override
    public void addSpritesByResZip(String zip, String fileName, boolean clear) {
        Cocos2dxHelper.addSprites(zip, fileName, clear);
    }

    @Override
    public void loadResDirAysc(final String path, final boolean isDel, final OnReplaceSenceListener onReplaceSenceListener) {
        onReplaceSenceListener.onReplaceStart();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A scene that cannot be read leaves the old one, without onReplaceEnd.
                if (Cocos2dxHelper.addSprites(path, SCENE_FILE, isDel)) {
                    onReplaceSenceListener.onReplaceEnd();
                }
            }
        });
    }

    @Override
    public void loadResZipAysc(final String zip) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Cocos2dxHelper.addSprites(zip, "lwp/" + SCENE_FILE, true);
            }
        });
    }

    @Override
    public void sendCommandEvent(final String cmdKey, final String[] cmdParams, final OnCommandEventListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCommandEvent(cmdKey, Cocos2dxHelper.sendCommand(cmdKey, cmdParams));
            }
        });
    }

    @Override
    public void exit() {
        Cocos2dxHelper.end();
    }
}
