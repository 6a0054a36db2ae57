// Stand-in for Honor IAP's consume result (closed SDK).
package com.hihonor.iap.sdk.bean;

public class ConsumeResult {
    private final String consumeData;

    public ConsumeResult(String consumeData) {
        this.consumeData = consumeData;
    }

    /** The consumed purchase's data (JSON). */
    public String getConsumeData() {
        return consumeData;
    }
}
