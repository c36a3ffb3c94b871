/*
 * Enumerates three error categories, with no fields, methods or codes attached.
 */
package com.belvelor.http;

public enum ErrorEnum {

    /**
     * 未知错误
     */
    UnknownError,

    /**
     * 网络错误
     */
    NetworkError,

    /**
     * 服务器发生错误
     */
    ServerError
}
