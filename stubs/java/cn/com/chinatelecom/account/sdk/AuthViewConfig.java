// Stand-in for the telecom one-key login SDK's auth page texts (cn.com.chinatelecom.account.sdk.AuthViewConfig, closed
// SDK): the agreement texts and which character ranges link to which agreement (end exclusive).
package cn.com.chinatelecom.account.sdk;

public class AuthViewConfig {
    /** The carrier's own agreement, shown from the SDK's text (no outside page). */
    public static final String CT_PROTOCOL_TITLE = "天翼账号服务与隐私协议";

    final Text privacy;
    final Link ctLink;
    final Link customLink;
    final Text dialogPrivacy;
    final Link dialogCtLink;
    final Link dialogCustomLink;
    final int webviewNavLayoutId;
    final int webviewNavTitleId;

    private AuthViewConfig(Builder b) {
        privacy = b.privacy;
        ctLink = b.ctLink;
        customLink = b.customLink;
        dialogPrivacy = b.dialogPrivacy;
        dialogCtLink = b.dialogCtLink;
        dialogCustomLink = b.dialogCustomLink;
        webviewNavLayoutId = b.webviewNavLayoutId;
        webviewNavTitleId = b.webviewNavTitleId;
    }

    static final class Text {
        final int viewId;
        final String text;
        final int color;
        final int sizeSp;

        Text(int viewId, String text, int color, int sizeSp) {
            this.viewId = viewId;
            this.text = text;
            this.color = color;
            this.sizeSp = sizeSp;
        }
    }

    static final class Link {
        final int start;
        final int end;
        final int color;
        /** null for the carrier's agreement. */
        final String url;
        final String title;

        Link(int start, int end, int color, String url, String title) {
            this.start = start;
            this.end = end;
            this.color = color;
            this.url = url;
            this.title = title;
        }
    }

    public static class Builder {
        private Text privacy;
        private Link ctLink;
        private Link customLink;
        private Text dialogPrivacy;
        private Link dialogCtLink;
        private Link dialogCustomLink;
        private int webviewNavLayoutId;
        private int webviewNavTitleId;

        public Builder setPrivacyTextView(int viewId, String text, int color, int sizeSp) {
            privacy = new Text(viewId, text, color, sizeSp);
            return this;
        }

        public Builder setCtAccountPrivacyProtocolLink(int start, int end, int color) {
            ctLink = new Link(start, end, color, null, CT_PROTOCOL_TITLE);
            return this;
        }

        public Builder setCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            customLink = new Link(start, end, color, url, title);
            return this;
        }

        public Builder setPrivacyWebviewActivity(int navLayoutId, int navTitleId) {
            webviewNavLayoutId = navLayoutId;
            webviewNavTitleId = navTitleId;
            return this;
        }

        public Builder setDialogPrivacyText(int viewId, String text, int color, int sizeSp) {
            dialogPrivacy = new Text(viewId, text, color, sizeSp);
            return this;
        }

        public Builder setDialogCtAccountPrivacyProtocolLink(int start, int end, int color) {
            dialogCtLink = new Link(start, end, color, null, CT_PROTOCOL_TITLE);
            return this;
        }

        public Builder setDialogCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            dialogCustomLink = new Link(start, end, color, url, title);
            return this;
        }

        public AuthViewConfig build() {
            return new AuthViewConfig(this);
        }
    }
}
