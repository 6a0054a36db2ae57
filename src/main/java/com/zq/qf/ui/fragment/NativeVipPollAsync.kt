/*
 * Repeatedly calls callAsyncInterface until it returns true or maxRetries attempts are used up,
 * waiting intervalMillis between attempts. It invokes the callback exactly once, with true on the
 * first success and false otherwise.
 */
package com.zq.qf.ui.fragment

import com.zq.qf.util.Logger

import kotlinx.coroutines.delay

suspend fun NativeVip.pollAsyncInterface(
    maxRetries: Int,
    callback: (Boolean) -> Unit,
    intervalMillis: Long
) {
    var finalResult = false  // 初始化为 false，表示最终结果

    // If maxRetries is zero or negative the loop never runs and the callback gets false straight
    // away.
    for (attempt in 1..maxRetries) {
        val currentResult = callAsyncInterface()

        Logger.e(TAG, "Attempt $attempt: Result = $currentResult")

        if (currentResult) {
            // 如果成功，通知结果并结束轮询
            finalResult = true
            Logger.e(TAG, "成功了，停止轮询")
            callback(finalResult)
            return
        }

        if (attempt < maxRetries) {
            // 仅在还有尝试机会时进行延迟
            delay(intervalMillis)
        }
    }

    // 在达到最大尝试次数后通知完成
    Logger.e(TAG, " $maxRetries 尝试失败了，停止轮询")
    callback(finalResult)
}
