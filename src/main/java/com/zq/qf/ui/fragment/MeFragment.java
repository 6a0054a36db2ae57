/*
 * Builds the account tab, which shows either a logged-out prompt or the logged-in phone, UID and
 * VIP expiry, and routes each row tap to a screen, a signed web page or the app store. onResume
 * reads the login flag from prefs and repaints in a fixed order: login layout, then VIP data, then
 * the bind-phone prompt, so later steps overwrite labels set by earlier ones. Two RxBus
 * subscriptions made in onCreateView keep the view current. A logout event switches to the
 * logged-out layout, and a timeFresh action repaints the VIP expiry. Both subscriptions are
 * released in onDestroy.
 */
package com.zq.qf.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.event.ActionEvent;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.activity.BindPhoneActivity;
import com.zq.qf.ui.activity.LoginActivity;
import com.zq.qf.ui.activity.LoginOutActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.activity.SettingActivity;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.NetworkHelper;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.Util;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout llAboutUser;
    private LinearLayout llLoginOut;
    private TextView tvVersion;
    private RelativeLayout rlNotify;
    private ImageView ivHeadIcon;
    /**
     * Holds the rl_login row. Its click listener is set only while logged out and cleared by
     * setLoginStatus, so a logged-in tap on the row does nothing.
     */
    private RelativeLayout llLogin;
    private RelativeLayout rlVersion;
    private RelativeLayout rlGood;
    private TextView tvUid;
    private Disposable userDisposable;

    private TextView tvTopTxt;
    private TextView tvBottomTxt;
    private LinearLayout llBuy;
    private TextView tvContinueBuy;
    private View rlRedeem;
    private View tvDeviceId;

    /**
     * 关于我们
     */
    private RelativeLayout rlAboutUs;
    private RelativeLayout rlKefu;
    /**
     * 分享
     */
    private View rlShare;
    /**
     * 帮助
     */
    private RelativeLayout rlHelp;
    /**
     * 设置
     */
    private RelativeLayout rlSetting;
    private Disposable actionDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user, container, false);
        ivHeadIcon = (ImageView) view.findViewById(R.id.iv_head_icon);
        ivHeadIcon.setOnClickListener(this);
        tvTopTxt = (TextView) view.findViewById(R.id.tv_top_txt);
        tvTopTxt.setOnClickListener(this);

        tvBottomTxt = (TextView) view.findViewById(R.id.tv_bottom_txt);

        rlAboutUs = (RelativeLayout) view.findViewById(R.id.rl_about_us);
        rlKefu = (RelativeLayout) view.findViewById(R.id.rl_kefu);

        rlAboutUs.setOnClickListener(this);
        rlKefu.setOnClickListener(this);

        rlShare = view.findViewById(R.id.rl_share);
        rlShare.setOnClickListener(this);

        rlRedeem = view.findViewById(R.id.rl_redeem);
        rlRedeem.setOnClickListener(this);

        rlHelp = (RelativeLayout) view.findViewById(R.id.rl_help);
        rlHelp.setOnClickListener(this);

        rlSetting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        rlSetting.setOnClickListener(this);

        rlNotify = (RelativeLayout) view.findViewById(R.id.rl_notify);
        rlNotify.setOnClickListener(this);

        llAboutUser = (LinearLayout) view.findViewById(R.id.ll_about_user);
        tvContinueBuy = (TextView) view.findViewById(R.id.tv_continue_buy);
        tvContinueBuy.setOnClickListener(this);
        llLoginOut = (LinearLayout) view.findViewById(R.id.ll_login_out);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        tvVersion.setText("v" + Util.getVersionName());

        llLogin = view.findViewById(R.id.rl_login);
        rlVersion = view.findViewById(R.id.rl_version);
        rlGood = view.findViewById(R.id.rl_good);
        // The rate-us row is shown only on the huawei channel, compared case-insensitively; on
        // other channels it keeps its click listener but is GONE.
        if (!"huawei".equalsIgnoreCase(AppApplication.chn)) {
            rlGood.setVisibility(View.GONE);
        }

        rlGood.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        tvUid = view.findViewById(R.id.tv_uid);

        // Only LOGOUT is handled; null events and other statuses are ignored here and left to the
        // repaint in onResume.
        userDisposable = RxBus.getInstance().register(UserStatusChangeEvent.class, userStatusChangeEvent -> {
            if (userStatusChangeEvent == null) {
                return;
            }

            switch (userStatusChangeEvent.userStatus) {
                case LOGOUT:
                    setUnLoginStatus();
                    break;
            }
        });

        // timeFresh carries a new VIP end time in milliseconds; setVipData repaints from it and
        // then reapplies the bind-phone prompt.
        actionDisposable = RxBus.getInstance().register(ActionEvent.class, (action) -> {
            if (action == null) {
                return;
            }
            switch (action.action) {

                case timeFresh:
                    setVipData(action.time);
                    break;
                default:
                    break;
            }
        });
        return view;
    }

    /**
     * Returns a two-slot array holding the device id, then the MAC, from the Umeng DeviceConfig
     * helpers; a null context or any exception leaves the slots null instead of failing.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                String device_id = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                deviceInfo[0] = device_id;
                deviceInfo[1] = mac;
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logged-in branch casts the host to MainActivity to read its end time; setBindMobile
        // runs last so its prompt wins over the VIP labels.
        boolean login = prefs.isLogin();
        if (!login) {
            setUnLoginStatus();
        } else {
            setLoginStatus();
            setVipData(((MainActivity) getActivity()).mTime);
            setBindMobile();
        }
    }

    /**
     * The delay in milliseconds is divided by one hour and rounded, so the result is true only
     * when at least half an hour remains. For example, 45 minutes gives 0.75 → 1 (true), 20
     * minutes gives 0.33 → 0 (false), and a past time gives zero or less (false).
     */
    private boolean getTime(long time) {
        long now = System.currentTimeMillis();
        long delay = time - now;
        int day = Math.round((float) delay / (60 * 60 * 1000));
        if (day > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the bind-phone prompt unless the stored masked number contains "***"; an empty stored
     * value gets the prompt. The label 绑定手机 set here is the exact string onClick compares when
     * choosing between BindPhoneActivity and the buy page.
     */
    public void setBindMobile() {
        if (prefs == null) {
            return;
        }
        String mobile = prefs.getString("mask_mobile_num", "");
        if (mobile != null) {
            if (mobile.contains("***")) {
                return;
            }
            tvTopTxt.setText("请绑定手机号");
            tvContinueBuy.setText("绑定手机");
            tvContinueBuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paints the logged-in layout with non-member defaults, which setVipData replaces while the
     * VIP time is still ahead. Making the UID label tappable here enables the copy-to-clipboard
     * case.
     */
    public void setLoginStatus() {
        String tel = prefs.getString("mask_mobile_num", "");
        String uid = prefs.getString("uid", "");
        llLogin.setOnClickListener(null);
        llAboutUser.setVisibility(View.GONE);
        llLoginOut.setVisibility(View.VISIBLE);
        tvTopTxt.setText(tel);
        tvBottomTxt.setText("VIP会员：您还不是会员哦~");
        tvContinueBuy.setText("开通会员");
        tvContinueBuy.setVisibility(View.VISIBLE);

        tvUid.setText("UID：" + uid);
        tvUid.setVisibility(View.VISIBLE);
        tvUid.setOnClickListener(this);
        ivHeadIcon.setImageResource(R.mipmap.head_user_icon);

    }

    /**
     * Resets the labels and visibility that the logged-in painters change and makes the rl_login
     * row the login entry point again.
     */
    public void setUnLoginStatus() {
        llAboutUser.setVisibility(View.GONE);
        llLoginOut.setVisibility(View.GONE);
        tvTopTxt.setText("登录轻蜂");
        tvBottomTxt.setText("体验加速快感");
        tvContinueBuy.setVisibility(View.GONE);
        llLogin.setOnClickListener(this);
        tvUid.setVisibility(View.GONE);
        ivHeadIcon.setImageResource(R.mipmap.head_user_icon);
    }

    /**
     * Only a logged-in user whose end time is positive and still ahead per getTime gets the VIP
     * icon, the 续订 label and a yyyy-MM-dd date in the default time zone; otherwise the
     * setLoginStatus labels stay. While no activity is attached, the repaint is skipped.
     */
    public void setVipData(long vipEndTime) {
        try {
            if (getActivity() != null) {
                boolean login = prefs.isLogin();
                if (login) {
                    if (vipEndTime > 0) {
                        if (getTime(vipEndTime)) {
                            ivHeadIcon.setImageResource(R.mipmap.head_user_vip_icon);
                            tvContinueBuy.setText("续订");
                            tvContinueBuy.setVisibility(View.VISIBLE);
                            String mtsEndime;
                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                            mtsEndime = format2.format(new Date(vipEndTime));
                            tvBottomTxt.setText("VIP会员：" + mtsEndime);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the bind-phone prompt is reapplied even after a caught
        // exception.
        setBindMobile();
    }

    @Override
    public void onClick(View v) {
        // The network check gates every tap, including those that only open local screens or copy
        // the UID.
        if (!NetworkHelper.isNetworkConnected(getActivity())) {
            ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_setting://设置
                actionTo(SettingActivity.class, false);
                break;
            case R.id.rl_help://帮助
                // Web rows sign their URL with the stored cid, sid and uid through urlSign and
                // pass a second Defaultcontent URL to startWebView.
                startWebView(ServiceApi.getInstance().urlSign(Defaultcontent.assistantUrl, prefs.getCid(),prefs.getSid(),prefs.getUid()), "使用帮助", Defaultcontent.helpUrl_default);
                break;
            case R.id.rl_kefu://客服
                startWebView(ServiceApi.getInstance().urlSign(ServiceApi.getInstance().getBaseUrl()+Defaultcontent.midKefuUrl, prefs.getCid(), prefs.getSid(), prefs.getUid()), "客服中心", Defaultcontent.kefuUrl_default);
                break;
            case R.id.rl_share://分享
                toSharePage();
                break;
            case R.id.iv_head_icon:
            // While logged out, tapping the avatar or name opens login; while logged in, this case
            // only repeats the network check.
            case R.id.tv_top_txt:
                boolean login = prefs.isLogin();
                if (login) {
                    if (!NetworkHelper.isNetworkConnected(getActivity())) {
                        ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
                        return;
                    }
                } else {
                    actionTo(LoginActivity.class, false);
                }
                break;
            case R.id.rl_redeem:
                if (!prefs.isLogin()) {
                    actionTo(LoginActivity.class, false);
                } else {
                    startWebView(ServiceApi.getInstance().urlSign(ServiceApi.getInstance().getBaseUrl() + "/qfh5/myRedeemCode.html", prefs.getCid(), prefs.getSid(), prefs.getUid()), "兑换中心");
                }
                break;
            case R.id.rl_about_us://联系我们
                // A channel name containing vivo (case-sensitive) gets its own about URL, signed
                // with getCid, getSid and getUid rather than the prefs getters.
                if (AppApplication.chn.contains("vivo")) {
                    startWebView(ServiceApi.getInstance().urlSign(Defaultcontent.ABOUT_URL_VIVO, getCid(), getSid(), getUid()), "联系我们", Defaultcontent.aboutUrl_default_vivo);
                } else {
                    startWebView(ServiceApi.getInstance().urlSign(Defaultcontent.aboutUrl, prefs.getCid(), prefs.getSid(), prefs.getUid()), "联系我们", Defaultcontent.aboutUrl_default);
                }
                break;
            case R.id.tv_continue_buy://绑定手机 续费
                // Branches on the button text: 绑定手机 opens BindPhoneActivity, and any other label,
                // such as 开通会员 or 续订, moves the MainActivity pager to index 1.
                String str = tvContinueBuy.getText().toString();
                if (str.equals("绑定手机")) {//绑定手机
                    actionTo(BindPhoneActivity.class, false);
                } else {
                    ((MainActivity) getActivity()).vpPager.setCurrentItem(1);//续费
                }
                break;
            case R.id.rl_login:
                actionTo(LoginActivity.class, false);
                break;
            case R.id.rl_write_off://注销中心
                actionTo(LoginOutActivity.class, false);
                break;
            case R.id.tv_uid:
                ToastUtil.getInstance().showToast("已复制");
                // Copies the UID from prefs rather than the label, so the UID： prefix is not
                // included.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("uid", prefs.getUid());
                cmb.setPrimaryClip(mClipData);
                break;
            case R.id.rl_notify:
                login = prefs.isLogin();
                if (login) {
                    if (!NetworkHelper.isNetworkConnected(getActivity())) {
                        ToastUtil.getInstance().showToast("亲，网络好像不通，请检查^_^");
                        return;
                    }
                    startWebView(ServiceApi.getInstance().msg(getCid(), getSid(), getUid()), "消息通知");
                } else {
                    actionTo(LoginActivity.class, false);
                }
                break;
            case R.id.rl_version: // 版本更新
                launchAppDetail("com.zouqi.qingfeng", "");
                break;
        }
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            if (AppApplication.chn.equalsIgnoreCase("rongyao")) {
                uri = Uri.parse("honormarket://details?id=" + appPkg);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes both bus subscriptions so events stop reaching this fragment's views once it is
        // destroyed.
        RxBus.getInstance().unregister(userDisposable);
        RxBus.getInstance().unregister(actionDisposable);
    }
}
