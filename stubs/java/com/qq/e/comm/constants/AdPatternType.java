// Stand-in for the Tencent GDT SDK's com.qq.e.comm.constants.AdPatternType (native ad layout kinds).
package com.qq.e.comm.constants;

public class AdPatternType {
    /** The callers test getAdPatternType() == 2 for a video ad. */
    public static final int NATIVE_VIDEO = 2;
}
