/*
 * Passes method calls to a single static OnMethodInsideListener. Both the default and relase set
 * it to the NULL listener, so calls made without a registered listener go there, not to a null
 * reference.
 */
package com.tallatix.coc.extra;

import android.util.Log;

public class InsideMethodHelper {
    private static OnMethodInsideListener mListener = OnMethodInsideListener.NULL;

    public static void relase() {
        mListener = OnMethodInsideListener.NULL;
    }

    public static void runMethodGetVoid(String methodName, String[] params) {
        // params prints as the array reference, not its contents.
        Log.i("devuser", "methorName:" + methodName + ",parms:" + params);
        mListener.runInsideMethodGetVoid(methodName, params);
    }

    public static void setMethodRunListener(OnMethodInsideListener listener) {
        mListener = listener;
    }
}
