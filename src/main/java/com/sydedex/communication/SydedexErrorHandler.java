package com.sydedex.communication;

import retrofit.RetrofitError;

/**
 * A failed call of the old API layer: the HTTP status (or ApiClient.NETWORK_ERROR) and the
 * response body (or a message) as the exception message. ApiClient makes it the cause of the
 * RetrofitError handed to callbacks, and posts it on the bus for the bus-only calls.
 */
public class SydedexErrorHandler extends Exception {

    private final int status;

    public SydedexErrorHandler(int status, String msg, RetrofitError cause) {
        super(msg, cause);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
