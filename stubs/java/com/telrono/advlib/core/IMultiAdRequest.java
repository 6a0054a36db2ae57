// Stand-in for the telrono ad SDK's request handle (com.telrono.advlib.core.IMultiAdRequest, closed SDK).
package com.telrono.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
