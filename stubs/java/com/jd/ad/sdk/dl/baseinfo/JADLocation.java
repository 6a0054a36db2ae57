// Stand-in for the JD ad SDK's com.jd.ad.sdk.dl.baseinfo.JADLocation (a location the app may hand the JD SDK).
package com.jd.ad.sdk.dl.baseinfo;

public class JADLocation {
}
