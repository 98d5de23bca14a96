/*
 * Builds a screen around an embedded Cocos2d-x GL view. Subclasses supply the layout and view ids,
 * while this class sizes the renderer to the display and has engine callbacks report back here.
 * Lifecycle pauses and resumes go to both the engine helper and the view. Scene reloads and
 * commands are handed to a ResLoader, and two hooks let subclasses act before the layout is set
 * and after the engine is wired.
 */
package com.tallatix.coc.extra;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;

import com.tallatix.activity.BaseActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.IResourceLoader;

/**
 * An activity whose layout holds a Cocos2d-x view. The engine reports back to this activity as its
 * OnNativeCallbackListener; subclasses register with NativeCallbackCenter themselves.
 */
public abstract class CustomCocos2dxLayerActivity extends BaseActivity implements OnNativeCallbackListener,
        Cocos2dxHelper.Cocos2dxHelperListener {
    private final IResourceLoader mLoader = new ResLoader();
    private Cocos2dxGLSurfaceView mGLSurfaceView;

    protected abstract int getLayoutId();

    protected abstract int getCocos2dxGLSurfaceViewId();

    protected abstract int getCocos2dxEditTextId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so this hook cannot reach any view of the layout yet.
        onStartCreateView(savedInstanceState);
        setContentView(getLayoutId());

        // The layout from getLayoutId must hold a view with this id, or mGLSurfaceView is null and
        // the next line throws.
        mGLSurfaceView = findViewById(getCocos2dxGLSurfaceViewId());
        // RGBA 8-8-8-8 so the translucent preview shows the background behind it.
        mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        Cocos2dxRenderer renderer = new Cocos2dxRenderer(true);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        renderer.setScreenWidthAndHeight(metrics.widthPixels, metrics.heightPixels);
        // Scene reloads and commands from the engine arrive in onReloadSceneByResDir and
        // onSendCommandEvent below.
        renderer.setOnNativeCallbackListener(this);
        mGLSurfaceView.setCocos2dxRenderer(renderer);
        // The helper gets this activity as both context and listener, so showDialog and
        // runOnGLThread here serve the engine.
        Cocos2dxHelper.init(this, this);

        // Called once the view is configured, so an override sees a wired engine.
        onFinishedCreateView(savedInstanceState);
    }

    protected void onStartCreateView(Bundle savedInstanceState) {
    }

    protected void onFinishedCreateView(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxHelper.onResume();
        mGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Cocos2dxHelper.onPause();
        mGLSurfaceView.onPause();
    }

    @Override
    public void onReloadSceneByResDir(String path, boolean reload, OnReplaceSenceListener onReplaceSenceListener) {
        mLoader.loadResDirAysc(path, reload, onReplaceSenceListener);
    }

    @Override
    public void onSendCommandEvent(String cmdKey, String[] cmdParams, OnCommandEventListener listener) {
        mLoader.sendCommandEvent(cmdKey, cmdParams, listener);
    }

    @Override
    public void showDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength) {
        // The layer has no text input (see getCocos2dxEditTextId).
    }

    @Override
    public void runOnGLThread(Runnable r) {
        // Queues r on the GL surface's render thread instead of running it on the caller's thread.
        mGLSurfaceView.queueEvent(r);
    }
}
