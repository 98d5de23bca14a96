/*
 * Keeps a static registry of native callback listeners and passes each native event only to a
 * listener that is currently registered. Every dispatch method scans the list and calls the
 * entries equal to the target, so a target that was never added or has been released gets nothing.
 * setListener adds without checking for duplicates, so a listener added twice gets each event
 * twice, while release removes only its first occurrence.
 */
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
	 * Shared by all dispatch methods and changed by setListener and release; no locking is
	 * applied.
	 */
	private static List<OnNativeCallbackListener> _listenerList = new ArrayList<OnNativeCallbackListener>();


	/**
	 * Dispatches only when target is registered; a released or never-added listener receives nothing.
	 */
	public static void onEngineInitialized(OnNativeCallbackListener target) {
		if (target != null) {
			for (OnNativeCallbackListener registered : _listenerList) {
				if (target.equals(registered)) {
                    Log.d("cocos2dx", target.getClass().getName());
					registered.onEngineInitialized();
				}
			}
		}

	}

	/**
	 * Same lookup as onEngineInitialized: the call goes through only if the target is registered.
	 */
	public static void onReloadSceneByResDir(OnNativeCallbackListener target,
			String path, boolean reload, OnReplaceSenceListener listener) {
		if (target != null) {
			for (OnNativeCallbackListener registered : _listenerList) {
				if (target.equals(registered)) {
                    Log.d("cocos2dx", target.getClass().getName());

					registered.onReloadSceneByResDir(path, reload, listener);
				}
			}
		}

	}

	/**
	 * Same lookup: the command reaches the target only while it is registered.
	 */
	public static void onCommandSend(OnNativeCallbackListener target,
			final String cmdKey, final String[] cmdParams,
			final OnCommandEventListener listener) {
		if (target != null) {
			for (OnNativeCallbackListener registered : _listenerList) {
				if (target.equals(registered)) {
                    Log.d("cocos2dx", target.getClass().getName());

					registered.onSendCommandEvent(cmdKey, cmdParams, listener);
				}
			}
		}

	}

	public static void setListener(OnNativeCallbackListener listener) {
		_listenerList.add(listener);
	}

	public static void release(OnNativeCallbackListener listener) {
		if (listener != null) {
			try {
				// Removing through the iterator avoids a ConcurrentModificationException; the
				// break stops after the first match.
				for (Iterator ite = _listenerList.iterator(); ite.hasNext(); ) {
					OnNativeCallbackListener element = (OnNativeCallbackListener) ite
							.next();
					if (listener.equals(element)) {
                        Log.d("cocos2dx", "release:" + listener.getClass().getName());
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
