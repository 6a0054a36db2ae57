package com.zq.qf.iap.common;

/**
 * Generic request callback. T is the type of the result delivered on success.
 */
public interface IapApiCallback<T> {
    /**
     * 请求成功回调函数
     *
     * @param result 接口返回的数据
     */
    void onSuccess(T result);

    /**
     * 请求失败回调函数
     *
     * @param e 具体的异常信息
     */
    void onFail(Exception e);
}
