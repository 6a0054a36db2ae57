package com.zq.qf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.run.AppRun;
import com.zq.qf.ui.fragment.MeFragment;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.web.PageLoad;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.CoreEndpoints;
import stub.server.StubServer;

/**
 * The invite page from the Me tab's share row: its share call opens the share board, "复制链接"
 * puts title and link on the clipboard, and its bind-phone call opens the bind screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInviteTest {

    @Test
    public void invitePageSharesAndOpensBindPhone() throws Exception {
        StubServer server = AppRun.startServer();
        try {
            ServiceApi.getInstance().setCurrentHostItem(server.host());
            CoreEndpoints.Account account = CoreEndpoints.of(server).account("13800000001");
            account.sid = "sid-share";
            BizPrefs prefs = BizPrefs.getInstance(RuntimeEnvironment.getApplication());
            prefs.putString("uid", account.uid);
            prefs.putString("sid", account.sid);
            prefs.setCid("100002");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.vpPager.setCurrentItem(2, false);
            AppRun.waitFor(() -> true, 0);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment) {
                    f.getView().findViewById(R.id.rl_share).performClick();
                }
            }
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            PageLoad page = PageLoad.run(web.mWebView);
            assertTrue(page.body.contains("shareInvite"));

            // what the page's "立即邀请" button hands over, called on a script thread as a WebView does
            WebViewActivity.AndroidJs js = (WebViewActivity.AndroidJs) shadowOf(web.mWebView).getJavascriptInterface("qingfeng");
            String link = "https://" + server.host() + "/qfh5/invite.html?inviter=" + account.uid;
            String json = new JSONObject().put("url", link).put("title", "邀请你一起加速，领会员时长").put("thumbUri", "").toString();
            Thread script = new Thread(() -> js.shareInvite(json));
            script.start();
            script.join();
            AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
            AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(board.isShowing());
            assertEquals("复制链接", shadowOf(board).getItems()[2].toString());
            shadowOf(board).clickOnItem(2);
            ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("邀请你一起加速，领会员时长" + link, cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制，去分享吧", ShadowToast.getTextOfLatestToast());

            Thread bind = new Thread(js::toBindMobile);
            bind.start();
            bind.join();
            Intent next = shadowOf(web).getNextStartedActivity();
            assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
