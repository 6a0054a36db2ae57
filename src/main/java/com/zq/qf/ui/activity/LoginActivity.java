package com.zq.qf.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.databinding.ActivityLoginBinding;
import com.zq.qf.entity.LoginDevicesResponse;
import com.zq.qf.entity.LoginRsp;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.pesenter.LoginPesenter;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.fragment.DevicesFragment;
import com.zq.qf.util.CommonFunction;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.QfCache;
import com.zq.qf.util.RxBus;

import cn.com.chinatelecom.account.sdk.CtAuth;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import java.util.Map;

/**
 * Login with phone number and SMS code (LoginPesenter). A login held back by the device limit
 * (code 411) shows the account's devices; once one is taken offline the login is sent again with
 * the auto token the server handed out. Huawei/Honor sign-in lives in HwLoginActivity, the
 * carrier's one-key login in the telecom SDK's page that CommonFunction configures.
 */
public class LoginActivity extends BaseActivity implements IViewPool.ILoginView {

    /** Telecom one-key login app credentials (the SDK's test gateway checks only that they are set). */
    static final String CT_APP_ID = "qingfeng";
    static final String CT_APP_SECRET = "qingfeng-ct";

    private ActivityLoginBinding binding;
    private LoginPesenter pesenter;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pesenter = new LoginPesenter(this);
        binding.toolbar.setNavigationIcon(com.zq.qf.R.drawable.account_arrow);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        binding.btnSend.setOnClickListener(v -> pesenter.doSend());
        binding.btLogin.setOnClickListener(v -> {
            if (checkInput(true)) {
                pesenter.doLogin();
            }
        });
        binding.tvProtocol.setOnClickListener(v -> openWeb(Defaultcontent.protocolUrl, "服务协议"));
        binding.llOnekey.setOnClickListener(v -> oneKeyLogin());
        binding.tvAuthLogin.setOnClickListener(v -> oneKeyLogin());
        // The Huawei ID and Honor sign-in buttons show on their own stores' builds.
        String chn = AppApplication.chn == null ? "" : AppApplication.chn;
        binding.HuaweiIdAuthButton.setVisibility("huawei".equals(chn) ? View.VISIBLE : View.GONE);
        binding.btLoginHonor.setVisibility("rongyao".equals(chn) ? View.VISIBLE : View.GONE);
        binding.HuaweiIdAuthButton.setOnClickListener(v -> actionTo(HwLoginActivity.class, true));
        binding.btLoginHonor.setOnClickListener(v -> actionTo(HwLoginActivity.class, true));
    }

    /** Phone number always; code and the agreement only for the login itself. */
    private boolean checkInput(boolean forLogin) {
        String tel = binding.etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showMessage("请输入手机号");
            return false;
        }
        if (tel.length() != 11 || !tel.startsWith("1")) {
            showMessage("请输入正确的手机号");
            return false;
        }
        if (!forLogin) {
            return true;
        }
        if (TextUtils.isEmpty(binding.etCode.getText().toString().trim())) {
            showMessage("请输入验证码");
            return false;
        }
        if (!binding.cbAllCheck.isChecked()) {
            showMessage("请先阅读并同意《服务协议》《隐私政策》");
            return false;
        }
        return true;
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = new ArrayMap<>();
        map.put("mobile", binding.etTel.getText().toString().trim());
        map.put("code", binding.etCode.getText().toString().trim());
        if (QfCache.autoToken != null) {
            map.put("autoToken", QfCache.autoToken);
        }
        return map;
    }

    @Override
    public Map<String, String> getTel() {
        if (!checkInput(false)) {
            return null;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("mobile", binding.etTel.getText().toString().trim());
        return map;
    }

    @Override
    public void setErrorMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onSendCodeSuccess() {
        showMessage("验证码已发送");
        binding.btnSend.setEnabled(false);
        timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long left) {
                binding.btnSend.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                binding.btnSend.setEnabled(true);
                binding.btnSend.setText("获取验证码");
            }
        }.start();
    }

    /** Code 411: the account is logged in on as many devices as allowed; list them. */
    @Override
    public void findLoginDevices(String uid) {
        showDevices(this, uid, "该账号登录的设备数已达上限，请下线一台设备后继续登录", isOffLine -> {
            // A device was taken offline: the held-back login goes through with the auto token.
            if (isOffLine && QfCache.autoToken != null) {
                pesenter.doLogin();
            }
        });
    }

    /** Asks for the account's devices and shows them in DevicesFragment (also used by Settings). */
    static void showDevices(BaseActivity activity, String uid, String tips, DevicesFragment.OnClose onClose) {
        ServiceApi.getInstance().findLoginDevices(uid).subscribe(new Observer<LoginDevicesResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginDevicesResponse rsp) {
                if (activity.isFinishing()) {
                    return;
                }
                if (rsp.getCode() != 100) {
                    activity.showMessage(rsp.getMsg());
                    return;
                }
                DevicesFragment fragment = new DevicesFragment();
                fragment.setDate(uid, tips, rsp.getData());
                fragment.setOnClose(onClose);
                fragment.show(activity.getSupportFragmentManager(), "devices");
            }

            @Override
            public void onError(Throwable e) {
                activity.showMessage("请求异常,稍后请重试...");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The carrier's one-key login page; its token logs in through /bs/esurfingLogin. */
    private void oneKeyLogin() {
        if (!binding.cbAllCheck.isChecked()) {
            showMessage("请先阅读并同意《服务协议》《隐私政策》");
            return;
        }
        CtAuth.getInstance().init(this, CT_APP_ID, CT_APP_SECRET);
        View.OnClickListener close = v -> CtAuth.getInstance().finishAuthActivity();
        View.OnClickListener other = v -> {
            CtAuth.getInstance().finishAuthActivity();
            actionTo(HwLoginActivity.class, true);
        };
        CtAuth.getInstance().openAuthActivity(this, CommonFunction.getAuthPageConfig(close, close, other),
                CommonFunction.getAuthViewDynamicConfig(this), result -> runOnUiThread(() -> onOneKeyResult(result)));
    }

    private void onOneKeyResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("result", -1) != 0 || data == null || !data.has("accessToken")) {
                // The user closing the page (80200) or picking another way (80201) needs no message.
                int code = json.optInt("result", -1);
                if (code != 80200 && code != 80201) {
                    showMessage(json.optString("msg", "一键登录失败"));
                }
                return;
            }
            Map<String, String> map = new ArrayMap<>();
            map.put("accessToken", data.getString("accessToken"));
            showLoading("");
            ServiceApi.getInstance().getQuickLogin(map).subscribe(new Observer<LoginRsp>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(LoginRsp rsp) {
                    hideLoading();
                    CtAuth.getInstance().finishAuthActivity();
                    if (rsp.getCode() == 100) {
                        prefs.saveLogin(rsp);
                        actionTo(MainActivity.class, true);
                        UserStatusChangeEvent event = new UserStatusChangeEvent();
                        event.userStatus = UserStatusChangeEvent.UserStatus.LOGIN;
                        RxBus.getInstance().send(event);
                    } else if (rsp.getCode() == 411) {
                        QfCache.autoToken = rsp.getAutoToken();
                        QfCache.uid = rsp.getUid();
                        findLoginDevices(rsp.getUid());
                    } else {
                        showMessage(rsp.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    showMessage("请求异常,稍后请重试...");
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            showMessage("一键登录失败");
        }
    }

    private void openWeb(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        pesenter.onDestroy();
        super.onDestroy();
    }
}
