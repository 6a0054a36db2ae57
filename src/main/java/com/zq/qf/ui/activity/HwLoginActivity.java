package com.zq.qf.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.zq.qf.databinding.ActivityLoginHwBinding;
import com.zq.qf.iap.common.HonorIapHelper;
import com.zq.qf.pesenter.HwLoginPesenter;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.QfCache;

import org.json.JSONObject;

import java.util.Map;

/**
 * Login with a Huawei ID or Honor account (layout activity_login_hw, HwLoginPesenter). The
 * sign-in's open id goes to /bs/login; such an account has no phone number until one is bound.
 */
public class HwLoginActivity extends BaseActivity implements IViewPool.ILoginView {

    static final int REQUEST_SIGN_IN = 11001;

    private ActivityLoginHwBinding binding;
    private HwLoginPesenter pesenter;
    /** The signed-in third-party account: loginType ("hw"/"honor") and openId. */
    private final Map<String, String> signedIn = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginHwBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pesenter = new HwLoginPesenter(this);
        binding.toolbar.setNavigationIcon(com.zq.qf.R.drawable.account_arrow);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.HuaweiIdAuthButton.setOnClickListener(v -> {
            if (agreed()) {
                startActivityForResult(AccountAuthManager.getService(this,
                        new AccountAuthParamsHelper().createParams()).getSignInIntent(), REQUEST_SIGN_IN);
            }
        });
        binding.btLoginHonor.setOnClickListener(v -> {
            if (agreed()) {
                honorSignIn();
            }
        });
        binding.loginWithPhone.setOnClickListener(v -> actionTo(LoginActivity.class, true));
        binding.tvProtocol.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", Defaultcontent.protocolUrl);
            intent.putExtra("title", "服务协议");
            startActivity(intent);
        });
    }

    private boolean agreed() {
        if (!binding.cbAllCheck.isChecked()) {
            showMessage("请先阅读并同意《服务协议》《隐私政策》");
            return false;
        }
        return true;
    }

    private void honorSignIn() {
        HonorIapHelper.initSdk();
        AMJointSdk.doLogin(new APICallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    login("honor", new JSONObject(result).getString("openId"));
                } catch (Exception e) {
                    showMessage("荣耀帐号登录失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMessage("荣耀帐号登录失败：" + msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN) {
            return;
        }
        AccountAuthManager.parseAuthResultFromIntent(data)
                .addOnSuccessListener(account -> login("hw", account.getOpenId()))
                .addOnFailureListener(e -> showMessage("华为帐号登录失败"));
    }

    private void login(String type, String openId) {
        signedIn.put("loginType", type);
        signedIn.put("openId", openId);
        pesenter.doLogin();
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = new ArrayMap<>();
        map.putAll(signedIn);
        if (QfCache.autoToken != null) {
            map.put("autoToken", QfCache.autoToken);
        }
        return map;
    }

    @Override
    public Map<String, String> getTel() {
        return null;
    }

    @Override
    public void setErrorMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onSendCodeSuccess() {
    }

    @Override
    public void findLoginDevices(String uid) {
        LoginActivity.showDevices(this, uid, "该账号登录的设备数已达上限，请下线一台设备后继续登录", isOffLine -> {
            if (isOffLine && QfCache.autoToken != null) {
                pesenter.doLogin();
            }
        });
    }

    @Override
    protected void onDestroy() {
        pesenter.onDestroy();
        super.onDestroy();
    }
}
