/*
 * Ad error type carrying a numeric code and message, with shared instances for the 3000-range
 * setup errors and the 1000-range load errors.
 */
package com.tallatix.ad;

public class ADError extends Exception {
    public static final ADError APP_KEY_ERROR = new ADError(3001, "checkout appKey fail");
    public static final ADError CONFIG_ERROR = new ADError(3002, "initCustom has not complete");
    public static final ADError AD_FREQ_ERROR =  new ADError(3003, "ad load too freq");

    public static final ADError NETWORK_ERROR = new ADError(1000, "net work error,req ads failure");
    public static ADError LOAD_TOO_FREQUENTLY = new ADError(1001, "Ad was re-loaded too frequently");
    public static ADError LOAD_NO_FILL = new ADError(1002, "no ads to fill");
    public static ADError LOAD_SWITCH_OFF = new ADError(1003, "ad switch has off,please check config...");
    public static ADError LOAD_PID_NULL = new ADError(1004, "ad request pid is null,please check config...");
    public String error;
    public int errorCode;

    public ADError(int errorCode, String msg) {
        super(msg);
        this.error = msg;
        this.errorCode = errorCode;
    }

    public ADError(String exception) {
        super(exception);
        this.error = exception;
    }

    public ADError(Exception exception) {
        super(exception);
    }

    @Override
    public String getMessage() {
        // Codes above zero are prefixed, so LOAD_NO_FILL reports "1002,no ads to fill"; errors
        // built without a code return the plain message.
        if (this.errorCode > 0) {
            return this.errorCode + "," + super.getMessage();
        }
        return super.getMessage();
    }

    @Override
    public String toString() {
        // Returns the stored message only, which stays null for errors built from another
        // exception.
        return this.error;
    }
}
