/*
 * Opens a deep link from a transparent activity and reports through OpenDeepLinkUtil whether the
 * link was opened. startOpenDeepLinkActivity launches this activity with the link as an extra, and
 * onCreate parses the link and starts it for a result. onActivityResult, onPause and onResume then
 * decide the outcome between them, and notifyJumpDeepLinkRes reports it once the activity is in
 * the foreground and then finishes. A parse or launch failure reports false at once.
 */
package cn.brasavik.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import cn.brasavik.sdk.core.utils.ClickHandler;
import cn.brasavik.sdk.core.utils.LogUtil;
import cn.brasavik.sdk.core.utils.OpenDeepLinkUtil;
import cn.brasavik.sdk.core.utils.PackConfigUtil;
import cn.brasavik.sdk.core.utils.SdkHandler;

public class HROpenDeepLinkActivity extends Activity {
    public static final String KEY_DEEP_LINK = "deep_link";
    public static final int REQUEST_CODE_DEEP_LINK = 10010;
    private static final String TAG = "HROpenDeepLinkActivity";

    /**
     * Stays null until onActivityResult decides an outcome, and nothing is reported while it is
     * null.
     */
    private Boolean openDeepLinkRes;
    /**
     * A deferred cancelled result counts as opened when this is true, because another screen has
     * paused this activity by then.
     */
    private boolean isBackground = false;

    private void jumpDeepLink(String deepLink) {
        try {
            Intent intent = Intent.parseUri(deepLink, 0);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the BROWSABLE category to decide which
            // activity resolves the parsed intent.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (PackConfigUtil.flagBeanList != null) {
                ClickHandler.handleDeepLinkIntent(deepLink, intent);
            }
            startActivityForResult(intent, REQUEST_CODE_DEEP_LINK);
        } catch (Throwable throwable) {
            LogUtil.d(TAG, "jumpDeepLink error");
            throwable.printStackTrace();
            OpenDeepLinkUtil.notifyJumpDeepLinkRes(false);
            finish();
        }
    }


    private void notifyJumpDeepLinkRes() {
        // While paused the report waits, and onResume calls this again to deliver it.
        if (isBackground) {
            return;
        }
        if (null != openDeepLinkRes) {
            LogUtil.d(TAG, "notifyJumpDeepLinkRes:" + openDeepLinkRes);
            OpenDeepLinkUtil.notifyJumpDeepLinkRes(openDeepLinkRes);
            finish();
        }
    }

    public static void startOpenDeepLinkActivity(Context context, String deepLink) {
        try {
            Intent intent = new Intent(context, HROpenDeepLinkActivity.class);
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(KEY_DEEP_LINK, deepLink);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            // If this launch fails, no result reaches the listener.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == REQUEST_CODE_DEEP_LINK) {
            // A launch into a new task can return RESULT_CANCELED right away, so the 100 ms wait
            // gives onPause time to run first. For example, if the target opened and paused this
            // activity, the result becomes true and is reported on the next onResume.
            if (resultCode == RESULT_CANCELED) {
                SdkHandler.getInstance().postDelay(() -> {
                    openDeepLinkRes = isBackground;
                    notifyJumpDeepLinkRes();
                }, 100);
            } else {
                // Any other result code counts as opened.
                openDeepLinkRes = true;
                notifyJumpDeepLinkRes();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        jumpDeepLink(getIntent().getStringExtra(KEY_DEEP_LINK));
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isBackground = false;
        notifyJumpDeepLinkRes();

    }
}
