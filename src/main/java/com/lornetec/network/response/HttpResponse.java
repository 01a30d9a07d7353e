/*
 * Generic response wrapper holding status codes, a message and three same-typed payloads.
 */
package com.lornetec.network.response;

public class HttpResponse<T> {
    public int code;
    public int status;
    public String message;
    public T data;
    public T result;
    public T rank;
}
