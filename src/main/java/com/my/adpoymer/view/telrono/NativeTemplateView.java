package com.my.adpoymer.view.telrono;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.activity.MyWebActivity;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.animators.SpringInterpolator;
import com.my.adpoymer.weiget.TintedBitmapDrawable;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad view that inflates one of several layout templates into itself and fills it from an
 * IMultiAdObject. The constructor builds the views; bindData must be called afterwards to fill
 * them and attach the ad events.
 */
public class NativeTemplateView extends RelativeLayout {

    //配置信息
    private Context context;
    private ImageView closeIcon;
    private NativeTemplateView contentView;
    private ConfigResponseModel.Config config;
    private NativeListener listener;

    private String appId;
    private String adSpaceId;
    private String platformId;
    private String uid;
    private int templateType;
    private int widthPx = 0;
    private int heightPx = 0;

    private boolean closeEnabled = true;                   //关闭按钮是否可用
    private int frequency = 1;
    private int animationType = 0;                         //动画种类

    private String title;                                  //标题
    private String desc;                                   //描述
    private String logoUrl;                                //logo
    private String imageUrl;                               //图片地址
    private int materialType = 1;                          //素材类型
    private IMultiAdObject adObject;

    private boolean clickHandled = false;

    private OpEntry opEntry;

