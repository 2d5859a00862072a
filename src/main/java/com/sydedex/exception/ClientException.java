/*
 * Unchecked exception that keeps an error message plus a separate content string, which callers
 * read back through getContent.
 */
package com.sydedex.exception;

public class ClientException extends RuntimeException {

    private String content;

    public ClientException(String error, String content) {
        super(error);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
