// Stand-in for the Honor app-market joint SDK's callback (com.hihonor.appmarketjointsdk.callback.APICallback, closed SDK).
package com.hihonor.appmarketjointsdk.callback;

public interface APICallback {
    void onSuccess(String result);

    void onFailure(int resultCode, String resultMessage);
}
