package com.zouqi.qingfeng.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zq.qf.event.ActionEvent;
import com.zq.qf.util.RxBus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Test
    public void payAnswerReachesThePayPagesAndTheScreenCloses() {
        List<ActionEvent> events = new ArrayList<>();
        Disposable d = RxBus.getInstance().register(ActionEvent.class, events::add);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        activity.onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstance().unregister(d);

        assertEquals(1, events.size());
        assertEquals(ActionEvent.Action.wechatPayResult, events.get(0).action);
        assertEquals(-2, events.get(0).param);
        assertTrue(activity.isFinishing());
    }
}
