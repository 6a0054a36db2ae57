package com.my.adpoymer.net;

public interface ResponseListener<T> {
    void onResponse(T response);
}
