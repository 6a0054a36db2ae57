// Stand-in for the closed CSJ ad SDK's MediationAppDialogClickListener (open/install-app dialog result).
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationAppDialogClickListener {
    void onButtonClick(int button);
}
