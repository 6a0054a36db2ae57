// Stand-in for the telecom one-key login SDK's auth page layout settings (cn.com.chinatelecom.account.sdk.AuthPageConfig,
// closed SDK): the app's layouts and the ids of the views the auth page drives.
package cn.com.chinatelecom.account.sdk;

import android.util.SparseArray;
import android.view.View;

public class AuthPageConfig {
    final int authActivityLayoutId;
    final int navGoBackId;
    final int desensPhoneId;
    final int brandViewId;
    final int loginButtonId;
    final int loginLoadingId;
    final int loginTextId;
    final int otherLoginWayId;
    final int privacyCheckboxId;
    final int privacyTextId;
    final int privacyDialogLayoutId;
    final int dialogPrivacyId;
    final int dialogCancelId;
    final int dialogConfirmId;
    final int webviewActivityLayoutId;
    final int webviewGoBackId;
    final int webviewProgressId;
    final int webviewId;
    /** Extra views of the app's layout with their click listeners, by view id. */
    final SparseArray<View.OnClickListener> extendViews;

    private AuthPageConfig(Builder b) {
        authActivityLayoutId = b.authActivityLayoutId;
        navGoBackId = b.ids[0];
        desensPhoneId = b.ids[1];
        brandViewId = b.ids[2];
        loginButtonId = b.ids[3];
        loginLoadingId = b.ids[4];
        loginTextId = b.ids[5];
        otherLoginWayId = b.ids[6];
        privacyCheckboxId = b.ids[7];
        privacyTextId = b.ids[8];
        privacyDialogLayoutId = b.privacyDialogLayoutId;
        dialogPrivacyId = b.dialogIds[0];
        dialogCancelId = b.dialogIds[1];
        dialogConfirmId = b.dialogIds[2];
        webviewActivityLayoutId = b.webviewActivityLayoutId;
        webviewGoBackId = b.webviewIds[0];
        webviewProgressId = b.webviewIds[1];
        webviewId = b.webviewIds[2];
        extendViews = b.extendViews;
    }

    public static class Builder {
        private int authActivityLayoutId;
        private int[] ids = new int[9];
        private int privacyDialogLayoutId;
        private int[] dialogIds = new int[3];
        private int webviewActivityLayoutId;
        private int[] webviewIds = new int[3];
        private final SparseArray<View.OnClickListener> extendViews = new SparseArray<>();

        public Builder setAuthActivityLayoutId(int layoutId) {
            authActivityLayoutId = layoutId;
            return this;
        }

        public Builder setAuthActivityViewIds(int navGoBack, int desensPhone, int brandView, int loginButton,
                                              int loginLoading, int loginText, int otherLoginWay,
                                              int privacyCheckbox, int privacyText) {
            ids = new int[]{navGoBack, desensPhone, brandView, loginButton, loginLoading, loginText,
                    otherLoginWay, privacyCheckbox, privacyText};
            return this;
        }

        public Builder setPrivacyDialogLayoutId(int layoutId) {
            privacyDialogLayoutId = layoutId;
            return this;
        }

        public Builder setPrivacyDialogViewIds(int privacyText, int cancel, int confirm) {
            dialogIds = new int[]{privacyText, cancel, confirm};
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            webviewActivityLayoutId = layoutId;
            return this;
        }

        public Builder setWebviewActivityViewIds(int goBack, int progressBar, int webView) {
            webviewIds = new int[]{goBack, progressBar, webView};
            return this;
        }

        public Builder setExtendView1(int viewId, View.OnClickListener listener) {
            extendViews.put(viewId, listener);
            return this;
        }

        public Builder setExtendView2(int viewId, View.OnClickListener listener) {
            extendViews.put(viewId, listener);
            return this;
        }

        public Builder setExtendView3(int viewId, View.OnClickListener listener) {
            extendViews.put(viewId, listener);
            return this;
        }

        public Builder setExtendView4(int viewId, View.OnClickListener listener) {
            extendViews.put(viewId, listener);
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }
}
