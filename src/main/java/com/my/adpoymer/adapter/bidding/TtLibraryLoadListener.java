/*
 * Reports event type 3 for the config behind the reward listener, reached through owner.owner,
 * once the click report finishes: "300" when loaded is true and "0" when it is false.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.provider.MyLoadLibraryListener;
import com.my.adpoymer.view.AdEventReporter;

class TtLibraryLoadListener implements MyLoadLibraryListener {
    TtRewardInteractionListener owner;

    public TtLibraryLoadListener(TtRewardInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean loaded) {
        if (!loaded) {
            AdEventReporter.reportEvent(this.owner.owner.adapter.context, this.owner.owner.config, 3, "0");
        } else {
            AdEventReporter.reportEvent(this.owner.owner.adapter.context, this.owner.owner.config, 3, "300");
        }

    }
}
