package com.zq.qf.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.databinding.FragmentIndexBinding;
import com.zq.qf.entity.AcquireV3Res;
import com.zq.qf.entity.AdvInfo;
import com.zq.qf.entity.Coupons;
import com.zq.qf.entity.MeiyueAd;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.gogo.Core;
import com.zq.qf.gogo.entity.GoGoVpnProfile;
import com.zq.qf.gogo.entity.GoGoVpnState;
import com.zq.qf.pesenter.AcceleratePesenter;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.dialog.AccelerateSceneDialog;
import com.zq.qf.util.BroadCastEventBus;
import com.zq.qf.util.CallBack;
import com.zq.qf.util.ServiceReceiver;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.UmStatisticsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The accelerate tab: the connect button starts the VPN (network and login checks, VPN permission
 * with its guide, the profile from /bs/acquireV3, then the VPN service) and stops it; the service's
 * state broadcasts drive the ring, the button and the running time. Below: the mode switch and the
 * notice banners.
 */
public class AccelerateFragment extends BaseFragment implements IViewPool.IAccelerateView, CallBack {

    public static final int REQUEST_VPN = 1101;

    private FragmentIndexBinding binding;
    private AcceleratePesenter pesenter;
    private final ServiceReceiver receiver = new ServiceReceiver();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdvInfo> banners = new ArrayList<>();
    private final SimpleDateFormat logTime = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (binding == null || Core.INSTANCE.getState() != GoGoVpnState.CONNECTED) {
                return;
            }
            long seconds = Math.max(0, (System.currentTimeMillis() - prefs.getLastVpnTime()) / 1000);
            binding.tvTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIndexBinding.inflate(inflater, container, false);
        pesenter = new AcceleratePesenter(this);

