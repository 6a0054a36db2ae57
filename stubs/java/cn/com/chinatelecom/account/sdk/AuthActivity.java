// Stand-in for the telecom one-key login SDK's auth page (closed SDK). It shows the app's auth layout
// (AuthPageConfig) with the masked number; the login button needs the agreement box checked (or the
// agreement dialog confirmed) and then logs in through CtAuth.
package cn.com.chinatelecom.account.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

public class AuthActivity extends Activity {
    public static final int CODE_USER_CANCEL = 80200;
    public static final int CODE_OTHER_WAY = 80201;

    private CtAuth auth;
    private AuthPageConfig page;
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = CtAuth.getInstance();
        page = auth.pageConfig;
        if (page == null || !auth.isInitialized()) {
            finish();
            return;
        }
        auth.attach(this);
        setContentView(page.authActivityLayoutId);
        AuthViewConfig texts = auth.viewConfig;
        TextView brand = findViewById(page.brandViewId);
        if (brand != null) {
            brand.setText("天翼账号提供认证服务");
        }
        TextView loginText = findViewById(page.loginTextId);
        if (loginText != null) {
            loginText.setText("本机号码一键登录");
        }
        if (texts != null && texts.privacy != null) {
            bindText(findViewById(texts.privacy.viewId), texts.privacy, texts.ctLink, texts.customLink);
        }
        click(page.navGoBackId, v -> cancel(CODE_USER_CANCEL, "用户取消"));
        click(page.otherLoginWayId, v -> cancel(CODE_OTHER_WAY, "其他登录方式"));
        click(page.loginButtonId, v -> onLoginClicked());
        for (int i = 0; i < page.extendViews.size(); i++) {
            click(page.extendViews.keyAt(i), page.extendViews.valueAt(i));
        }
        showLoading(false);
        String number = auth.maskedNumber();
        if (number != null) {
            setNumber(number);
        } else {
            auth.requestPreLogin(null, result -> {
                String masked = auth.maskedNumber();
                if (masked != null) {
                    setNumber(masked);
                } else if (auth.authListener != null) {
                    auth.authListener.onResult(result);
                }
            });
        }
    }

    private void setNumber(String number) {
        TextView phone = findViewById(page.desensPhoneId);
        if (phone != null) {
            phone.setText(number);
        }
    }

    private void click(int id, View.OnClickListener listener) {
        View view = id == 0 ? null : findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private void showLoading(boolean loading) {
        View view = findViewById(page.loginLoadingId);
        if (view != null) {
            view.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void onLoginClicked() {
        CheckBox box = findViewById(page.privacyCheckboxId);
        if (box != null && !box.isChecked()) {
            showPrivacyDialog(box);
            return;
        }
        login();
    }

    private void login() {
        if (requesting) {
            return;
        }
        requesting = true;
        showLoading(true);
        auth.requestLogin(result -> {
            requesting = false;
            showLoading(false);
            if (auth.authListener != null) {
                auth.authListener.onResult(result);
            }
        });
    }

    private void cancel(int code, String msg) {
        if (auth.authListener != null) {
            auth.authListener.onResult("{\"result\":" + code + ",\"msg\":\"" + msg + "\"}");
        }
        finish();
    }

    private void showPrivacyDialog(CheckBox box) {
        if (page.privacyDialogLayoutId == 0) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(page.privacyDialogLayoutId);
        AuthViewConfig texts = auth.viewConfig;
        if (texts != null && texts.dialogPrivacy != null) {
            bindText(dialog.findViewById(texts.dialogPrivacy.viewId), texts.dialogPrivacy, texts.dialogCtLink, texts.dialogCustomLink);
        }
        View cancel = dialog.findViewById(page.dialogCancelId);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        View confirm = dialog.findViewById(page.dialogConfirmId);
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                box.setChecked(true);
                login();
            });
        }
        dialog.show();
    }

    private void bindText(View target, AuthViewConfig.Text text, AuthViewConfig.Link... links) {
        if (!(target instanceof TextView) || text.text == null) {
            return;
        }
        TextView view = (TextView) target;
        SpannableString span = new SpannableString(text.text);
        for (AuthViewConfig.Link link : links) {
            if (link == null || link.start < 0 || link.end > text.text.length() || link.start >= link.end) {
                continue;
            }
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showProtocol(link);
                }
            }, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(link.color), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
        view.setTextColor(text.color);
        view.setTextSize(text.sizeSp);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The agreement page, in the app's webview layout. */
    private void showProtocol(AuthViewConfig.Link link) {
        if (page.webviewActivityLayoutId == 0) {
            return;
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(page.webviewActivityLayoutId);
        AuthViewConfig texts = auth.viewConfig;
        TextView title = texts == null ? null : dialog.findViewById(texts.webviewNavTitleId);
        if (title != null) {
            title.setText(link.title);
        }
        View back = dialog.findViewById(page.webviewGoBackId);
        if (back != null) {
            back.setOnClickListener(v -> dialog.dismiss());
        }
        View progress = dialog.findViewById(page.webviewProgressId);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        View web = dialog.findViewById(page.webviewId);
        if (web instanceof WebView) {
            if (link.url != null) {
                ((WebView) web).loadUrl(link.url);
            } else {
                ((WebView) web).loadData("<h3>" + link.title + "</h3>", "text/html; charset=utf-8", "utf-8");
            }
        }
        dialog.show();
    }
}
