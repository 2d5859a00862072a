/*
 * Unchecked exception that carries only a detail message for a failed conversion.
 */
package com.sydedex.exception;

public class ConversionException extends RuntimeException {

    public ConversionException(String detailMessage) {
        super(detailMessage);
    }
}
