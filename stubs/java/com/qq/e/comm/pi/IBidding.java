// Stand-in for the Tencent GDT SDK's com.qq.e.comm.pi.IBidding: the bid notices its ad objects take (SplashAD, NativeUnifiedADData, NativeExpressADView).
package com.qq.e.comm.pi;

public interface IBidding {
    /** The bidding host tells the network this ad won at price. */
    void sendWinNotification(int price);

    /** The bidding host tells the network this ad lost to price (reason, winner's network id). */
    void sendLossNotification(int price, int reason, String adnId);
}
