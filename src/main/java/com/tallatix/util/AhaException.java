/*
 * Checked exception that carries a numeric code alongside its message.
 */
package com.tallatix.util;

public class AhaException extends Exception {
    public final int code;

    public AhaException(int code, String message) {
        super(message);
        this.code = code;
    }
}
