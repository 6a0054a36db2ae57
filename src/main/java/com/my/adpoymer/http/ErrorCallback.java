package com.my.adpoymer.http;

public interface ErrorCallback {
    void onError(String message);
}
