// Stand-in for a type of the closed CSJ mediation SDK (GroMore) under its shipped short name: an ad error.
package com.bytedance.msdk.api;

public class le_2 {
    public final int code;
    public final String message;

    public le_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
