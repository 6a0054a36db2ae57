package com.my.adpoymer.edimob.model;

/** Parameters of the own DSP's requests. */
public class ClientParam {
    /** Ad type of a request. */
    public enum AdType {
        open, insert, banner, natives, videos
    }
}
