/* Stand-in for the Cocos2d-x engine's IResourceLoader (org.cocos2dx.lib), which no Maven registry serves. */
package org.cocos2dx.lib;

import com.tallatix.coc.extra.OnCommandEventListener;
import com.tallatix.coc.extra.OnReplaceSenceListener;

public interface IResourceLoader {
    void addSpritesByResDir(String resDir, String fileName, boolean clear);

    void addSpritesByResZip(String zip, String fileName, boolean clear);

    void loadResDirAysc(String path, boolean isDel, OnReplaceSenceListener onReplaceSenceListener);

    void loadResZipAysc(String zip);

    void sendCommandEvent(String cmdKey, String[] cmdParams, OnCommandEventListener listener);

    void exit();
}
