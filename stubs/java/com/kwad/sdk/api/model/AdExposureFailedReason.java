// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.model.AdExposureFailedReason: what a loss notice tells of the winner.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    /** The winner's bid. */
    public int winEcpm;
}
