/*
 * Unchecked exception that carries only a detail message for an unexpected HTTP status.
 */
package com.sydedex.exception;

public class Non200HttpException extends RuntimeException {

    public Non200HttpException(String detailMessage) {
        super(detailMessage);
    }
}
