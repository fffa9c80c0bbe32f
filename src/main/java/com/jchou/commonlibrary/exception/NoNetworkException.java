package com.jchou.commonlibrary.exception;

import java.io.IOException;

/**
 * Thrown when a request fails because no network connection could be made.
 */
public class NoNetworkException extends IOException {

    public NoNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
