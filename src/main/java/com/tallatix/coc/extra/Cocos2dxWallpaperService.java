/*
 * Runs a Cocos2d-x scene as an Android live wallpaper. onCreateEngine builds a Cocos2dxEngine
 * whose GL surface view draws into the engine's surface holder. Resource loading and command calls
 * are forwarded to a ResLoader, and GOTO requests from InsideMethodHelper open a URI via an
 * activity. Each engine registers with NativeCallbackCenter and _runningEngineList when built, and
 * building a new engine marks the older ones paused, which stops their frames and drops their
 * GL-thread tasks. Visibility changes drive loading, resume and pause; the engine's onDestroy
 * unregisters it, while the service's onDestroy ends Cocos2dxHelper and terminates the process.
 */
package com.tallatix.coc.extra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.IResourceLoader;

public abstract class Cocos2dxWallpaperService extends WallpaperService implements IResourceLoader, OnBatteryChangeListener, OnMethodInsideListener {
    private BatteryReceiver batteryReceiver;
    /**
     * Every resource and command method of the service and its engines forwards to this loader.
     */
    private IResourceLoader _loader = new ResLoader();
    /**
     * Holds only the most recently created engine; each onCreateEngine call overwrites it.
     */
    private Cocos2dxEngine cocos2dxEngine;
    /**
     * Created in onCreateEngine; runInsideMethodGetVoid posts to it, so a GOTO needs an engine to
     * have been created first.
     */
    private Handler mHandler;

    /**
     * Engines created and not yet destroyed: the engine constructor adds to it and the engine's
     * onDestroy removes from it.
     */
    private List<Cocos2dxEngine> _runningEngineList = new LinkedList<Cocos2dxEngine>();

