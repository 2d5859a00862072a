/*
 * Unchecked exception that carries only a detail message for a denied access.
 */
package com.sydedex.exception;

public class AccessDenyException extends RuntimeException {

    public AccessDenyException(String detailMessage) {
        super(detailMessage);
    }
}
