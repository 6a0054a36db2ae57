// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsCustomController (the app's privacy switches handed to SdkConfig.Builder.customController); adpoymer calls none of its members.
package com.kwad.sdk.api;

public class KsCustomController {
}
