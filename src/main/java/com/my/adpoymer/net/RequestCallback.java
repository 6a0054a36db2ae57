package com.my.adpoymer.net;

public interface RequestCallback {
    void onSuccess(int code, String message);

    void onError(int code, String url);

    void onFailure(int code, String message);
}
