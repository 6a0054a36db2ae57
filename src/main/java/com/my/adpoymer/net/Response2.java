package com.my.adpoymer.net;

/** Outcome of one request: HTTP status and message. */
public class Response2 {
    public int code;
    public String message;
}
