package com.tallatix.coc.extra;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NativeCallbackCenter {
	
	public final static String COMMAND_CLEAR = "Command_Clear";

	private NativeCallbackCenter() {
	}

	/**
	 * setListener does not check for duplicates, so one listener can appear twice; dispatch calls
	 * every equal entry and release removes only the first.
	 */
	private static List<OnNativeCallbackListener> _listenerList = new ArrayList<OnNativeCallbackListener>();


	/**
	 * Dispatches only when l is registered; a released or never-added listener receives nothing.
	 */
	public static void onEngineInitialized(OnNativeCallbackListener l) {
		if (l != null) {
			for (OnNativeCallbackListener ll : _listenerList) {
				if (l.equals(ll)) {
                    Log.d("cocos2dx", l.getClass().getName());
					ll.onEngineInitialized();
				}
			}
		}

	}

	public static void onReloadSceneByResDir(OnNativeCallbackListener l,
			String path, boolean b, OnReplaceSenceListener listener) {
		if (l != null) {
			for (OnNativeCallbackListener ll : _listenerList) {
				if (l.equals(ll)) {
                    Log.d("cocos2dx", l.getClass().getName());

					ll.onReloadSceneByResDir(path, b, listener);
				}
			}
		}

	}

	public static void onCommandSend(OnNativeCallbackListener l,
			final String cmdKey, final String[] cmdParams,
			final OnCommandEventListener listener) {
		if (l != null) {
			for (OnNativeCallbackListener ll : _listenerList) {
				if (l.equals(ll)) {
                    Log.d("cocos2dx", l.getClass().getName());

					ll.onSendCommandEvent(cmdKey, cmdParams, listener);
				}
			}
		}

	}

	public static void setListener(OnNativeCallbackListener listener) {
		_listenerList.add(listener);
	}

	public static void release(OnNativeCallbackListener l) {
		if (l != null) {
			try {
				// Removes through the iterator so the list is not modified behind the loop.
				for (Iterator ite = _listenerList.iterator(); ite.hasNext(); ) {
					OnNativeCallbackListener element = (OnNativeCallbackListener) ite
							.next();
					if (l.equals(element)) {
                        Log.d("cocos2dx", "release:" + l.getClass().getName());
						ite.remove();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
