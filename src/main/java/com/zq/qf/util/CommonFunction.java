/*
 * Builds UI pieces for login: a progress dialog and the two configurations that the carrier
 * one-tap login SDK takes for its authorization page. One configuration maps layouts and view ids
 * to click listeners; the other sets the privacy text, link ranges and colors. getAuthPageConfig
 * picks the layout by channel. The link ranges in getAuthViewDynamicConfig are character indices
 * into the literal texts passed with them.
 */
package com.zq.qf.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;

import com.zq.qf.R;
import com.zq.qf.ui.AppApplication;

public class CommonFunction {

    public static Dialog showProgressDialog(Context context) {
        // Only builds the dialog: the caller must show it and must handle null, which is returned
        // when construction throws.
        try {
            Dialog dialog = new Dialog(context, R.style.dialogProgress);
            dialog.setContentView(R.layout.dialog_progress);
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /* 获取授权页面config
     * @param backListener 返回按钮的点击事件监听。
     * @param closeListener 关闭按钮的点击事件监听。
     * @param weChatListener 其他登录按钮的点击事件监听。
     * @return 返回自定义授权页面的控件配置。
     */
    public static AuthPageConfig getAuthPageConfig(View.OnClickListener backListener, View.OnClickListener closeListener, View.OnClickListener weChatListener) {
        // The "huawei" channel gets its own authorization layout; every other channel uses the
        // default one.
        int authPageConfigId = AppApplication.chn.equals("huawei") ? R.layout.ct_account_auth_huawei_activity : R.layout.ct_account_auth_activity;
        // View ids are passed by position, and each label names the slot an id fills, so
        // reordering a list swaps roles. backListener goes to iv_back and closeListener to
        // iv_close. weChatListener goes to both HuaweiIdAuthButton and father_hwbtn, so either
        // view triggers the same other-login action.
        AuthPageConfig build = null;
        //授权页自定义view
        build = new AuthPageConfig.Builder()
                .setAuthActivityLayoutId(authPageConfigId)
                //定义授权页主页面布局xml
                .setAuthActivityViewIds(
                        //返回按钮控件Id
                        R.id.ct_account_nav_goback,
                        //手机号控件Id
                        R.id.ct_account_desensphone,
                        //运营商提示下面的品牌view Id
                        R.id.ct_account_brand_view,
                        //登录按钮控件Id
                        R.id.ct_account_login_btn,
                        //运营商登录加载进度Id
                        R.id.ct_account_login_loading,
                        //点击登录提示
                        R.id.ct_account_login_text,
                        //其他登录方式按钮控件Id
                        R.id.ct_account_other_login_way,
                        //协议复选框控件Id
                        R.id.ct_auth_privacy_checkbox,
                        //隐私协议控件ID
                        R.id.ct_auth_privacy_text

                )
                //定义隐私协议弹窗布局xml
                .setPrivacyDialogLayoutId(R.layout.ct_account_privacy_dialog)
                //定义协议弹窗控件Id
                .setPrivacyDialogViewIds(
                        //隐私协议控件ID
                        R.id.ct_account_dialog_privacy,
                        //不同意按钮控件ID
                        R.id.ct_account_dialog_cancel,
                        //同意按钮控件ID
                        R.id.ct_account_dialog_confirm)
                //定义协议webview页面布局
                .setWebviewActivityLayoutId(R.layout.ct_account_privacy_webview_activity)
                //定义协议webview页面控件
                .setWebviewActivityViewIds(
                        //协议页面返回按钮控件ID
                        R.id.ct_account_webview_goback,
                        //协议页面进度条
                        R.id.ct_account_progressbar_gradient,
                        //协议页面展示的webview控件
                        R.id.ct_account_webview)

                //定义扩展区域控件1
                .setExtendView1(R.id.iv_back, backListener)
                //定义扩展区域控件2
                .setExtendView2(R.id.HuaweiIdAuthButton, weChatListener)
                .setExtendView4(R.id.father_hwbtn, weChatListener)

                .setExtendView3(R.id.iv_close, closeListener)
                .build();
        return build;
    }

    /**
     * 获取授权页控件动态配置
     *
     * @return AuthViewConfig
     */
    public static AuthViewConfig getAuthViewDynamicConfig(Context context) {
        // Link ranges index the literal text, with an inclusive start and an exclusive end. In the
        // page text, 5 to 18 covers the first bracketed title at indices 5 through 17, and 19 to
        // 30 covers the second at 19 through 29. In the dialog text the line break at index 10
        // counts as one character, so 11 to 24 and 25 to 36 cover its two titles. Editing either
        // text shifts these ranges.
        AuthViewConfig build = new AuthViewConfig.Builder()
                .setPrivacyTextView(R.id.ct_auth_privacy_text,
                        "登录即同意《天翼账号服务与隐私协议》、《轻蜂服务与隐私协议》并授权轻蜂获取本机号码",
                        0xff999999, 12)
                .setCtAccountPrivacyProtocolLink(5, 18, 0xff468cf5)
                .setCustomPrivacyProtocolLink(19, 30, 0xff468cf5, Defaultcontent.protocolUrl, "协议及隐私")
                .setPrivacyWebviewActivity(
                        //授权页协议作为webview打开时，控件id
                        R.id.ct_account_webview_nav_layout,
                        //授权页协议作为webview打开时，标题栏控件ID
                        R.id.ct_account_webview_nav_title)
                //提示框文本
                .setDialogPrivacyText(R.id.ct_account_dialog_privacy,
                        "请阅读并同意以下条款\n《天翼账号服务与隐私协议》\n《轻蜂服务与隐私协议》",
                        0xff111111, 16)
                .setDialogCtAccountPrivacyProtocolLink(11, 24, 0xff1291ff)
                .setDialogCustomPrivacyProtocolLink(25, 36, 0xff1291ff, Defaultcontent.protocolUrl, "协议及隐私")
                .build();
        return build;
    }
}
