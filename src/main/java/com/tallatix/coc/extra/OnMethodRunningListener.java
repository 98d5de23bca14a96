/*
 * Calls methods by name with text arguments and returns a result of a chosen type: nothing, a
 * boolean, an int or a String. The caller picks the method that matches the result it expects.
 * NULL is a ready implementation that does nothing and returns defaults.
 */
package com.tallatix.coc.extra;

public interface OnMethodRunningListener {
    /** Answers every call with nothing: no action, false, 0 and "". */
    OnMethodRunningListener NULL = new OnMethodRunningListener() {
        @Override
        public void runMethodGetVoid(String methodName, String[] params) {
        }

        @Override
        public boolean runMethodGetBoolean(String methodName, String[] params) {
            return false;
        }

        @Override
        public int runMethodGetInt(String methodName, String[] params) {
            return 0;
        }

        @Override
        public String runMethodGetString(String methodName, String[] params) {
            return "";
        }
    };

    void runMethodGetVoid(String methodName, String[] params);

    boolean runMethodGetBoolean(String methodName, String[] params);

    int runMethodGetInt(String methodName, String[] params);

    String runMethodGetString(String methodName, String[] params);
}
