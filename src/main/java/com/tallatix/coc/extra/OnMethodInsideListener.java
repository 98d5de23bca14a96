package com.tallatix.coc.extra;

public interface OnMethodInsideListener {
    OnMethodInsideListener NULL = new OnMethodInsideListener() {
        @Override
        public void runInsideMethodGetVoid(String methodName, String[] parms) {
        }
    };

    void runInsideMethodGetVoid(String methodName, String[] parms);
}
