/* Stand-in for the Cocos2d-x engine's Cocos2dxRenderer, which no Maven registry serves. No native
 * engine draws here: the renderer only clears the frame, and it reports the engine as initialised
 * the first time its view resumes, the way the native side does through NativeCallbackCenter. */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.tallatix.coc.extra.NativeCallbackCenter;
import com.tallatix.coc.extra.OnNativeCallbackListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    /** A translucent renderer shows the views behind its surface (the preview over its background). */
    final boolean mTranslucent;
    private int mScreenWidth;
    private int mScreenHeight;
    private OnNativeCallbackListener mListener;
    private boolean mInitialized;

    public Cocos2dxRenderer(boolean translucent) {
        mTranslucent = translucent;
    }

    public void setScreenWidthAndHeight(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public void setOnNativeCallbackListener(OnNativeCallbackListener listener) {
        mListener = listener;
    }

    void handleOnResume() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        Log.d("cocos2dx", "engine initialised at " + mScreenWidth + "x" + mScreenHeight);
        NativeCallbackCenter.onEngineInitialized(mListener);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!Cocos2dxHelper.sPaused) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
    }
}
