/* Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView, which no Maven registry serves. Where no
 * GL surface is ever created (Robolectric), resuming the view is what reports the engine as
 * initialised, on the main thread. */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Cocos2dxRenderer mRenderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        mRenderer = renderer;
        if (renderer.mTranslucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setRenderer(renderer);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mRenderer.handleOnResume();
            }
        });
    }
}