        binding.btnConnect.setOnClickListener(v -> {
            if (Core.INSTANCE.isRunning()) {
                binding.btnConnect.setEnabled(false);
                Core.INSTANCE.stopService(context);
            } else {
                binding.llTip.setVisibility(View.GONE);
                pesenter.preConnect();
            }
        });
        binding.llModeSwitch.setOnClickListener(v -> showModeDialog());
        binding.ivClosetips.setOnClickListener(v -> binding.llTip.setVisibility(View.GONE));
        binding.vCloseTipsDark.setOnClickListener(v -> binding.llTipDark.setVisibility(View.GONE));
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.spIndex.changeSelectedPoint(position);
            }
        });
        binding.viewpager.setAdapter(new BannerAdapter());
        // A still image through ImageView's own setter: GifImageView's resource setters need the
        // gif library's native part.
        binding.ivRun.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.accel_running));

        BroadCastEventBus.Companion.getInstance(context.getApplicationContext())
                .registerEvent(receiver, BroadCastEventBus.actionS2C, this);
        showMode(prefs.getModeType());
        showState(Core.INSTANCE.getState());
        pesenter.requestAdvInfo();
        pesenter.requestIpList(null);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        BroadCastEventBus.Companion.getInstance(context.getApplicationContext())
                .unRegisterEvent(receiver, BroadCastEventBus.actionS2C);
        pesenter.onDestroy();
        binding = null;
        super.onDestroyView();
    }

    // ---- connecting ----

    /** Network and login are fine: ask for the VPN permission, then for the profile. */
    @Override
    public void onConnectView() {
        Intent prepare = VpnService.prepare(context);
        if (prepare == null) {
            acquire();
        } else if (!prefs.getVpnTipsShowed()) {
            showVpnGuide(false, prepare);
        } else {
            startActivityForResult(prepare, REQUEST_VPN);
        }
    }

    /** The guide explains the system's VPN dialog before it opens, and again after a refusal. */
    private void showVpnGuide(boolean isFail, Intent prepare) {
        VpnGuideFragment guide = VpnGuideFragment.newInstance(isFail);
        guide.setOnImageClickListener(() -> {
            prefs.vpnTipsShowed();
            startActivityForResult(prepare, REQUEST_VPN);
        });
        guide.show(getChildFragmentManager(), "vpn_guide");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VPN) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            acquire();
        } else {
            startVPNError("未允许建立VPN连接");
            Intent prepare = VpnService.prepare(context);
            if (prepare != null) {
                showVpnGuide(true, prepare);
            }
        }
    }

    private void acquire() {
        showState(GoGoVpnState.CONNECTING);
        log("获取线路…");
        // The profile is asked for once the direct list is in, so smart mode starts with it.
        pesenter.requestIpList(pesenter::requestAcquireV3);
    }

    @Override
    public void onSuccessAcquire(AcquireV3Res.AcquireV3 data) {
        GoGoVpnProfile profile = new GoGoVpnProfile();
        try {
            profile.setPort(Integer.parseInt(data.port));
        } catch (NumberFormatException e) {
            startVPNError(getString(R.string.reason_interface) + " port=" + data.port);
            return;
        }
        profile.setHost(data.host);
        profile.setUsername(data.username);
        profile.setPassword(data.password);
        profile.setLns(data.lns == null ? "" : data.lns);
        profile.setVpnMode(data.vpnMode);
        profile.setAclMode(data.aclMode);
        profile.setEncryptMethod(data.encryptMethod);
        profile.setEncryptKey(data.encryptKey);
        profile.setObfs(data.obfs);
        profile.setObfsHost(data.obfsHost);
        profile.setObfsUri(data.obfsUri);
        profile.setObfsHttpMethod(data.obfsHttpMethod);
        log("线路 " + data.host + ":" + data.port);
        Core.INSTANCE.startService(context, profile, prefs.getModeType());
    }

    @Override
    public void onErrorAcquire() {
        UmStatisticsUtils.connectFailedUser(context, "acquire");
        showState(GoGoVpnState.STOPPED);
    }

    @Override
    public void startVPNError(String info) {
        if (binding == null) {
            return;
        }
        showState(Core.INSTANCE.getState());
        binding.tvTips.setText(info);
        binding.llTip.setVisibility(View.VISIBLE);
        log(info);
    }

    /** A state broadcast by the VPN service. */
    @Override
    public void onEvent(@NonNull GoGoVpnState state) {
        if (binding == null) {
            return;
        }
        switch (state.getValue()) {
            case GoGoVpnState.CONNECTED:
                prefs.setLastVpnTime(System.currentTimeMillis());
                UmStatisticsUtils.connectSuccessUser(context);
                pesenter.startVPN();
                log("已连接");
                showScenePopup();
                break;
            case GoGoVpnState.STOPPED:
                prefs.clearLastVpnTime();
                pesenter.stopVPN();
                log("已断开");
                break;
            case GoGoVpnState.FAILED:
                UmStatisticsUtils.connectFailedUser(context, "tunnel");
                startVPNError("连接失败，请稍后重试");
                return;
            default:
                break;
        }
        showState(state.getValue());
    }

    private void showState(int state) {
        if (binding == null) {
            return;
        }
        handler.removeCallbacks(tick);
        boolean connected = state == GoGoVpnState.CONNECTED;
        boolean busy = state == GoGoVpnState.CONNECTING || state == GoGoVpnState.STOPPING;
        binding.ivRun.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.ivRunDark.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.btnConnect.setEnabled(!busy);
        binding.btnConnect.setActivated(connected);
        binding.llTipDark.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            binding.btnConnect.setText("断开连接");
            binding.tvTimeTip.setText("已加速");
            tick.run();
        } else if (state == GoGoVpnState.CONNECTING) {
            binding.btnConnect.setText("连接中…");
            binding.tvTimeTip.setText("连接中");
        } else if (state == GoGoVpnState.STOPPING) {
            binding.btnConnect.setText("断开中…");
            binding.tvTimeTip.setText("断开中");
        } else {
            binding.btnConnect.setText("一键加速");
            binding.tvTimeTip.setText("未连接");
            binding.tvTime.setText("00:00:00");
        }
    }

    private void log(String line) {
        if (binding == null) {
            return;
        }
        CharSequence old = binding.tvLogger.getText();
        binding.tvLogger.setText(logTime.format(new Date()) + " " + line + (TextUtils.isEmpty(old) ? "" : "\n" + old));
    }

    // ---- scene popup after connecting ----

    private void showScenePopup() {
        ServiceApi.getInstance().showScenePopup().subscribe(new Observer<MeiyueAd>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(MeiyueAd ad) {
                if (binding == null || ad == null || ad.getCode() != 100 || ad.getData() == null || !ad.getData().getEnabled()) {
                    return;
                }
                AccelerateSceneDialog dialog = new AccelerateSceneDialog();
                dialog.setOnSceneSelectedListener(new AccelerateSceneDialog.OnSceneSelectedListener() {
                    @Override
                    public void onScenesSelected(@Nullable List<Integer> selectedScenes) {
                        if (selectedScenes == null || selectedScenes.isEmpty()) {
                            ToastUtil.getInstance().showToast("请选择加速场景");
                            return;
                        }
                        sendScenes(TextUtils.join(",", selectedScenes));
                        dialog.dismiss();
                    }

                    @Override
                    public void onClosed() {
                    }
                });
                dialog.show(getChildFragmentManager(), "scene");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void sendScenes(String scenes) {
        ServiceApi.getInstance().scenePopupCreated(null, scenes).subscribe(new Observer<ResponseCode>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseCode res) {
                if (res != null && res.getCode() == 100) {
                    ToastUtil.getInstance().showToast("感谢反馈");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // ---- mode ----

    private void showModeDialog() {
        ModeSelectFragment dialog = new ModeSelectFragment();
        dialog.setOnConfirmClickListener(type -> {
            showMode(type);
            if (Core.INSTANCE.isRunning()) {
                ToastUtil.getInstance().showToast("重新连接后生效");
            }
        });
        dialog.show(getChildFragmentManager(), "mode");
    }

    private void showMode(int type) {
        styleMode(binding.tvModeStandard, type == 0);
        styleMode(binding.tvModeSmart, type == 1);
    }

    private void styleMode(TextView view, boolean selected) {
        view.setTextColor(Color.parseColor(selected ? "#248EFE" : "#999999"));
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    // ---- banners ----

    @Override
    public void onSuccessAdvInfo(List<AdvInfo> advInfo) {
        if (binding == null) {
            return;
        }
        banners.clear();
        banners.addAll(advInfo);
        binding.viewpager.getAdapter().notifyDataSetChanged();
        binding.spIndex.initPoints(banners.size(), 0);
        binding.viewpager.setCurrentItem(0, false);
        binding.llAdv.setVisibility(View.VISIBLE);
        binding.tvDefault.setVisibility(View.GONE);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AdvInfo info = banners.get(position);
            Context ctx = container.getContext();
            FrameLayout page = new FrameLayout(ctx);
            ImageView image = new ImageView(ctx);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#d6e9ff"));
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(ctx);
            title.setText(info.getTitle());
            title.setTextColor(Color.parseColor("#333333"));
            title.setPadding(24, 12, 24, 12);
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            if (!TextUtils.isEmpty(info.getBannerUrl())) {
                Glide.with(image).load(info.getBannerUrl()).into(image);
            }
            page.setOnClickListener(v -> UmStatisticsUtils.bannerClickUser(info, ctx));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    // ---- the rest of the view contract ----

    @Override
    public void showLoading(String infoTips) {
        if (binding != null) {
            binding.tvTimeTip.setText(infoTips);
        }
    }

    @Override
    public void hideLoading() {
        showState(Core.INSTANCE.getState());
    }

    @Override
    public void setTotalTimeAndBean(String used, String type, int bean) {
    }

    @Override
    public void onCouponsSuccess(Coupons coupons) {
    }
}
