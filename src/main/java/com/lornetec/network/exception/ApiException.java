package com.lornetec.network.exception;

/**
 * An error the server reports in an answer that otherwise arrived.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
