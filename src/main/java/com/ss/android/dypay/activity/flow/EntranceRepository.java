/*
 * Declares the source the entrance flow reads and acts through: the current pay info, pay config
 * and pay state, an order query that reports a Boolean to a callback, launching payment from
 * stored PayInfoData, and a device ID and localized strings.
 */
package com.ss.android.dypay.activity.flow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.dypay.base.pay.PayOrder;
import com.ss.android.dypay.base.pay.PayStateHolder;
import com.ss.android.dypay.model.PayModel;
import com.ss.android.dypay.model.PayConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EntranceRepository {

    // 获取支付信息
    @Nullable
    PayModel getPayInfo();

    // 获取支付配置
    @Nullable
    PayConfig getPayConfig();

    // 订单查询
    void queryOrder(@NonNull Context context,
                    @NonNull PayOrder order,
                    boolean allowRetry,
                    @NonNull Function1<? super Boolean, Unit> callback);

    // 执行支付请求
    void launchPayment(@NonNull Context context, @NonNull PayInfoStore.PayInfoData data);

    // 获取设备 ID
    @NonNull
    String getDeviceId();

    // 查询支付状态
    @Nullable
    PayStateHolder getPayResult();

    /**
     * Looks up display text by key; the result is declared non-null, so an implementation must
     * return some string even for a key it does not know.
     */
    @NonNull
    String getLocalizedString(@NonNull String key);
}
