/*
 * Holds one mutable int counter in a static field, shared across the whole process and starting at
 * zero.
 */
package com.tallatix.util;

public final class SessionState {
    public static int counter;
}
