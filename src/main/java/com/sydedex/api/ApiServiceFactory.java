/*
 * Builds two process-wide Retrofit RestAdapters, one on Api.getApi() and one on Api.getH2Api(),
 * and hands out service proxies from them. Both share a request interceptor that adds an
 * Authorization header to each call. They also share an error handler that turns RetrofitError
 * into the app's exception types, which NetErrorType maps to codes and messages. Because the
 * adapters are static fields, their endpoints are read once, at class initialization.
 */
package com.sydedex.api;

import android.util.Log;

import com.sydedex.controller.UserManagerControl;
import com.sydedex.exception.AccessDenyException;
import com.sydedex.exception.ClientException;
import com.sydedex.exception.ConversionException;
import com.sydedex.exception.NetworkException;
import com.sydedex.exception.Non200HttpException;
import com.sydedex.exception.UnKnowException;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ApiServiceFactory {

    /**
     * Must stay above host and h2: static fields initialize in source order, so if it were moved
     * below them the builders would get null. The token is fetched inside intercept, so each
     * request sends the current value rather than the one held at startup.
     */
    private static RequestInterceptor requestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
            request.addHeader("Authorization", UserManagerControl.getToken());
        }
    };

    private static RestAdapter host = new RestAdapter.Builder()
            .setLogLevel(getLogLevel())
            .setEndpoint(Api.getApi())
            .setErrorHandler(new NetWorkErrorHandler())
            .setRequestInterceptor(requestInterceptor)
            .build();

    private static RestAdapter h2 = new RestAdapter.Builder()
            .setLogLevel(getLogLevel())
            .setEndpoint(Api.getH2Api())
            .setErrorHandler(new NetWorkErrorHandler())
            .setRequestInterceptor(requestInterceptor)
            .build();

    private static RestAdapter.LogLevel getLogLevel() {
        return RestAdapter.LogLevel.NONE;
    }

    public static <S> S createService(Class<S> serviceClazz) {
        return host.create(serviceClazz);
    }

    public static <S> S createH2Service(Class<S> serviceClazz) {
        return h2.create(serviceClazz);
    }


    private static class NetWorkErrorHandler implements ErrorHandler {

        /**
         * Status checks come first, so 401 and 400 are caught before any kind test and never reach
         * the generic HTTP branch. A 404 response, for example, reaches the HTTP branch and
         * becomes a Non200HttpException built from "404". The NETWORK branch, unlike the HTTP and
         * CONVERSION ones, needs no response.
         */
        @Override
        public Throwable handleError(RetrofitError cause) {
            Response r = cause.getResponse();
            Throwable throwable;
            if (r != null && r.getStatus() == 401) {
                Log.e("ErrorHandler", "---------> access deny code=401");
                throwable = new AccessDenyException(cause.getMessage());
            } else if (r != null && r.getStatus() == 400) {
                // The raw body bytes are decoded with the platform default charset and passed as
                // ClientException's second argument. A missing body gives an empty string.
                String msg = r.getBody() == null ? "" : new String(((TypedByteArray) r.getBody()).getBytes());
                throwable = new ClientException(cause.getMessage(), msg);
            } else if (cause.getKind() == RetrofitError.Kind.NETWORK) {
                Log.e("ErrorHandler", "---------> An IOException occurred while communicating to the server");
                throwable = new NetworkException(cause.getMessage());
            } else if (r != null
                    && cause.getKind() == RetrofitError.Kind.HTTP) {
                Log.e("ErrorHandler", "---------> A non-200 HTTP status code was received from the server" + r.getStatus());
                throwable = new Non200HttpException("" + r.getStatus());
            } else if (r != null
                    && cause.getKind() == RetrofitError.Kind.CONVERSION) {
                Log.e("ErrorHandler", "---------> An exception was thrown while (de)serializing a body");
                throwable = new ConversionException(cause.getMessage());
            } else if (cause.getKind() == RetrofitError.Kind.UNEXPECTED) {
                Log.e("ErrorHandler", "---------> An internal error occurred while attempting to execute a request. It is best practice to re-throw this exception so your application crashes.");
                throwable = new UnKnowException(cause.getMessage());
            } else {
                throwable = cause.getCause();
            }
            return throwable;
        }
    }
}
