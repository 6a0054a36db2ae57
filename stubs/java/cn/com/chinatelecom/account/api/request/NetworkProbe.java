// Stand-in for the telecom one-key login SDK's mobile network probe (cn.com.chinatelecom.account.api.request.NetworkProbe,
// closed SDK): it asks the system for the cellular network and reports it, a failure, or a timeout once.
package cn.com.chinatelecom.account.api.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class NetworkProbe {
    static final long PROBE_TIMEOUT_MS = 2500L;

    private final ConnectivityManager connectivity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback callback;
    private boolean done;

    public NetworkProbe(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void start(final ProbeListener listener) {
        final long start = SystemClock.elapsedRealtime();
        if (connectivity == null) {
            finish(() -> listener.onFailed());
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                finish(() -> listener.onAvailable(network, SystemClock.elapsedRealtime() - start));
            }

            @Override
            public void onUnavailable() {
                finish(() -> listener.onFailed());
            }
        };
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        try {
            connectivity.requestNetwork(request, callback);
        } catch (RuntimeException e) {
            finish(() -> listener.onFailed());
            return;
        }
        handler.postDelayed(() -> finish(() -> listener.onTimeout(SystemClock.elapsedRealtime() - start)), PROBE_TIMEOUT_MS);
    }

    private synchronized void finish(Runnable report) {
        if (done) {
            return;
        }
        done = true;
        handler.removeCallbacksAndMessages(null);
        report.run();
    }

    public synchronized void release() {
        done = true;
        handler.removeCallbacksAndMessages(null);
        if (callback != null && connectivity != null) {
            try {
                connectivity.unregisterNetworkCallback(callback);
            } catch (RuntimeException ignored) {
                // already unregistered
            }
            callback = null;
        }
    }
}
