package com.my.adpoymer.net;

/** A response with its body text. */
public class ResponseImpl extends Response2 {
    public String body = "";
}
