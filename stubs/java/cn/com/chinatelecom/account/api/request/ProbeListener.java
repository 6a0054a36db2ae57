// Stand-in for the telecom one-key login SDK's network probe callback (cn.com.chinatelecom.account.api.request.ProbeListener, closed SDK).
package cn.com.chinatelecom.account.api.request;

import android.net.Network;

public interface ProbeListener {
    void onFailed();

    void onTimeout(long elapsedTime);

    void onAvailable(Network network, long elapsedTime);
}
