/*
 * Passes typed method calls to one static OnMethodRunningListener, defaulting to and reset to its
 * NULL object. setMethodRunListener replaces any earlier listener; if null is passed, every later
 * call throws NullPointerException.
 */
package com.tallatix.coc.extra;

public class MethodHelper
{
    private static OnMethodRunningListener mListener = OnMethodRunningListener.NULL;

    public static void relase()
    {
        mListener = OnMethodRunningListener.NULL;
    }

    public static void runMethodGetVoid(String methodName, String[] params)
    {
        mListener.runMethodGetVoid(methodName, params);
    }

    public static boolean runMethodGetBoolean(String methodName, String[] params)
    {
        return mListener.runMethodGetBoolean(methodName, params);
    }

    public static int runMethodGetInt(String methodName, String[] params)
    {
        return mListener.runMethodGetInt(methodName, params);
    }

    public static String runMethodGetString(String methodName, String[] params)
    {
        return mListener.runMethodGetString(methodName, params);
    }

    public static void setMethodRunListener(OnMethodRunningListener listener)
    {
        mListener = listener;
    }
}
