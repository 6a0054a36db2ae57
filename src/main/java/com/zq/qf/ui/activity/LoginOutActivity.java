package com.zq.qf.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.zq.qf.databinding.ActivityLoginOutBinding;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.pesenter.LoginOutPesenter;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.util.RxBus;

import java.util.Map;

/**
 * Account write-off (注销): an SMS code goes to the account's own phone, then /bs/writeoff deletes
 * the account on the server and the app logs out (LoginOutPesenter).
 */
public class LoginOutActivity extends BaseActivity implements IViewPool.ILoginOutView {

    private ActivityLoginOutBinding binding;
    private LoginOutPesenter pesenter;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pesenter = new LoginOutPesenter(this);
        if (!prefs.isLogin()) {
            showMessage("请先登录");
            actionTo(LoginActivity.class, true);
            return;
        }
        String mask = prefs.getMaskMobileNum();
        binding.tvPhone.setText("当前账号：" + (TextUtils.isEmpty(mask) ? "UID " + prefs.getUid() : mask));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvCode.setOnClickListener(v -> {
            binding.tvCode.setEnabled(false);
            pesenter.getCode(addLogin(new ArrayMap<>()));
        });
        binding.btLogin.setOnClickListener(v -> {
            String code = binding.etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showMessage("请输入验证码");
                return;
            }
            Map<String, String> map = addLogin(new ArrayMap<>());
            map.put("code", code);
            showLoading("");
            pesenter.loginOut(map);
        });
    }

    /** Both requests are signed without the login fields, so the session is named here. */
    private Map<String, String> addLogin(Map<String, String> map) {
        map.put("uid", prefs.getUid());
        map.put("sid", prefs.getSid());
        return map;
    }

    @Override
    public void doSendSuc() {
        showMessage("验证码已发送");
        timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long left) {
                binding.tvCode.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                binding.tvCode.setEnabled(true);
                binding.tvCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        if (timer == null) {
            binding.tvCode.setEnabled(true);
        }
    }

    @Override
    public void loginOutSuc() {
        showMessage("账号已注销");
        // The account is gone on the server: log out here too (MainActivity's MainPesenter.logout
        // answers the LOGOUT event and tells the other screens).
        prefs.logout();
        RxBus.getInstance().send(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGOUT));
        finish();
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
