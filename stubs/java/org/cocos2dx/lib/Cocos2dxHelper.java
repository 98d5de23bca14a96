/* Stand-in for the Cocos2d-x engine's Cocos2dxHelper, which no Maven registry serves. Instead of the
 * native scene it keeps the list of scene descriptions (XML files in a resource dir or zip) it has
 * read; a description that cannot be read is reported through the listener's showDialog. */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Process;
import android.util.Log;
import android.util.Xml;

import com.tallatix.coc.extra.NativeCallbackCenter;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Cocos2dxHelper {
    private static Cocos2dxHelperListener sListener;
    private static final List<String> sScene = new ArrayList<String>();
    static boolean sPaused;

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength);

        void runOnGLThread(Runnable r);
    }

    public static void init(Context context, Cocos2dxHelperListener listener) {
        sListener = listener;
    }

    public static void onResume() {
        sPaused = false;
    }

    public static void onPause() {
        sPaused = true;
    }

    public static void end() {
        sScene.clear();
    }

    public static void terminateProcess() {
        Process.killProcess(Process.myPid());
    }

    /**
     * Reads the scene description fileName from res (a dir, or else a zip) and adds it to the scene,
     * dropping what the scene held first when clear is set. Returns false when it cannot be read.
     */
    public static boolean addSprites(String res, String fileName, boolean clear) {
        ZipFile zip = null;
        InputStream in = null;
        try {
            if (new File(res).isDirectory()) {
                in = new FileInputStream(new File(res, fileName));
            } else {
                zip = new ZipFile(res);
                ZipEntry entry = zip.getEntry(fileName);
                if (entry == null) {
                    throw new FileNotFoundException(res + ": " + fileName);
                }
                in = zip.getInputStream(entry);
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            parser.nextTag();
            if (clear) {
                sScene.clear();
            }
            sScene.add(res + "/" + fileName);
            Log.d("cocos2dx", "scene <" + parser.getName() + "> from " + res + ", " + sScene.size() + " loaded");
            return true;
        } catch (Exception e) {
            sListener.showDialog("Cocos2d-x", "Cannot load " + fileName + ": " + e.getMessage());
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (zip != null) zip.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Runs an engine command; only Command_Clear (empty the scene) is known. */
    public static boolean sendCommand(String cmdKey, String[] cmdParams) {
        if (NativeCallbackCenter.COMMAND_CLEAR.equals(cmdKey)) {
            sScene.clear();
            return true;
        }
        return false;
    }
}
