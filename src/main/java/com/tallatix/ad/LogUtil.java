/*
 * Routes debug, error, info, verbose and warning messages through static methods. While isDebug is
 * true, each delegates to one shared instance, which prefixes the message with the caller's file
 * and line and writes it to android.util.Log under a settable tag. The caller is found by scanning
 * the current thread's stack for the first frame outside Thread and this class. The Exception
 * overload of e also lists the file and line of every frame in the exception's own stack trace.
 */
package com.tallatix.ad;

import android.util.Log;

public class LogUtil
{
    /**
     * Every static logging method checks this before doing any work, so setting it false skips the
     * stack walk and writes nothing at any level.
     */
    public static boolean isDebug = true;

    /**
     * This is an instance field, but only the single instance below ever logs, so setTag on
     * getInstance changes the tag for all later calls.
     */
    private String tag = "lwp_diy";

    private static final int logLevel = Log.VERBOSE;

    private final static LogUtil instance = new LogUtil();

    private LogUtil()
    {
    }

    public static void d(Object obj)
    {
        if (isDebug)
            instance.debug(obj);
    }

    private void debug(Object obj)
    {
        String functionName = getFunctionName();
        String log = functionName == null ? obj.toString() : functionName
                + " - " + obj;
        Log.d(tag, log);

    }

    public static void e(Object obj)
    {
        if (isDebug)
            instance.error(obj);
    }

    private void error(Object obj)
    {
        String functionName = getFunctionName();
        String log = functionName == null ? obj.toString() : functionName
                + " - " + obj;
        Log.e(tag, log);

    }

    private String getFunctionName()
    {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null)
        {
            return null;
        }

        for (StackTraceElement st : sts)
        {
            if (st.isNativeMethod())
            {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName()))
            {
                continue;
            }

            // Skipping frames of this class passes over getFunctionName, the private writer and
            // the public wrapper, so the first remaining frame is the code that called d, e, i, v
            // or w.
            if (st.getClassName().equals(LogUtil.class.getName()))
            {
                continue;
            }

            return "[" + st.getFileName() + ":" + st.getLineNumber() + "]";
        }

        return null;
    }

    public static LogUtil getInstance()
    {
        return instance;
    }

    public static void i(Object obj)
    {
        if (isDebug)
            instance.info(obj);
    }

    private void info(Object obj)
    {
        String functionName = getFunctionName();
        String log = functionName == null ? obj.toString() : functionName
                + " - " + obj;
        Log.i(tag, log);

    }

    public static void v(Object obj)
    {
        if (isDebug)
            instance.verbose(obj);

    }

    private void verbose(Object obj)
    {
        String functionName = getFunctionName();
        String log = functionName == null ? obj.toString() : functionName
                + " - " + obj;
        Log.v(tag, log);

    }

    public static void w(Object obj)
    {
        if (isDebug)
            instance.warn(obj);
    }

    private void warn(Object obj)
    {
        String functionName = getFunctionName();
        String log = functionName == null ? obj.toString() : functionName
                + " - " + obj;
        Log.w(tag, log);

    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public static void e(Exception e)
    {
        if (isDebug)
            instance.error(e);
    }

    private void error(Exception ex)
    {
        StringBuffer builder = new StringBuffer();
        String functionName = getFunctionName();
        StackTraceElement[] stacks = ex.getStackTrace();

        if (functionName != null)
        {
            builder.append(functionName + " - " + ex + "\r\n");
        }
        else
        {
            builder.append(ex + "\r\n");
        }
        if (stacks != null && stacks.length > 0)
        {
            for (StackTraceElement stackTraceElement : stacks)
            {
                if (stackTraceElement != null)
                {
                    // Each frame becomes "[ File.java:n ]" on its own "\r\n"-separated line within
                    // one Log.e entry. Null frames are skipped.
                    builder.append("[ " + stackTraceElement.getFileName() + ":"
                            + stackTraceElement.getLineNumber() + " ]\r\n");

                }
            }
        }
        Log.e(tag, builder.toString());

    }

}
