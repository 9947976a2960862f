package com.welretro.android.model.http;

/**
 * @function 当前无网络异常
 */

public class NoNetworkException extends IllegalStateException {
    /**
     * Constructs the exception with no detail message.
     */
    public NoNetworkException() {
    }

    /**
     * Constructs the exception with the specified detail message.
     *
     * @param s the String that contains a detailed message
     */
    public NoNetworkException(String s) {
        // Unchecked as an IllegalStateException, so the OkHttpUtil interceptor can throw it even
        // though intercept only declares IOException.
        super(s);
    }

    /**
     * Constructs the exception with the specified detail message and cause.
     *
     * @param message the detail message
     * @param cause   the cause (a null value is permitted)
     */
    public NoNetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs the exception with the specified cause.
     *
     * @param cause the cause (a null value is permitted)
     */
    public NoNetworkException(Throwable cause) {
        super(cause);
    }
}
