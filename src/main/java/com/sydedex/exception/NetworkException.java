/*
 * Unchecked exception that carries only a detail message for a network failure.
 */
package com.sydedex.exception;

public class NetworkException extends RuntimeException {

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }
}
