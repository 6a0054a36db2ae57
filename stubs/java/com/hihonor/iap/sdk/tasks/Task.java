// Stand-in for Honor IAP's asynchronous result (com.hihonor.iap.sdk.tasks.Task, closed SDK). The stand-in's tasks
// are complete when returned; each listener is called on the main thread after it is added.
package com.hihonor.iap.sdk.tasks;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.iap.framework.data.ApiException;

public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final T result;
    private final ApiException exception;

    private Task(T result, ApiException exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> success(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failure(ApiException exception) {
        return new Task<>(null, exception);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            MAIN.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
