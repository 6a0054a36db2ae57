package com.zq.qf.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.zq.qf.databinding.ActivityBindphoneBinding;
import com.zq.qf.pesenter.BindPesenter;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.util.Defaultcontent;

import java.util.Map;

/**
 * Binds a phone number to the logged-in (third-party) account with an SMS code (BindPesenter).
 * Opened from the Me tab, Settings, the accelerate tab (code 404) and the invite page.
 */
public class BindPhoneActivity extends BaseActivity implements IViewPool.IBindView {

    private ActivityBindphoneBinding binding;
    private BindPesenter pesenter;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindphoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pesenter = new BindPesenter(this);
        binding.toolbar.setNavigationIcon(com.zq.qf.R.drawable.account_arrow);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.btnSend.setOnClickListener(v -> {
            Map<String, String> tel = getTel();
            if (tel != null) {
                pesenter.doSend(tel);
                startCountDown();
            }
        });
        binding.btLogin.setOnClickListener(v -> {
            Map<String, String> map = getMap();
            if (map != null) {
                showLoading("");
                pesenter.doBind(map);
            }
        });
        binding.tvProtocol.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", Defaultcontent.protocolUrl);
            intent.putExtra("title", "服务协议");
            startActivity(intent);
        });
    }

    @Override
    public Map<String, String> getTel() {
        String tel = binding.etTel.getText().toString().trim();
        if (tel.length() != 11 || !tel.startsWith("1")) {
            showMessage(TextUtils.isEmpty(tel) ? "请输入手机号" : "请输入正确的手机号");
            return null;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("mobile", tel);
        return map;
    }

    @Override
    public Map<String, String> getMap() {
        Map<String, String> map = getTel();
        if (map == null) {
            return null;
        }
        String code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return null;
        }
        if (!binding.cbAllCheck.isChecked()) {
            showMessage("请先阅读并同意《服务协议》《隐私政策》");
            return null;
        }
        map.put("code", code);
        return map;
    }

    private void startCountDown() {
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

    @Override
    public void bindSuccess() {
        finish();
    }

    @Override
    public void setErrorMsg(String msg) {
        showMessage(msg);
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