    public NativeTemplateView(Context context, ConfigResponseModel.Config config, IMultiAdObject adObject, NativeListener listener) {
        super(context);
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.adObject = adObject;
        this.templateType = config.getTemplateDrawType();
        float expressWidth;
        float expressHigh;
        // The express size is used unless both its width and height are 0. If only one of them is
        // 0, the express pair is still used, and that zero side stays zero.
        if (config.getExpressWidth() == 0 && config.getExpressHigh() == 0) {
            expressWidth = config.getWidth();
            expressHigh = config.getHeight();
        } else {
            expressWidth = config.getExpressWidth();
            expressHigh = config.getExpressHigh();
        }
        widthPx = DensityUtil.dip2px(context, expressWidth);
        heightPx = DensityUtil.dip2px(context, expressHigh);
        this.appId = config.getAppId();
        this.adSpaceId = config.getAdSpaceId();
        this.platformId = config.getPlatformId();
        this.uid = config.getUid();
        // When opEntry is null, the defaults stay in force: frequency 1, close icon enabled, and
        // animation type 0, which means no animation.
        opEntry = DensityUtil.getOpEntry(context, config.getSpaceId());
        if (opEntry != null) {

            frequency = opEntry.getFre();

            config.getMP();

            //频次满足且距上次记录超过最小时间间隔（分钟）
            if (config.isCanop() && RefUtil.checkFrequency(context, frequency, config.getSpaceId())
                    && System.currentTimeMillis() - SpUtil.getLong(context, "dis" + config.getSpaceId()) > opEntry.getDis() * 60 * 1000) {
                closeEnabled = opEntry.isSk();
                animationType = opEntry.getAt();
            }

        }

        initView();
        // inflate with a non-null root and attachToRoot true returns the root itself. So
        // contentView is this view, which is why the casts in initView succeed.
        closeIcon = contentView.findViewById(R.id.icon_close);
        // When closeEnabled is false, the close icon gets no listener here. It is wired only
        // inside onAdClick, after the first ad click.
        if (closeIcon != null && closeEnabled) {
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onADClosed(contentView);
                }
            });
        }
    }

    public class FiveViewHolder {
        RelativeLayout root;
        ImageView image;
        ImageView icon;
        TextView titleText;
        TextView descText;
        FrameLayout shakeFrame;
        ImageView shakeImage;
        FrameLayout myShakeFrame;
        MediaView mediaView;
        ImageView logo;
        ImageView iconImage;
        NativeAdContainer adContainer;
    }

    public class ThreeViewHolder {
        RelativeLayout root;
        ImageView qmImage;
        TextView descText;
        TextView qmText;
        ImageView icon;
        FrameLayout shakeFrame;
        ImageView shakeImage;
        FrameLayout myShakeFrame;
        FrameLayout mediaView;
        FrameLayout adContainer;
    }

    public class TwoViewHolder {
        RelativeLayout root;
        RelativeLayout imageRoot;
        TextView titleText;
        TextView descText;
        ImageView image;
        ImageView icon;
        FrameLayout shakeFrame;
        ImageView shakeImage;
        FrameLayout myShakeFrame;
        FrameLayout mediaView;
        FrameLayout adContainer;
    }

    TwoViewHolder twoHolder;
    ThreeViewHolder threeHolder;
    FiveViewHolder fiveHolder;

    private TextView appNameView;
    private TextView appVersionView;
    private TextView developView;
    private TextView permissionView;
    private TextView privacyView;
    private TextView functionView;
    private RelativeLayout bottomView;

    /**
     * templateType must be one of the cases below. For any other value nothing is inflated,
     * contentView stays null, and the constructor's close-icon lookup right after this call has no
     * view to search. A non-null contentView reuses the holder stored in its tag instead of
     * inflating again.
     */
    public void initView() {

        ActivityUtil.initContext(context);
        switch (templateType) {
            case 1:
            case 2:
            case 11:
            case 12:
                if (contentView != null) {
                    twoHolder = (TwoViewHolder) contentView.getTag();
                } else {
                    twoHolder = new TwoViewHolder();
                    // Only templates 1 and 11 use the layout that contains rel_img_one, so
                    // imageRoot stays null for 2 and 12.
                    if (templateType == 1 || templateType == 11) {
                        contentView = (NativeTemplateView) LayoutInflater.from(context).inflate(R.layout.pic_title_qm_pic, this);
                        twoHolder.imageRoot = contentView.findViewById(R.id.rel_img_one);
                    } else {
                        contentView = (NativeTemplateView) LayoutInflater.from(context).inflate(R.layout.pic_two_qm, this);
                    }
                    twoHolder.icon = contentView.findViewById(R.id.img_icon_one);
                    twoHolder.mediaView = contentView.findViewById(R.id.media_view_one);
                    twoHolder.image = contentView.findViewById(R.id.img_one);
                    twoHolder.titleText = contentView.findViewById(R.id.txt_one);
                    twoHolder.root = contentView.findViewById(R.id.rel_one);
                    twoHolder.descText = contentView.findViewById(R.id.txt_one_desc);
                    twoHolder.adContainer = contentView.findViewById(R.id.ly_native_ad_container);
                    twoHolder.shakeFrame = contentView.findViewById(R.id.frame_shake);
                    twoHolder.shakeImage = contentView.findViewById(R.id.my_img_shake);
                    twoHolder.myShakeFrame = contentView.findViewById(R.id.my_frame_shake);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) twoHolder.root.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) twoHolder.image.getLayoutParams();
                    contentView.setTag(twoHolder);
                }
                break;
            case 3:
            case 4:
            case 13:
            case 14:
                if (contentView != null) {
                    threeHolder = (ThreeViewHolder) contentView.getTag();
                } else {
                    contentView = (NativeTemplateView) LayoutInflater.from(context).inflate(R.layout.pic_three_tanx, this);
                    threeHolder = new ThreeViewHolder();
                    threeHolder.icon = contentView.findViewById(R.id.img_icon_three);
                    threeHolder.qmImage = contentView.findViewById(R.id.img_three_qm);
                    threeHolder.qmText = contentView.findViewById(R.id.txt_three_qm);
                    threeHolder.root = contentView.findViewById(R.id.rel_three);
                    threeHolder.mediaView = contentView.findViewById(R.id.media_view_three);
                    threeHolder.descText = contentView.findViewById(R.id.ly_txt_desc);
                    threeHolder.shakeFrame = contentView.findViewById(R.id.frame_shake);
                    threeHolder.shakeImage = contentView.findViewById(R.id.my_img_shake);
                    threeHolder.myShakeFrame = contentView.findViewById(R.id.my_frame_shake);
                    threeHolder.adContainer = contentView.findViewById(R.id.ly_native_ad_container);
                    contentView.setTag(threeHolder);
                }
                break;
            case 5:
            case 15:
                if (contentView != null) {
                    fiveHolder = (FiveViewHolder) contentView.getTag();
                } else {
                    contentView = (NativeTemplateView) LayoutInflater.from(context).inflate(R.layout.pic_five, this);
                    fiveHolder = new FiveViewHolder();
                    fiveHolder.root = contentView.findViewById(R.id.rel_five);
                    fiveHolder.icon = contentView.findViewById(R.id.img_five_da_icon);
                    fiveHolder.titleText = contentView.findViewById(R.id.txt_five_title);
                    fiveHolder.descText = contentView.findViewById(R.id.txt_five);
                    fiveHolder.image = contentView.findViewById(R.id.img_five);
                    fiveHolder.mediaView = contentView.findViewById(R.id.media_view_five);
                    fiveHolder.iconImage = contentView.findViewById(R.id.img_icon_five);
                    fiveHolder.logo = contentView.findViewById(R.id.my_upplogo);
                    fiveHolder.adContainer = contentView.findViewById(R.id.ly_native_ad_container);
                    fiveHolder.shakeFrame = contentView.findViewById(R.id.frame_shake);
                    fiveHolder.shakeImage = contentView.findViewById(R.id.my_img_shake);
                    fiveHolder.myShakeFrame = contentView.findViewById(R.id.my_frame_shake);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fiveHolder.root.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) fiveHolder.image.getLayoutParams();
                }
                break;
        }

    }

    /**
     * Requires initView to have filled the holder for the current templateType. The views are
     * reached through that holder, with no null checks.
     */
    public void bindData() {
        // Writes the ids captured in the constructor back onto the shared config, because the
        // event reports below read them from config.
        config.setAppId(appId);
        config.setAdSpaceId(adSpaceId);
        config.setUid(uid);

        //读取广告数据用于展示
        title = adObject.getTitle();
        desc = adObject.getDesc();
        logoUrl = adObject.getAppLogoUrl();
        // Uses the first image URL. If the list is null or empty, it falls back to the app logo
        // URL.
        imageUrl = adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0 ? adObject.getImageUrls().get(0) : adObject.getAppLogoUrl();
        materialType = adObject.getMaterialType();
        switch (templateType) {
            case 1:
            case 2:
            case 11:
            case 12:
                loadImage(imageUrl, twoHolder.image);
                twoHolder.titleText.setText(title);
                twoHolder.descText.setText(desc);
                // Material types 4 and 9 show the SDK video view in place of the static image.
                // removeAllViews keeps a repeated bind from stacking video views.
                if (materialType == 4 || materialType == 9) {
                    View view = adObject.getVideoView(context);
                    twoHolder.mediaView.setVisibility(View.VISIBLE);
                    twoHolder.image.setVisibility(GONE);
                    twoHolder.mediaView.removeAllViews();
                    twoHolder.mediaView.addView(view);
                } else {
                    twoHolder.mediaView.setVisibility(View.GONE);
                    twoHolder.image.setVisibility(VISIBLE);
                }
                // Templates 11, 12, 13, 14 and 15 are the shake variants of 1, 2, 3, 4 and 5: the
                // same layouts, with the shake frames shown.
                if (templateType == 11 || templateType == 12) {
                    twoHolder.shakeFrame.setVisibility(VISIBLE);
                    twoHolder.myShakeFrame.setVisibility(VISIBLE);
                    twoHolder.shakeImage.setVisibility(GONE);
                    View view = adObject.getTwistView(context);
                    if (view != null) {
                        twoHolder.myShakeFrame.addView(view);
                    }
                }
                break;
            case 3:
            case 4:
            case 13:
            case 14:
                loadImage(imageUrl, threeHolder.qmImage);
                threeHolder.qmText.setText(title);
                threeHolder.descText.setText(desc);
                if (materialType == 4 || materialType == 9) {
                    View view = adObject.getVideoView(context);
                    threeHolder.mediaView.setVisibility(View.VISIBLE);
                    threeHolder.qmImage.setVisibility(GONE);
                    threeHolder.mediaView.removeAllViews();
                    threeHolder.mediaView.addView(view);
                } else {
                    threeHolder.mediaView.setVisibility(View.GONE);
                    threeHolder.qmImage.setVisibility(VISIBLE);
                }
                // Unlike 11/12 and 15, this variant shows the animated hand image, drawn over the
                // twist view.
                if (templateType == 13 || templateType == 14) {
                    threeHolder.shakeFrame.setVisibility(VISIBLE);
                    threeHolder.myShakeFrame.setVisibility(VISIBLE);
                    threeHolder.shakeImage.setVisibility(VISIBLE);
                    View view = adObject.getTwistView(context);
                    if (view != null) {
                        threeHolder.myShakeFrame.addView(view);
                        // The twist view stays in the layout at alpha 0, so it still takes touches
                        // while the tinted hand icon is what is seen.
                        view.setAlpha(0);
                        TintedBitmapDrawable tintedBitmapDrawable = new TintedBitmapDrawable(this.getResources(),
                                R.drawable.my_ic_shake_hand_new, Color.RED);
                        threeHolder.shakeImage.setImageDrawable(tintedBitmapDrawable);
                        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        shakeAnimation.setInterpolator(lin);
                        threeHolder.shakeImage.startAnimation(shakeAnimation);
                    }
                }
                break;
            case 5:
            case 15:
                loadImage(imageUrl, fiveHolder.image);
                loadImage(logoUrl, fiveHolder.icon);
                fiveHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.qm_logo));
                fiveHolder.descText.setText(desc);
                fiveHolder.titleText.setText(title);
                if (materialType == 4 || materialType == 9) {
                    View view = adObject.getVideoView(context);
                    fiveHolder.mediaView.setVisibility(View.VISIBLE);
                    fiveHolder.image.setVisibility(GONE);
                    fiveHolder.mediaView.removeAllViews();
                    fiveHolder.mediaView.addView(view);
                } else {
                    fiveHolder.mediaView.setVisibility(View.GONE);
                    fiveHolder.image.setVisibility(VISIBLE);
                }
                if (templateType == 15) {
                    fiveHolder.shakeFrame.setVisibility(VISIBLE);
                    fiveHolder.myShakeFrame.setVisibility(VISIBLE);
                    fiveHolder.shakeImage.setVisibility(GONE);
                    View view = adObject.getTwistView(context);
                    if (view != null) {
                        fiveHolder.myShakeFrame.addView(view);
                    }
                }
                break;
        }
        //应用信息设置
        bindAppInfo(contentView);

        //展示事件
        List<View> clickableViews = new ArrayList<>();
        // The whole template is the only view registered as clickable with the SDK.
        clickableViews.add(contentView);

        adObject.bindEvent(contentView, clickableViews, new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                AdEventReporter.reportEvent(context, config, 2, 0, null);
                listener.onAdDisplay();
                DensityUtil.saveAdInfo(context, config.getSpaceId(), "qumengzxr", null, title, desc, imageUrl, 2);
            }

            @Override
            public void onAdFailed(String message) {
            }

            @Override
            public void onAdClick() {
                // The click report is sent only once per view instance. listener.onAdClick below
                // still fires on every click.
                if (!clickHandled) {
                    clickHandled = true;
                    ClickReporter.checkClick(config.getTc(), isTc -> {
                        if (isTc) {
                            AdEventReporter.reportClickEvent(context, config, 3, "0", 0, contentView);
                        } else {
                            AdEventReporter.reportClickEvent(context, config, 3, "300", 0, contentView);
                        }
                    });
                }
                listener.onAdClick();
                // From the first click on, the close icon works regardless of closeEnabled.
                if (closeIcon != null) {
                    closeIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onADClosed(contentView);
                        }
                    });
                }
            }
        });

        //点击优化
        if (animationType > 0) {
            playAnimation(animationType);
        }
    }

    /**
     * All offsets in these animations are raw pixels, not dp, so the visible distance varies with
     * screen density.
     */
    private void playAnimation(int anim) {
        switch (anim) {
            case 1:
                // 弹出
                ObjectAnimator bounceAnimator = createBounceAnimator();
                bounceAnimator.start();//回弹动画
                break;
            case 2:
                // 深呼吸
                breathe();
                break;
            case 3:
                // setAnimation only attaches the animation. It begins on the next draw of the
                // view, unlike the ObjectAnimators, which are started directly.
                contentView.setAnimation(createTranslateShake(3));//左右抖动
                break;
            case 4:
                contentView.setAnimation(createRotateShakeReverse(3));//上下抖动
                break;
            case 5:
                contentView.setAnimation(createRotateShake(3));//旋转抖动
                break;
            case 6:
                pulse();//淡入变大
                break;
            case 7:
                fadeSlideFromLeft();//从左侧飞入
                break;
            case 8:
                fadeSlideFromRight();//从右侧飞入
                break;
            case 9:
                rotateFromLeft();//从左旋转进入
                break;
            case 10:
                rotateFromRight();//从右旋转进入
                break;
            case 11:
                animateFromTop();//顶部下落
                break;
            case 12:
                slideFromRight();//从右侧滑入
                break;
            case 13:
                slideFromBottom();//底部滑入
                break;
            case 14:
                slideFromLeft();//从左侧滑入
                break;
            case 15:
                // This is the last case, so the missing break has no effect.
                shakeVertical().start();//纵向抖动
        }
    }

    /**
     * Drops the view from 300 px above its place to its rest position over 1 s.
     */
    private void animateFromTop() {
        // 创建属性动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", -300f, 0f);
        animator.setDuration(1000); // 设置动画持续时间
        // 开始动画
        animator.start();
    }

    /**
     * Starts 200 px above the rest position; SpringInterpolator shapes the 2 s return.
     */
    private ObjectAnimator createBounceAnimator() {
        // 创建属性动画
        ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(contentView, "translationY", -200f, 0);

        // 设置弹性插值器
        bounceAnimator.setInterpolator(new SpringInterpolator());

        // 设置动画持续时间
        bounceAnimator.setDuration(2000);

        return bounceAnimator;
    }

    /**
     * The values give three downward dips of 30, 20 and 10 px, each returning to 0, over 1.2 s.
     * Each of the six segments lasts 200 ms.
     */
    private AnimatorSet shakeVertical() {

        AnimatorSet animatorSet = new AnimatorSet();

        // 使用 ObjectAnimator 创建纵向抖动动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY",
                0f, 30f, 0f, 20f, 0f, 10f, 0f);

        animator.setDuration(1200); // 设置动画持续时间

        animatorSet.play(animator);
        return animatorSet;
    }

    private void slideFromLeft() {

        // 创建 ObjectAnimator 对象来动画化视图的 translationX 属性
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationX", -1000f, 0f);
        animator.setDuration(1000); // 设置动画持续时间

        // 开始动画
        animator.start();
    }

    private void slideFromBottom() {

        // 创建 ObjectAnimator 对象来动画化视图的 translationY 属性
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 200f, 0f);
        animator.setDuration(1000);

        animator.start();
    }

    private void slideFromRight() {

        // 创建 ObjectAnimator 对象来动画化视图的 translationX 属性
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationX", 1000f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Runs two systems at once: property animators move translationX and translationY, while a
     * view RotateAnimation turns the content from -90 degrees. The pivot sits 100 px left of the
     * view's left edge, at 1.2 times its height.
     */
    private void rotateFromLeft() {

        AnimatorSet animatorSet = new AnimatorSet();

        // 创建 ObjectAnimator 对象来动画化视图的 translationX 和 translationY 属性
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(contentView, "translationX", -800f, 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentView, "translationY", -100f, 0f);

        animatorX.setDuration(1000);
        animatorY.setDuration(1000);

        // AnimatorSet.setDuration below overrides the children's durations. Both run for 1000 ms
        // either way.
        animatorSet.play(animatorX).with(animatorY);

        // 设置持续时间
        animatorSet.setDuration(1000).start();

        // 创建 RotateAnimation 对象来动画化视图的角度属性
        Animation rotateAnimation = new RotateAnimation(-90, 0, Animation.ABSOLUTE,
                -100, Animation.RELATIVE_TO_SELF, 1.2f);
        // 设置持续时间
        rotateAnimation.setDuration(1000);

        contentView.setAnimation(rotateAnimation);
    }

    /**
     * Same as rotateFromLeft, mirrored. It starts at +90 degrees, 500 px to the right, with the
     * pivot at 1.2 of the view's width and height.
     */
    private void rotateFromRight() {

        AnimatorSet animatorSet = new AnimatorSet();

        // 创建 ObjectAnimator 对象来动画化视图的 translationX 和 translationY 属性
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(contentView, "translationX", 500f, 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentView, "translationY", -100f, 0f);

        animatorX.setDuration(1000);
        animatorY.setDuration(1000);

        animatorSet.play(animatorX).with(animatorY);

        // 设置持续时间
        animatorSet.setDuration(1000).start();

        // 创建 RotateAnimation 对象来动画化视图的角度属性
        Animation rotateAnimation = new RotateAnimation(90, 0,
                Animation.RELATIVE_TO_SELF, 1.2f, Animation.RELATIVE_TO_SELF, 1.2f);
        // 设置持续时间
        rotateAnimation.setDuration(1000);

        contentView.setAnimation(rotateAnimation);
    }

    /**
     * CycleInterpolator outputs values from -1 to 1, so the view swings between -10 and +10
     * degrees around its bottom centre. It makes shakeCount swings per run. Repeat count 1 means
     * two runs, so 3 swings twice over 2000 ms each, 4000 ms in total.
     */
    public static Animation createRotateShake(int shakeCount) {
        // 创建一个 RotateAnimation，表示旋转抖动效果
        RotateAnimation animation = new RotateAnimation(
                0, 10,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        // 设置插值器，使动画产生抖动效果
        animation.setInterpolator(new CycleInterpolator(shakeCount));

        animation.setRepeatCount(1); //重复1次

        animation.setDuration(2000); // 设置持续时间

        return animation;
    }

    /**
     * Same swing as createRotateShake, but the pivot is one view height above the top edge.
     * Because of that, the view moves mostly sideways rather than tilting about its base.
     */
    public static Animation createRotateShakeReverse(int shakeCount) {
        // 创建一个 RotateAnimation，表示旋转抖动效果
        RotateAnimation animation = new RotateAnimation(
                0, 10,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, -1f);

        // 设置插值器，使动画产生抖动效果
        animation.setInterpolator(new CycleInterpolator(shakeCount));

        animation.setRepeatCount(1);

        animation.setDuration(2000); // 设置持续时间

        return animation;
    }

    /**
     * Horizontal shake between -10 and +10 px. Two runs of 1000 ms give 2000 ms in total.
     */
    public static Animation createTranslateShake(int shakeCount) {
        // 创建一个 TranslateAnimation，表示左右抖动效果
        TranslateAnimation animation = new TranslateAnimation(
                0, 10,
                0, 0);

        // 设置插值器，使动画产生抖动效果
        animation.setInterpolator(new CycleInterpolator(shakeCount));

        animation.setRepeatCount(1);

        animation.setDuration(1000); // 设置持续时间

        return animation;
    }

    /**
     * repeatCount 1 plays the fade and slide twice, 1000 ms in all. The view jumps back to -1000
     * px and alpha 0 at the start of the second run.
     */
    public void fadeSlideFromLeft() {
        AnimatorSet fadeInSlideLeftSet = new AnimatorSet();

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.setRepeatCount(1);

        ObjectAnimator slideLeftAnimator = ObjectAnimator.ofFloat(contentView, "translationX", -1000f, 0f);
        slideLeftAnimator.setDuration(500);
        slideLeftAnimator.setRepeatCount(1);

        fadeInSlideLeftSet.playTogether(fadeInAnimator, slideLeftAnimator);

        // 开始动画
        fadeInSlideLeftSet.start();
    }

    /**
     * Mirror of fadeSlideFromLeft, entering from +1000 px. It is also played twice.
     */
    public void fadeSlideFromRight() {
        AnimatorSet fadeInSlideLeftSet = new AnimatorSet();

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.setRepeatCount(1);

        ObjectAnimator slideLeftAnimator = ObjectAnimator.ofFloat(contentView, "translationX", 1000f, 0f);
        slideLeftAnimator.setDuration(500);
        slideLeftAnimator.setRepeatCount(1);

        fadeInSlideLeftSet.playTogether(fadeInAnimator, slideLeftAnimator);

        // 开始动画
        fadeInSlideLeftSet.start();
    }

    /**
     * Eight keyframes spread evenly over 1000 ms give about 143 ms per step. Scale and alpha dip
     * to 0.8 twice, and the animation ends at full size and opacity.
     */
    public void pulse() {

        PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.8f, 0.9f, 1.0f, 0.8f, 0.9f, 1.0f, 0.9f, 1.0f);
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 0.9f, 1.0f, 0.8f, 0.9f, 1.0f, 0.95f, 1.0f);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 0.9f, 1.0f, 0.8f, 0.9f, 1.0f, 0.95f, 1.0f);

        ObjectAnimator breatheAnimator = ObjectAnimator.ofPropertyValuesHolder(contentView, alphaValuesHolder, scaleXValuesHolder, scaleYValuesHolder);
        breatheAnimator.setDuration(1000);
        breatheAnimator.start();
    }

    /**
     * Thirteen keyframes over 1500 ms give 125 ms per step. The view shrinks to 0.9, holds there,
     * then climbs back to 1.0 in steps of 0.01.
     */
    public void breathe() {

        PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);

        ObjectAnimator breatheAnimator = ObjectAnimator.ofPropertyValuesHolder(contentView, alphaValuesHolder, scaleXValuesHolder, scaleYValuesHolder);
        breatheAnimator.setDuration(1500); // Total duration for one breath
        breatheAnimator.start();
    }

    /**
     * The layout must contain these ids whenever the ad carries app information, because the views
     * are used without null checks. Without app information the views are looked up but left
     * untouched.
     */
    protected void bindAppInfo(View view) {
        appNameView = view.findViewById(R.id.my_app_name);
        appVersionView = view.findViewById(R.id.my_app_version);
        developView = view.findViewById(R.id.my_app_version_develop);
        permissionView = view.findViewById(R.id.my_app_version_quanxian);
        privacyView = view.findViewById(R.id.my_app_version_yinsixieyi);
        functionView = view.findViewById(R.id.my_app_version_gongnengjieshao);
        bottomView = view.findViewById(R.id.ly_bottom_view);

        IMultiAdObject adObject = this.adObject;
        if (adObject.getAppInformation() != null) {
            appNameView.setText(adObject.getAppName());
            appVersionView.setText(adObject.getAppInformation().getAppVersion());
            developView.setText(adObject.getAppInformation().getDevelopers());
            privacyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    // The URL is read when the view is clicked, not at bind time.
                    intent.putExtra("url", adObject.getAppInformation().getPrivacyProtocolUrl());
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
            permissionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("url", adObject.getAppInformation().getPermissionProtocolUrl());
                    intent.putExtra("title", "权限列表");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
            functionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("url", adObject.getAppInformation().getFunctionDescUrl());
                    intent.putExtra("title", "功能介绍");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * A null ImageView skips the load. A failed load or a null drawable leaves whatever the view
     * already shows.
     */
    public void loadImage(final String url, final ImageView imageView) {
        if (null == imageView) return;   //ImageView 释放了
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onLoaded(Drawable d) {
                if (null != d) imageView.setImageDrawable(d);
            }
        });
    }

}
