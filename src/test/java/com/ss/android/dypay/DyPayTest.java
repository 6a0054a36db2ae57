package com.ss.android.dypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.dypay.activity.DyPayEntranceActivity;
import com.ss.android.dypay.activity.DyPayH5Activity;
import com.ss.android.dypay.api.DyPay;
import com.ss.android.dypay.base.settings.PaySettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DyPayTest {

    @Test
    public void payWithoutDouyinRunsH5CashierAndReturnsUnpaid() {
        PaySettingsManager.setCashierUrl("https://127.0.0.1:8443/dypay/cashier.html");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "app1");
        params.put("partnerid", "mch1");
        params.put("prepayid", "prepay1");
        params.put("sign", "s");
        final Map<String, String>[] result = new Map[1];
        new DyPay(caller).pay(params, map -> result[0] = map, true);

        Intent entranceIntent = shadowOf(caller).getNextStartedActivity();
        assertEquals(DyPayEntranceActivity.class.getName(), entranceIntent.getComponent().getClassName());
        DyPayEntranceActivity entrance = Robolectric.buildActivity(DyPayEntranceActivity.class, entranceIntent).setup().get();

        // loading shows, with the default title, and the H5 cashier opens with the order
        assertTrue(entrance.isDialogShowing());
        assertEquals("抖音支付", entrance.getLoadingDialog().getTitleView().getText().toString());
        Intent h5Intent = shadowOf(entrance).getNextStartedActivityForResult().intent;
        assertEquals(DyPayH5Activity.class.getName(), h5Intent.getComponent().getClassName());
        String url = h5Intent.getStringExtra("url");
        assertTrue(url, url.startsWith("https://127.0.0.1:8443/dypay/cashier.html?") && url.contains("prepayid=prepay1"));

        // no answer within the timeout (30 s): the guide shows
        assertEquals(View.GONE, entrance.findViewById(R.id.dypay_guide_overlay).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, entrance.findViewById(R.id.dypay_guide_overlay).getVisibility());
        assertEquals("抖音支付", ((TextView) entrance.findViewById(R.id.dypay_guide_title)).getText().toString());

        // the cashier page answers "not paid" through the bridge; its result reaches the caller
        DyPayH5Activity h5 = Robolectric.buildActivity(DyPayH5Activity.class, h5Intent).setup().get();
        h5.getBridge().dispatch("closeWithResult", "{\"code\":2,\"msg\":\"订单未支付\"}", "close");
        assertTrue(h5.isFinishing());
        shadowOf(entrance).receiveResult(h5Intent, shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());

        assertNotNull(result[0]);
        assertEquals("2", result[0].get("resultCode"));
        assertEquals("订单未支付", result[0].get("errorMsg"));
        assertTrue(entrance.isFinishing());
    }

    @Test
    public void retainCancelOnH5ReturnsUserCancel() {
        Intent intent = new Intent().putExtra("url", "https://127.0.0.1:8443/dypay/cashier.html");
        DyPayH5Activity h5 = Robolectric.buildActivity(DyPayH5Activity.class, intent).setup().get();
        h5.onBackPressed();
        h5.getRetainDialog().findViewById(R.id.dy_pay_op_confirm).performClick();
        assertTrue(!h5.isFinishing());
        h5.onBackPressed();
        h5.getRetainDialog().findViewById(R.id.dy_pay_op_cancel).performClick();
        assertTrue(h5.isFinishing());
        assertEquals(1, shadowOf(h5).getResultIntent().getIntExtra("code", -1));
    }
}
