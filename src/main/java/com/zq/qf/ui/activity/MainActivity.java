package com.zq.qf.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zq.qf.R;
import com.zq.qf.databinding.ActivityMainBinding;
import com.zq.qf.databinding.FragmentImageDialogBinding;
import com.zq.qf.entity.Coupons;
import com.zq.qf.entity.PopupConfig;
import com.zq.qf.entity.PopupConfigResponse;
import com.zq.qf.entity.Sharelink;
import com.zq.qf.entity.Version;
import com.zq.qf.event.ActionEvent;
import com.zq.qf.event.UserEvent;
import com.zq.qf.event.UserStatusChangeEvent;
import com.hihonor.iap.sdk.Iap;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.iap.common.HonorIapHelper;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.pesenter.MainPesenter;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.fragment.AccelerateFragment;
import com.zq.qf.ui.fragment.CouponsFragment;
import com.zq.qf.ui.fragment.CouponsFragmentV2;
import com.zq.qf.ui.fragment.MeFragment;
import com.zq.qf.ui.fragment.VipFragment;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.Util;
import com.zq.qf.widget.SelectButtonView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Main shell: a drawer menu and three tabs (accelerate, VIP, me) over a pager that does not swipe.
 */
public class MainActivity extends BaseActivity implements IViewPool.IMainView {

    /** 0 when the user was sent away from the accelerate tab to log in. */
    public static int activity_sate = -1;

    /** The member expiry last reported by the server, in milliseconds. */
    public long mTime;

    public ViewPager vpPager;

    private ActivityMainBinding binding;
    private MainPesenter pesenter;
    private Version version;
    private Disposable userDisposable;
    private Disposable statusDisposable;
    private Disposable actionDisposable;
    private SelectButtonView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pesenter = new MainPesenter(this);

