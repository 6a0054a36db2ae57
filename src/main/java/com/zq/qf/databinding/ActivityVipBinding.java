/*
 * Binds the VIP screen layout, whose root is a RelativeLayout. inflate loads activity_vip and
 * hands the root to bind, which looks up sixteen children by ID in a fixed order. One of those
 * children is wrapped in its own VipUnLoginBinding before the holder is built. A missing ID ends
 * the lookups and throws with that ID's resource name. Otherwise callers get every view through
 * the public fields and the root through getRoot.
 */
package com.zq.qf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zq.qf.R;
import com.zq.qf.web.BridgeWebView;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot as a RelativeLayout. bind casts the incoming root to this type,
   * so a root of another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccNow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackCha;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlHeadview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipLianxikefu;

  /**
   * Holds a nested binding rather than a view. The views inside the subtree found under v_un_login
   * are reached through this object instead of through fields of this class.
   */
  @NonNull
  public final VipUnLoginBinding vUnLogin;

  /**
   * Declared as BridgeWebView, so the view with the web_view ID must be of that class. Otherwise
   * the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final LinearLayout webviewArea;

  @NonNull
  public final ImageView webviewErrImg;

  @NonNull
  public final TextView webviewErrMsg;

  @NonNull
  public final LinearLayout webviewError;

  /**
   * Private. bind calls it only after every lookup and the nested bind have succeeded, so no field
   * here is null.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccNow,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackCha, @NonNull ImageView loadingImage,
      @NonNull RelativeLayout loadingLayout, @NonNull TextView loadingText,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlHeadview, @NonNull TextView tvTitle,
      @NonNull TextView tvVipLianxikefu, @NonNull VipUnLoginBinding vUnLogin,
      @NonNull BridgeWebView webView, @NonNull LinearLayout webviewArea,
      @NonNull ImageView webviewErrImg, @NonNull TextView webviewErrMsg,
      @NonNull LinearLayout webviewError) {
    this.rootView = rootView;
    this.btnAccNow = btnAccNow;
    this.ivBack = ivBack;
    this.ivBackCha = ivBackCha;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.progress = progress;
    this.rlHeadview = rlHeadview;
    this.tvTitle = tvTitle;
    this.tvVipLianxikefu = tvVipLianxikefu;
    this.vUnLogin = vUnLogin;
    this.webView = webView;
    this.webviewArea = webviewArea;
    this.webviewErrImg = webviewErrImg;
    this.webviewErrMsg = webviewErrMsg;
    this.webviewError = webviewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout params, and the root is added to it only when
   * attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so after a break, id identifies the first missing
    // view in this order.
    missingId: {
      id = R.id.btn_acc_now;
      Button btnAccNow = ViewBindings.findChildViewById(rootView, id);
      if (btnAccNow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_cha;
      ImageView ivBackCha = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCha == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_headview;
      RelativeLayout rlHeadview = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_lianxikefu;
      TextView tvVipLianxikefu = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLianxikefu == null) {
        break missingId;
      }

      id = R.id.v_un_login;
      // Looked up as a plain View because it is passed straight to VipUnLoginBinding.bind instead
      // of being stored.
      View vUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (vUnLogin == null) {
        break missingId;
      }
      // Binds the nested subtree as soon as its root is found. An exception thrown by that bind
      // propagates out of this method unchanged, and if a later lookup here fails, the nested
      // binding is discarded along with everything else.
      VipUnLoginBinding binding_vUnLogin = VipUnLoginBinding.bind(vUnLogin);

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_area;
      LinearLayout webviewArea = ViewBindings.findChildViewById(rootView, id);
      if (webviewArea == null) {
        break missingId;
      }

      id = R.id.webview_err_img;
      ImageView webviewErrImg = ViewBindings.findChildViewById(rootView, id);
      if (webviewErrImg == null) {
        break missingId;
      }

      id = R.id.webview_err_msg;
      TextView webviewErrMsg = ViewBindings.findChildViewById(rootView, id);
      if (webviewErrMsg == null) {
        break missingId;
      }

      id = R.id.webview_error;
      LinearLayout webviewError = ViewBindings.findChildViewById(rootView, id);
      if (webviewError == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeeded. The cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityVipBinding((RelativeLayout) rootView, btnAccNow, ivBack, ivBackCha,
          loadingImage, loadingLayout, loadingText, progress, rlHeadview, tvTitle, tvVipLianxikefu,
          binding_vUnLogin, webView, webviewArea, webviewErrImg, webviewErrMsg, webviewError);
    }
    // For example, with web_view absent, the first eleven lookups and the nested bind succeed, the
    // twelfth breaks, and id still holds R.id.web_view. The message therefore ends in a name of
    // the form com.zq.qf:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
