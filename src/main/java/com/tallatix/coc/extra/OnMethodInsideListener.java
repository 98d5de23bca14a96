/*
 * Callback for void methods called by name with text arguments; NULL ignores every call.
 */
package com.tallatix.coc.extra;

public interface OnMethodInsideListener {
    OnMethodInsideListener NULL = new OnMethodInsideListener() {
        @Override
        public void runInsideMethodGetVoid(String methodName, String[] params) {
        }
    };

    void runInsideMethodGetVoid(String methodName, String[] params);
}
