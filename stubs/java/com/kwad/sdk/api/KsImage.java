// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsImage (an image of a native ad): a placeholder address.
package com.kwad.sdk.api;

import standin.AdPlaceholders;

public class KsImage {
    public String getImageUrl() {
        return AdPlaceholders.IMAGE_URL;
    }
}