    static {
        // Replaces the process-wide default handler and hands each uncaught exception on to the
        // one it replaced, so the platform's crash handling still runs.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public void addSpritesByResDir(String resDir, String fileName, boolean clear)
    {
        _loader.addSpritesByResDir(resDir, fileName, clear);
    }

    public void addSpritesByResZip(String zip, String fileName, boolean clear)
    {
        _loader.addSpritesByResZip(zip, fileName, clear);
    }

    protected abstract String getWallpaperResDirPath();

    protected abstract boolean getWallpaperRelease();

    protected abstract OnReplaceSenceListener getWallpaperOnReplaceSenceListener();

    /**
     * Loader exceptions are printed and swallowed, so the caller gets no signal that loading
     * failed.
     */
    public void loadResDirAysc(String path, boolean isDel, OnReplaceSenceListener onReplaceSenceListener)
    {
        try
        {
            _loader.loadResDirAysc(path, isDel, onReplaceSenceListener);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void loadResZipAysc(String zip)
    {
        try
        {
            _loader.loadResZipAysc(zip);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Also makes this service the InsideMethodHelper listener, replacing any earlier one, and
     * replaces mHandler on every call.
     */
    @Override
    public final Engine onCreateEngine()
    {
        Log.d("LivewWallpaperService", "LivewWallpaperService onCreateEngine");
        mHandler = new Handler();
        InsideMethodHelper.setMethodRunListener(this);
        cocos2dxEngine = new Cocos2dxEngine();

        return cocos2dxEngine;
    }

    @Override
    public void runInsideMethodGetVoid(String methodName, final String[] params) {
        // Only GOTO is handled; params[0] is parsed as the URI. NEW_TASK is required when starting
        // an activity from a Service context.
        if (methodName.equals("GOTO")) {
            // Posting runs startActivity on the handler's thread, whatever thread delivered the
            // call.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(params[0]));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Each engine owns its own renderer and GL surface view and is registered as a native callback
     * listener so native code can reach it.
     */
    protected class Cocos2dxEngine extends Engine implements Cocos2dxHelper.Cocos2dxHelperListener, OnNativeCallbackListener
    {
        private Cocos2dxRenderer _renderer;
        /**
         * Together with _isPause this gates both drawing in MyRenderer and task queuing in
         * runOnGLThread.
         */
        private boolean _isFinished = false;

        private boolean isLoaded = false;

        private boolean _isPause = false;

        private String resPath = "";

        private MySurfaceView _surfaceView;
        /**
         * Pauses every engine already running, then registers this one; the contains check
         * prevents a duplicate list entry.
         */
        public Cocos2dxEngine() {

            for (Cocos2dxEngine engine : _runningEngineList) {
                engine._isPause = true;
            }

            if (!_runningEngineList.contains(this)) {
                _runningEngineList.add(this);
            }
            NativeCallbackCenter.setListener(this);
        }

        /**
         * Uses reflection to call getRealMetrics, whose height includes system bars; on any
         * exception it prints the trace and returns 0, which is then passed on as the screen
         * height.
         */
        private int getRealHeight() {
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int realHeight = 0;
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                Class displayClass = Class.forName("android.view.Display");
                Method getRealMetrics = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
                getRealMetrics.invoke(display, metrics);
                realHeight = metrics.heightPixels;
            }catch (Exception e) {
                e.printStackTrace();
            }
            return realHeight;
        }


        @Override
        public void onCreate(SurfaceHolder surfaceHolder)
        {
            super.onCreate(surfaceHolder);
            try
            {
                Log.d("LivewWallpaperService", "LivewWallpaperService Cocos2dxEngine onCreate hascode is " + this.hashCode());
                // The renderer gets its size and callback listener here, before it is attached to
                // the surface view.
                _renderer = new MyRenderer();
                getResources();
                WindowManager manager = (WindowManager)
                        getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                int height = getRealHeight();
                _renderer.setScreenWidthAndHeight(width,height);
                _renderer.setOnNativeCallbackListener(this);
                _surfaceView = new MySurfaceView(Cocos2dxWallpaperService.this);
                // Requests 8 bits per RGBA channel, a 16-bit depth buffer and no stencil.
                _surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                _surfaceView.setCocos2dxRenderer(_renderer);
                // 初始化引擎
                Cocos2dxHelper.init(Cocos2dxWallpaperService.this, this);
                // 接收Touch事件
                setTouchEventsEnabled(true);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroy()
        {
            Log.d("LivewWallpaperService", "LivewWallpaperService Cocos2dxEngine onDestroy  hascode is " + this.hashCode());

            // The flags are set before teardown, so any frame or GL task arriving during it is
            // skipped.
            _isFinished = true;
            _isPause = true;
            isLoaded = false;
            _runningEngineList.remove(this);
            super.onDestroy();
            _surfaceView.onDestroy();
            // The service's exit hook runs once per destroyed engine, not once per service.
            Cocos2dxWallpaperService.this.exit();
            // Removes this engine from NativeCallbackCenter so later native callbacks no longer
            // reach it.
            NativeCallbackCenter.release(this);

        }

        /**
         * Both dialog requests do nothing in this engine.
         */
        public void showDialog(String title, String message)
        {
        }

        public void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength)
        {

        }


        @Override
        public void runOnGLThread(Runnable r)
        {
            // A runnable arriving while the engine is paused or finished is dropped, not deferred.
            if (!_isFinished && !_isPause)
            {
                _surfaceView.queueEvent(r);
            }
        }

        /**
         * Reads the resource path and load settings from the subclass and starts an asynchronous
         * load; any exception, including one from those getters, is printed and swallowed.
         */
        @Override
        public final void onEngineInitialized()
        {
            try {
                String tempPath = getWallpaperResDirPath();
                Log.d("LivewWallpaperService", "LivewWallpaperService onEngineInitialized start tempPath is "
                        + tempPath + " hascode is " + this.hashCode() + " isloaded is " +isLoaded + " isPreview is " + isPreview());
                // "passerror" and an empty path both skip loading and leave isLoaded false.
                if("passerror".equals(tempPath))
                {
                    return;
                }
                if (TextUtils.isEmpty(tempPath))
                {
                    return;
                }

                resPath = tempPath;
                Log.d("LivewWallpaperService", "LivewWallpaperService onEngineInitialized path is " + resPath + " hascode is " + this.hashCode());
                loadResDirAysc(resPath, getWallpaperRelease(), getWallpaperOnReplaceSenceListener());
                isLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible)
        {
            super.onVisibilityChanged(visible);
            Log.d("LivewWallpaperService", "LivewWallpaperService Cocos2dxEngine onVisibilityChanged=" + visible  + " hascode is " + this.hashCode());
            if (visible)
            {
                // Called on every visible transition and isLoaded is not consulted, so resources
                // load again each time.
                onEngineInitialized();
                // Resumes the helper and the view before clearing _isPause so frames draw again;
                // the subclass hook runs last.
                Cocos2dxHelper.onResume();
                _surfaceView.onResume();
                _isPause = false;
                Cocos2dxWallpaperService.this.onResume();
            } else
            {
                // Pause mirrors resume: the helper and view pause, the flag is set, then the
                // subclass hook runs.
                Cocos2dxHelper.onPause();
                _surfaceView.onPause();
                _isPause = true;
                Cocos2dxWallpaperService.this.onPause();

            }
        }

        /**
         * Goes to the loader directly, without the service's loadResDirAysc wrapper.
         */
        @Override
        public final void onReloadSceneByResDir(String path, boolean reload, OnReplaceSenceListener onReplaceSenceListener)
        {
            try
            {
                Log.d("LivewWallpaperService", "LivewWallpaperService onReloadSceneByResDir hascode is " + this.hashCode());
                _loader.loadResDirAysc(path, reload, onReplaceSenceListener);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Forwards to the service's sendCommandEvent, which already catches exceptions, so this
         * try is a second layer.
         */
        @Override
        public void onSendCommandEvent(String cmdKey, String[] cmdParams, OnCommandEventListener listener)
        {
            try
            {
                sendCommandEvent(cmdKey, cmdParams, listener);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        /**
         * getHolder returns the wallpaper engine's surface holder, so the GL view renders onto the
         * wallpaper surface.
         */
        private class MySurfaceView extends Cocos2dxGLSurfaceView
        {

            public MySurfaceView(Context context)
            {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder()
            {
                return Cocos2dxEngine.this.getSurfaceHolder();
            }


            /**
             * Runs the view's detach teardown directly; the engine calls this from its own
             * onDestroy.
             */
            public void onDestroy()
            {
                super.onDetachedFromWindow();
            }
        }

        private class MyRenderer extends Cocos2dxRenderer
        {
            public MyRenderer()
            {
                super(false);
            }

            @Override
            public void onDrawFrame(GL10 gl)
            {
                // Skips drawing while the engine is paused or finished, leaving the last frame on
                // screen.
                if (!_isFinished && !_isPause)
                {
                    super.onDrawFrame(gl);
                }
            }
        }

        /**
         * Forwards each touch to the GL view so the scene receives it; delivery was enabled by
         * setTouchEventsEnabled in onCreate.
         */
        @Override
        public void onTouchEvent(MotionEvent event)
        {
            super.onTouchEvent(event);
            _surfaceView.onTouchEvent(event);
        }

    }

    /**
     * Subclass hook called after an engine becomes invisible; the default does nothing.
     */
    protected void onPause()
    {
    }

    /**
     * Subclass hook called after an engine becomes visible; the default does nothing.
     */
    protected void onResume()
    {
    }

    /**
     * Battery changes are ignored, and final stops subclasses from handling them.
     */
    @Override
    public final void onBatteryChange(String level, String plug)
    {

    }

    @Override
    public void exit()
    {

    }

    /**
     * Ending Cocos2dxHelper and then terminating the process means nothing in the process runs
     * after the service is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Cocos2dxHelper.end();
        Cocos2dxHelper.terminateProcess();
    }

    /**
     * Exceptions from the loader are printed and swallowed.
     */
    @Override
    public void sendCommandEvent(final String cmdKey, final String[] cmdParams, final OnCommandEventListener listener) {
        try {
            _loader.sendCommandEvent(cmdKey, cmdParams, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