        vpPager = binding.mainLayout.vpPager;
        Fragment[] pages = {new AccelerateFragment(), new VipFragment(), new MeFragment()};
        String[] titles = {"加速", "会员", "我的"};
        vpPager.setOffscreenPageLimit(pages.length);
        vpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabs = new SelectButtonView[]{binding.mainLayout.sbvIndex, binding.mainLayout.sbvNavigation, binding.mainLayout.sbvUser};
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelect(i == position);
                }
                binding.mainLayout.tvTitle.setText(titles[position]);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            int page = i;
            tabs[i].setOnSelectListener(v -> vpPager.setCurrentItem(page, false));
        }
        tabs[0].setSelect(true);
        binding.mainLayout.tvTitle.setText(titles[0]);

        binding.mainLayout.ivUser.setOnClickListener(v -> binding.drawLayout.openDrawer(Gravity.START));
        binding.mainLayout.ivFenxiang.setOnClickListener(v -> pesenter.getLink());
        binding.mainLayout.ivKefu.setOnClickListener(v -> openWeb(Defaultcontent.liveChat, "联系客服"));
        binding.mainLayout.ivNotice.setOnClickListener(v -> {
            pesenter.setMsgRead();
            openWeb(com.zq.qf.biz.api.ServiceApi.getInstance().msg(prefs.getCid(), prefs.getSid(), prefs.getUid()), "消息");
        });
        initMenu();

        userDisposable = RxBus.getInstance().register(UserEvent.class, event -> refreshUser());
        // LOGOUT (drawer, settings, expired session, write-off) ends the local login; LOGIN shows the
        // new one; PAY asks for the new member time.
        statusDisposable = RxBus.getInstance().register(UserStatusChangeEvent.class, event -> {
            if (event.userStatus == UserStatusChangeEvent.UserStatus.LOGOUT) {
                pesenter.logout();
            } else if (event.userStatus == UserStatusChangeEvent.UserStatus.LOGIN) {
                refreshUser();
            } else if (event.userStatus == UserStatusChangeEvent.UserStatus.PAY) {
                pesenter.requestExpire();
            }
        });
        actionDisposable = RxBus.getInstance().register(ActionEvent.class, event -> {
            if (event.action == ActionEvent.Action.tovip) {
                vpPager.setCurrentItem(1, false);
            }
        });
        refreshUser();
        pesenter.requestVersionAndPop();
    }

    private void initMenu() {
        binding.menuLayout.tvVersion.setText("v" + Util.getVersionName());
        binding.menuLayout.btnLogin.setOnClickListener(v -> actionTo(LoginActivity.class, false));
        binding.menuLayout.rlLogout.setOnClickListener(v -> {
            RxBus.getInstance().send(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGOUT));
            binding.drawLayout.closeDrawers();
        });
        binding.menuLayout.writeoffBtn.setOnClickListener(v -> actionTo(LoginOutActivity.class, false));
        binding.menuLayout.llMenuAssistant.setOnClickListener(v -> openWeb(Defaultcontent.assistantUrl, "使用帮助"));
        binding.menuLayout.llMenuProtocol.setOnClickListener(v -> openWeb(Defaultcontent.protocolUrl, "用户协议"));
        binding.menuLayout.llMenuUs.setOnClickListener(v -> openWeb(Defaultcontent.aboutUrl, "关于我们"));
        binding.menuLayout.permissionBtn.setOnClickListener(v -> openWeb(Defaultcontent.permissionUrl, "权限说明"));
    }

    /** Shows the account in the drawer and asks for the coupons when logged in. */
    private void refreshUser() {
        boolean login = prefs.isLogin();
        binding.menuLayout.tvUid.setText(login ? "UID：" + prefs.getUid() : "未登录");
        binding.menuLayout.btnLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        binding.menuLayout.rlLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        binding.menuLayout.writeoffBtn.setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            pesenter.requestCoupons();
            pesenter.initPage();
            if ("rongyao".equals(AppApplication.chn)) {
                HonorIapHelper.honorIapEnv(Iap.getIapClient(this), prefs.getUid());
            }
        } else {
            mTime = 0;
            binding.mainLayout.tvLeftTime.setText("");
            binding.mainLayout.tvMemberMark.setVisibility(View.GONE);
        }
    }

    /** The member time is asked for each time the screen shows, e.g. back from a pay screen. */
    @Override
    protected void onResume() {
        super.onResume();
        pesenter.requestExpire();
    }

    private void openWeb(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void shard(Sharelink sharelink) {
        openWeb(sharelink.getLinkUrl(), sharelink.getDoc());
    }

    @Override
    public void setVersion(Version version, PopupConfigResponse popupConfigResponse) {
        this.version = version;
        if (version != null && version.getVersionCode() > Util.getVersionCode() && !Util.isBlank(version.getUrl())) {
            AlertDialog updateDialog = new AlertDialog.Builder(this)
                    .setTitle("发现新版本 " + version.getVersionName())
                    .setMessage(version.getContent())
                    .setCancelable(version.getForceUpdate() != 1)
                    .setPositiveButton("立即更新", null)
                    .show();
            updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                openWeb(version.getUrl(), "版本更新");
                if (version.getForceUpdate() != 1) {
                    updateDialog.dismiss();
                }
            });
        }
        PopupConfig popup = popupConfigResponse == null ? null : popupConfigResponse.getData();
        long now = System.currentTimeMillis();
        if (popup != null && popup.getEnabled() && popup.getStart() <= now && now <= popup.getEnd()
                && (!popup.getNeedLogin() || prefs.isLogin()) && !Util.isBlank(popup.getImgUrl())) {
            Dialog dialog = imageDialog(popup.getImgUrl());
            ImageView image = dialog.findViewById(R.id.imageView);
            image.setContentDescription(popup.getDescription());
            if (!Util.isBlank(popup.getRedirectUrl())) {
                image.setOnClickListener(v -> {
                    dialog.dismiss();
                    openWeb(popup.getRedirectUrl(), popup.getTitle());
                });
            }
            dialog.show();
        }
    }

    @Override
    public Version getVersion() {
        return version;
    }

    @Override
    public void showAD(String img) {
        imageDialog(img).show();
    }

    /** The image popup (fragment_image_dialog): the image under its close button. */
    private Dialog imageDialog(String img) {
        Dialog dialog = new Dialog(this);
        FragmentImageDialogBinding adBinding = FragmentImageDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(adBinding.getRoot());
        adBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        Glide.with(this).load(img).into(adBinding.imageView);
        return dialog;
    }

    @Override
    public void returnCode(int code) {
    }

    @Override
    public void returnTime(long expire) {
        mTime = expire;
        // The Me tab shows the member end date from this.
        RxBus.getInstance().send(ActionEvent.timeFresh(expire));
        boolean member = expire > System.currentTimeMillis();
        binding.mainLayout.tvMemberMark.setVisibility(member ? View.VISIBLE : View.GONE);
        binding.mainLayout.tvLeftTime.setText(member ? "会员到期：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(expire)) : "会员已到期");
    }

    @Override
    public void toLogin() {
        actionTo(LoginActivity.class, false);
    }

    @Override
    public void onNetError(int code, String msg) {
        showMessage(msg + "（" + code + "）");
    }

    @Override
    public void onCouponsSuccess(Coupons coupons) {
        if (coupons.getData().getCoupons().size() == 1) {
            // One coupon gets the countdown popup, which keeps its package chosen on the VIP page.
            CouponsFragmentV2 single = new CouponsFragmentV2();
            single.setParameter(coupons.getData().getCoupons().get(0));
            single.show(getSupportFragmentManager(), "coupons");
            return;
        }
        CouponsFragment fragment = new CouponsFragment();
        fragment.setParameter(coupons);
        fragment.show(getSupportFragmentManager(), "coupons");
    }

    /**
     * Huawei IAP order from the VIP tab: WebViewActivity holds the whole Huawei IAP flow (order,
     * sign-in, pay screen, delivery), so the purchase runs there over the VIP page.
     */
    public void queryIsReady(String productInfo) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ServiceApi.getInstance().vipInfo(prefs.getCid(), prefs.getSid(), prefs.getUid()));
        intent.putExtra("title", "会员");
        intent.putExtra("hwIap", productInfo);
        startActivity(intent);
    }

    /** Honor IAP order from the VIP tab; data is the page's {productId, productType, developerPayload}. */
    public void honorCreateOrderFromH5(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            HonorIapHelper.honorOrder(this, Iap.getIapClient(this), obj.optString("productType"),
                    obj.optString("productId"), obj.optString("developerPayload"), prefs.getUid());
        } catch (JSONException e) {
            showMessage("荣耀支付参数异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HonorIapHelper.REQUEST_CODE_PAY) {
            if (resultCode == RESULT_OK) {
                // The paid purchase is reported to the server and consumed like any unconsumed one.
                HonorIapHelper.queryUnconsumedPurchase(Iap.getIapClient(this), prefs.getUid());
            } else {
                showMessage("用户取消");
            }
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister(userDisposable);
        RxBus.getInstance().unregister(statusDisposable);
        RxBus.getInstance().unregister(actionDisposable);
        pesenter.onDestroy();
        super.onDestroy();
    }
}
