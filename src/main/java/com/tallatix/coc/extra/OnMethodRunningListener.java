package com.tallatix.coc.extra;

public interface OnMethodRunningListener {
    /** Answers every call with nothing: no action, false, 0 and "". */
    OnMethodRunningListener NULL = new OnMethodRunningListener() {
        @Override
        public void runMethodGetVoid(String methodName, String[] parms) {
        }

        @Override
        public boolean runMethodGetBoolean(String methodName, String[] parms) {
            return false;
        }

        @Override
        public int runMethodGetInt(String methodName, String[] parms) {
            return 0;
        }

        @Override
        public String runMethodGetString(String methodName, String[] parms) {
            return "";
        }
    };

    void runMethodGetVoid(String methodName, String[] parms);

    boolean runMethodGetBoolean(String methodName, String[] parms);

    int runMethodGetInt(String methodName, String[] parms);

    String runMethodGetString(String methodName, String[] parms);
}
