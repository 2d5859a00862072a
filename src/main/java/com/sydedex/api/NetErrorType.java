/*
 * Turns a Throwable from a network call into an ErrorType that holds a numeric code and a message
 * for display. It recognizes the java.net timeout, unknown-host and connection exceptions, along
 * with the app exceptions created by ApiServiceFactory's error handler. Anything else gets
 * TYPE_ERROR_UNKNOWN.
 */
package com.sydedex.api;

import com.sydedex.exception.AccessDenyException;
import com.sydedex.exception.ClientException;
import com.sydedex.exception.ConversionException;
import com.sydedex.exception.NetworkException;
import com.sydedex.exception.Non200HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetErrorType {
    public static class ErrorType {
        public int type;
        public String msg;

        public ErrorType(int type, String msg) {
            this.type = type;
            this.msg = msg;
        }
    }

    public final static int TYPE_ERROR_TIME_OUT = 1;//网络超时
    public final static int TYPE_ERROR_UNKNOW_HOST = 2;//网络不可用
    public final static int TYPE_ERROR_CONNECT = 3;
    public final static int TYPE_ERROR_CONVERSION = 6;//解析异常
    public final static int TYPE_ERROR_CLIENT = 7;//客户端异常
    public final static int TYPE_ERROR_NON200 = 8;
    public final static int TYPE_ERROR_DENY = 9;

    public final static int TYPE_ERROR_UNKNOWN = 20;//未知错误


    /**
     * Checks run in order, and the first instanceof match wins. NetworkException and
     * ConnectException both give TYPE_ERROR_CONNECT, so callers cannot tell them apart by code.
     * For a ClientException the message comes from getContent(); ApiServiceFactory builds that
     * exception with the 400 response body. ApiServiceFactory builds a Non200HttpException from
     * the status, for example "500". A null argument matches no instanceof check and ends at
     * TYPE_ERROR_UNKNOWN.
     */
    public static ErrorType getErrorType(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return new ErrorType(TYPE_ERROR_TIME_OUT, "连接超时");
        } else if (e instanceof UnknownHostException) {
            return new ErrorType(TYPE_ERROR_UNKNOW_HOST, "网络不可用");
        } else if (e instanceof ConnectException) {
            return new ErrorType(TYPE_ERROR_CONNECT, "网络不可用");
        } else if (e instanceof ConversionException) {
            return new ErrorType(TYPE_ERROR_CONVERSION, "数据解析失败");
        } else if (e instanceof ClientException) {
            ClientException clientException = (ClientException) e;
            return new ErrorType(TYPE_ERROR_CLIENT, clientException.getContent());
        } else if (e instanceof Non200HttpException) {
            return new ErrorType(TYPE_ERROR_NON200, e.getMessage());
        } else if (e instanceof NetworkException) {
            return new ErrorType(TYPE_ERROR_CONNECT, "网络不可用");
        } else if (e instanceof AccessDenyException) {
            return new ErrorType(TYPE_ERROR_DENY, "拒绝访问");
        }
        return new ErrorType(TYPE_ERROR_UNKNOWN, "未知错误");
    }
}
