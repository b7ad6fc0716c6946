// Stand-in for Google Play services' Status (not served): a call's outcome, its code and message.
package com.google.android.gms.common.api;

/**
 * Lacks isSuccess and Play services' getters.
 */
public final class Status {
    public final int code;
    public final String message;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
