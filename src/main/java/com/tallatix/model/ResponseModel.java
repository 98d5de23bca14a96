package com.tallatix.model;

/**
 * The server's reply envelope. result holds the JSON text of the payload.
 */
public class ResponseModel {
    public int code;
    public String message;
    public String result;

    public boolean success() {
        return code == 200;
    }
}
