package com.tallatix.coc.extra;

public class MethodHelper
{
    /**
     * Single static listener; the last one set wins. It starts as and resets to NULL, so calls
     * made before a listener is set go to NULL.
     */
    private static OnMethodRunningListener mListener = OnMethodRunningListener.NULL;

    public static void relase()
    {
        mListener = OnMethodRunningListener.NULL;
    }

    public static void runMethodGetVoid(String methodName, String[] parms)
    {
        mListener.runMethodGetVoid(methodName, parms);
    }

    public static boolean runMethodGetBoolean(String methodName, String[] parms)
    {
        // Return values come from whichever listener is current, NULL's when unset.
        return mListener.runMethodGetBoolean(methodName, parms);
    }

    public static int runMethodGetInt(String methodName, String[] parms)
    {
        return mListener.runMethodGetInt(methodName, parms);
    }

    public static String runMethodGetString(String methodName, String[] parms)
    {
        return mListener.runMethodGetString(methodName, parms);
    }

    public static void setMethodRunListener(OnMethodRunningListener listener)
    {
        mListener = listener;
    }
}
