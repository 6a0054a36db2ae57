package com.zq.qf.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zq.qf.databinding.ActivitySettingBinding;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.ui.fragment.ModeSelectFragment;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.PreferencesUtils;
import com.zq.qf.util.RxBus;

/**
 * Settings (layout activity_setting): bind phone, the account's login devices, the accelerate
 * mode, auto-disconnect, the purchase agreement and privacy policy, withdrawing the privacy
 * consent, write-off and logout.
 */
public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rlBindMobile.setOnClickListener(v -> actionTo(BindPhoneActivity.class));
        binding.rlDeviceManager.setOnClickListener(v -> LoginActivity.showDevices(this, prefs.getUid(),
                "已登录本账号的设备，可将不用的设备下线", isOffLine -> { }));
        binding.rlMode.setOnClickListener(v -> {
            ModeSelectFragment fragment = new ModeSelectFragment();
            fragment.setOnConfirmClickListener(type -> showMode());
            fragment.show(getSupportFragmentManager(), "mode");
        });
        binding.switchAutodisconnect.setChecked(prefs.getAutoDisConnect());
        binding.switchAutodisconnect.setOnCheckedChangeListener(isChecked -> prefs.setAutoDisConnect(isChecked));
        binding.rlBuyProtocol.setOnClickListener(v -> openWeb(Defaultcontent.purchaseUrl, "购买协议", Defaultcontent.purchaseUrl_default));
        binding.rlPrivatePolicy.setOnClickListener(v -> openWeb(Defaultcontent.privacyUrl, "隐私政策", Defaultcontent.privacyUrl_default));
        binding.rlUndoAuth.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("撤回隐私授权")
                .setMessage("撤回后将退出登录并关闭应用，下次打开需重新同意《服务协议》和《隐私政策》。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定撤回", (d, w) -> {
                    // InitActivity asks for consent again while "showDialog" is false.
                    new PreferencesUtils(this).putBoolean("showDialog", false);
                    logout();
                    finishAffinity();
                })
                .show());
        binding.rlWriteOff.setOnClickListener(v -> actionTo(LoginOutActivity.class));
        binding.btnLogout.setOnClickListener(v -> {
            logout();
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean login = prefs.isLogin();
        // Binding is offered to accounts without a phone number (third-party sign-in).
        int bind = login && !prefs.getMaskMobileNum().contains("***") ? View.VISIBLE : View.GONE;
        binding.rlBindMobile.setVisibility(bind);
        binding.lineBindMobile.setVisibility(bind);
        binding.rlDeviceManager.setVisibility(login ? View.VISIBLE : View.GONE);
        binding.rlWriteOff.setVisibility(login ? View.VISIBLE : View.GONE);
        binding.btnLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        showMode();
    }

    private void showMode() {
        binding.tvCurrentMode.setText(prefs.getModeType() == 1 ? "智能模式" : "标准模式");
    }

    /** MainActivity answers LOGOUT with MainPesenter.logout. */
    private void logout() {
        RxBus.getInstance().send(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGOUT));
    }

    private void openWeb(String url, String title, String defaultUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("defaultUrl", defaultUrl);
        startActivity(intent);
    }
}
