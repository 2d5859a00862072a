/*
 * Unchecked exception that carries only a detail message for an unclassified failure.
 */
package com.sydedex.exception;

public class UnKnowException extends RuntimeException {

    public UnKnowException(String detailMessage) {
        super(detailMessage);
    }
}
