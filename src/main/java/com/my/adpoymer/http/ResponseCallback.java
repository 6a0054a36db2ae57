package com.my.adpoymer.http;

public interface ResponseCallback {
    void onResponse(String response);
}
