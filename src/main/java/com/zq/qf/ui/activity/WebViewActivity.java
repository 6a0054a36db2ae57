/*
 * Hosts an in-app web page in a BridgeWebView and connects it to native features: external app
 * schemes, file upload, sharing and an in-app purchase flow. onCreate reads the url, midPath,
 * title, defaultUrl, extra and hwIap extras, configures the WebView, starts a 30-second load timer
 * and exposes the activity as "android" and an AndroidJs instance as "qingfeng" to page scripts.
 * Load failures, SSL errors and timeouts fall back to defaultUrl when one is given; otherwise the
 * loading layout switches to an error state. A purchase runs as a chain of asynchronous steps:
 * queryIsReady, order, signInNewWay, buy, then onActivityResult, deliverProduct and
 * huaweiPayCallBack, which reports to the server and broadcasts a PAY status on RxBus. The
 * current* fields carry product, payload, price and kind between those steps.
 */
package com.zq.qf.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.chinatelecom.account.sdk.CtAuth;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.entity.ResponseData;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.iap.common.ExceptionHandle;
import com.zq.qf.iap.common.IapApiCallback;
import com.zq.qf.iap.common.IapRequestHelper;
import com.zq.qf.ui.fragment.PermissionFragment;
import com.zq.qf.ui.view.GifAnimationDrawable;
import com.zq.qf.util.LogUtils;
import com.zq.qf.util.Logger;
import com.zq.qf.util.NetworkHelper;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.Util;
import com.zq.qf.web.BridgeWebChromeClient;
import com.zq.qf.web.BridgeWebView;
import com.zq.qf.widget.StatusBarCompat;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
	BridgeWebView mWebView;
	ProgressBar mProgressBar;
    /**
     * Permission overlay shown while the storage or media permission request is pending;
     * showFileChooser closes it once the request resolves.
     */
    private PermissionFragment premissionFragment;
	View loadinglayout;
	ImageView backImg;
	TextView tvTitle;
	View webviewAreaView;

	ImageView loadingImage;
	TextView loadingText;
	/**
	 * Page to load; replaced by a URL built from midPath when midPath is non-empty, and read by
	 * onReceivedHttpError to decide whether a failing request belongs to this page.
	 */
	String url;
	String midPath;
	/**
	 * Fallback page loaded after a main-frame error, an HTTP error on the page URL, an SSL error
	 * or a timeout; when null or empty those cases end in cancellation or the error layout
	 * instead.
	 */
	String defaultUrl;
	private Timer timer;
	/**
	 * Milliseconds before the load timer checks progress: 30 * 1000 = 30000, so a page still under
	 * 100% after 30 seconds counts as timed out.
	 */
	private long timeout=30*1000;
	/**
	 * Set by timeout() when no fallback exists, so a later onPageFinished keeps the error layout
	 * visible instead of revealing the WebView; loading() resets it.
	 */
	private boolean loadErr=false;
	private Disposable userDisposable;

	/**
	 * MIME types for the file chooser; when the page asks for no specific type, a subset of these
	 * is offered through EXTRA_MIME_TYPES.
	 */
	public static final String IMAGE = "image/*";
	public static final String VIDEO = "video/*";
	public static final String APPLICATION = "application/*";
	public static final String PDF = "application/pdf";
	public static final String XLS = "application/vnd.ms-excel application/x-excel";
	public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	public static final String PPT = "application/vnd.ms-powerpoint";
	public static final String DOC = "application/msword";
	public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
	public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

	/**
	 * Callback handed over by onShowFileChooser; the page's file input completes only once it
	 * receives a value, either a URI array, an empty array or null.
	 */
	ValueCallback<Uri[]> mUploadCallBackAboveL;
	int REQUEST_CODE_FILE_CHOOSER = 1001;

	private static final String TAG = "WebViewActivity";
	/**
	 * Result code compared against the sign-in request's result in onActivityResult.
	 */
	private static final int RESULT_SUCCESS = 100;
	private static final int RESULT_FAIL = -100;
	private static final int REQUEST_CODE_SIGN_IN = 10000;
	/**
	 * Request code for the account sign-in that precedes a purchase; a RESULT_OK result for it
	 * triggers buy().
	 */
	private static final int REQUEST_CODE_SIGN_IN_PAY = 11000;
	private ShareAction mShareAction;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(userDisposable!=null){
			userDisposable.dispose();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip);
		mWebView = (BridgeWebView) findViewById(R.id.web_view);
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		loadinglayout=findViewById(R.id.loading_layout);
		webviewAreaView=findViewById(R.id.webview_area);
		loadingImage=(ImageView) findViewById(R.id.loading_image);
		loadingText=(TextView) findViewById(R.id.loading_text);
		tvTitle=(TextView) findViewById(R.id.tv_title);
		backImg=(ImageView) findViewById(R.id.iv_back);
		StatusBarCompat.compat(this);
		// Without a connection only the network error image and text are set and setup stops here,
		// so no WebView client, JS bridge, page load or timer is created.
		if(!NetworkHelper.isNetworkConnected(this)){
			networkErr();
			return;
		}
		// After a login or mobile binding, the invite page is rebuilt through buildUrlWithMid and
		// reloaded; other midPath values and other statuses leave the page as it is.
		userDisposable=RxBus.getInstance().register(UserStatusChangeEvent.class, new Consumer<UserStatusChangeEvent>() {
			@Override
			public void accept(UserStatusChangeEvent o) throws Exception {
				switch (o.userStatus){
					case LOGIN:
					case BindMobile:
						if(midPath!=null&&!midPath.isEmpty()&&midPath.equals("/qfh5/invite.html")){
							url = ServiceApi.getInstance().buildUrlWithMid(midPath);
							Logger.e("webview,url =",url);
							mWebView.loadUrl(url);
						}
						break;
				}
			}
		});
		url = getIntent().getExtras().getString("url");
		midPath=getIntent().getExtras().getString("midPath");
		// A non-empty midPath overrides the url extra: the final address is built from it by
		// ServiceApi.
		if(midPath!=null&&!midPath.isEmpty()){
			url = ServiceApi.getInstance().buildUrlWithMid(midPath);
		}
		final String title = getIntent().getExtras().getString("title");
		defaultUrl = getIntent().getExtras().getString("defaultUrl");
		// The fallback is also passed to the BridgeWebView through setdefaultUrl, besides being
		// used by the client callbacks below.
		if(defaultUrl!=null&&!defaultUrl.isEmpty()){
			mWebView.setdefaultUrl(defaultUrl);
		}
		final int extra = getIntent().getExtras().getInt("extra");
		// A Huawei IAP purchase handed over from the VIP tab (MainActivity.queryIsReady).
		String hwIap = getIntent().getExtras().getString("hwIap");
		// A non-null hwIap value starts the purchase chain at once, without waiting for the page
		// load that follows.
		if(hwIap!=null){
			queryIsReady(hwIap);
		}

		RxView.clicks(backImg).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				Logger.e("Webview","点击backImg按钮了"+" extra = "+extra);
				// The privacy agreement page is closed through onBackPressed; any other title
				// finishes the activity, and extra == 1 additionally opens MainActivity.
				if("协议及隐私".equals(title)){
					onBackPressed();
				}else {
					finish();
					if(extra==1){
						actionTo(MainActivity.class, false);
					}
				}

			}
		});

		// Shows the loading layout and hides the WebView area until onPageFinished or timeout()
		// decides what to reveal.
		loading();

		String title1;
		Log.i("WebViewActivity",url);
		if(!Util.isBlank(title)){
			title1 = title;
			tvTitle.setText(title1);

		}

		settings();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				Log.w("WebViewActivity","url="+url);
				if(url.startsWith("alipays://")){
					startActivityByUrl(url);
					return true;
				}
				if(url.startsWith("weixin://")){
					startActivityByUrl(url);
					return true;
				}
				if (url.startsWith("intent://") && url.toLowerCase().contains("scheme") && url.toLowerCase().contains("package")) {
					startActivityByUrl(url);
					return true;
				}
				if(url.startsWith("hiapp://")){
					Uri uri = Uri.parse(url);
					Intent intent=new Intent(Intent.ACTION_VIEW,uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try
					{
						startActivity(intent);
						return true;
					}catch (Exception e)
					{
						ToastUtil.getInstance().showToast("未发现华为应用市场");
					}
				}
				if(url.startsWith("market://")){
					Uri uri = Uri.parse(url);
					Intent intent=new Intent(Intent.ACTION_VIEW,uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try
					{
						startActivity(intent);
						return true;
					}catch (Exception e)
					{
						ToastUtil.getInstance().showToast("跳转异常");
					}
				}

				// A URL ending in &browser opens in an external browser: it is cut at the first
				// &browser, signed with the stored cid, sid and uid, and sent as ACTION_VIEW. For
				// example, an address ending in ?a=1&browser is signed as ending in ?a=1.
				if(url.endsWith("&browser")){
					url=url.substring(0,url.indexOf("&browser"));
					String signatureUrl = ServiceApi.getInstance().urlSign(url,prefs.getCid(),prefs.getSid(),prefs.getUid());
					Uri uri = Uri.parse(signatureUrl);
					Intent intent=new Intent(Intent.ACTION_VIEW,uri);
					startActivity(intent);
					return true;
				}
				// Any URL containing .apk is sent to an external viewer, yet false is returned, so
				// the WebView also proceeds with the request itself.
				if(url.contains(".apk")){
					Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					startActivity(intent);
					return false;
				}
				return super.shouldOverrideUrlLoading(webView, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (view == null)return;
				view.setVisibility(View.VISIBLE);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// While loadErr is set the error layout stays up; otherwise the loading layout is
				// swapped for the WebView area. The timer is cancelled on every finished page, so
				// the timeout only covers the time before the first one.
				if(!loadErr){
				loadinglayout.setVisibility(View.GONE);
				webviewAreaView.setVisibility(View.VISIBLE);
				}
				timer.cancel();
				timer.purge();
			}
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Only main-frame failures switch to the fallback, and not when the failing URL is
				// the fallback itself, which would otherwise reload it again on each repeated
				// failure.
				if(request.isForMainFrame()&&defaultUrl!=null&&!defaultUrl.isEmpty()&&!defaultUrl.equals(request.getUrl().toString())){
					view.loadUrl(defaultUrl);
				}
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				// url here is the activity field, since this callback has no url parameter: an
				// HTTP error counts only when the request URL is contained in the page address,
				// such as the page itself, not a script or image at another address.
				if(url.contains(request.getUrl().toString())&&defaultUrl!=null&&!defaultUrl.isEmpty()){
					Logger.e("webview error ","加载错误页面："+defaultUrl.toString());
					view.loadUrl(defaultUrl);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// With a fallback, the default WebViewClient behaviour, which cancels the load,
				// runs and then the fallback page is loaded; without one, the handler is cancelled
				// directly.
				if(defaultUrl!=null&&!defaultUrl.isEmpty()){
					super.onReceivedSslError(view, handler, error);
					view.loadUrl(defaultUrl);
				}else{
					// 证书无效时不继续加载
					handler.cancel();
				}
			}

		});
		mWebView.setWebChromeClient(new BridgeWebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				mProgressBar.setProgress(newProgress);
				// The bar disappears at 100% and the loading image is hidden; the loading layout
				// itself is left to onPageFinished.
				mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
				if(newProgress>=100){
					loadingImage.setVisibility(View.GONE);
				}
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				// Returning true takes ownership of filePathCallback, so it must later receive a
				// value from onActivityResult or the permission-denied branch. Only the first
				// accept type is used; an empty list falls back to IMAGE.
				mUploadCallBackAboveL = filePathCallback;
				String[] acceptTypes = fileChooserParams.getAcceptTypes();
				for (int i = acceptTypes.length, j = 0; j < i; j++) {String acceptType = acceptTypes[j];
					Log.e(TAG, "acceptTypes: " +acceptType);
				}
				String acceptType =  acceptTypes.length > 0 ? acceptTypes[0] : IMAGE;
				showFileChooser(acceptType);
				return true;
			}
		});
		// Exposes this activity as window.android to page scripts; on current Android only
		// @JavascriptInterface methods, here onClose, are callable.
		mWebView.addJavascriptInterface(this, "android");
		Logger.e("webview,url =",url);
		mWebView.loadUrl(url);
		timing(timeout);
		mWebView.addJavascriptInterface(new AndroidJs(),"qingfeng");
	}

	private void showFileChooser(String finalType2) {
		Log.e("WebViewActivity", "acceptType: "+finalType2);
		String finalType = TextUtils.isEmpty(finalType2.trim())?"*/*":finalType2;

		String permission;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			permission = Manifest.permission.READ_MEDIA_IMAGES;
		} else {
			permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		}
		RxPermissions rxPermissions = new RxPermissions(this);

		// The explanatory overlay appears only while the permission is missing; the request below
		// runs in either case and reports true at once when already granted.
		if(!rxPermissions.isGranted(permission)){
			showPermissionFragment();
		}


		rxPermissions.request(permission)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) throws Exception {
						if (aBoolean) {
							String acceptType=finalType;
							Intent openableIntent = new Intent(Intent.ACTION_GET_CONTENT);
							openableIntent.addCategory(Intent.CATEGORY_DEFAULT);
							if(acceptType.equals("*/*")){
								openableIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{APPLICATION,DOCX,IMAGE,VIDEO,PDF,PPT});
							}

							openableIntent.setType(acceptType);
							Intent chooserIntent = Intent.createChooser(openableIntent, "文件选择");
							startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
							if(premissionFragment!=null){
								premissionFragment.close();
							}

						} else {
							// On denial the page receives an empty URI array so its pending file
							// input is released, and the user is told to enable the permission in
							// settings.
							if(premissionFragment!=null){
								premissionFragment.close();
							}
							if (mUploadCallBackAboveL != null) {
								mUploadCallBackAboveL.onReceiveValue(new Uri[]{});
							}
							ToastUtil.getInstance().showToast("此功能需要存储权限，请在设置-应用中开启!");
						}
					}
				});
	}

	/**
	 * Replaces the back arrow with the iv_back_cha close icon, whose click uses the same title
	 * rule as the back arrow but never opens MainActivity.
	 */
	private void close() {
		backImg.setVisibility(View.GONE);
		findViewById(R.id.iv_back_cha).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back_cha).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.e("Webview","点击了iv_back_cha ");
				if (tvTitle.getText().toString().equals("协议及隐私")) {
					onBackPressed();
				} else {
					Logger.e("Webview","页面结束 ");
					finish();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		Logger.e("Webview","点击返回了");
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home item finishes the activity; the superclass still sees the event
		// afterwards.
		if (item.getItemId()==android.R.id.home) {  finish();   }
		return super.onOptionsItemSelected(item);
	}
	
	@JavascriptInterface
	public void onClose() {
		Log.d(TAG, "onClose:" + Util.getCallTrace("",new Throwable()));
		finish();
	}
	
	/**
	 * Enables JavaScript, DOM storage and script-opened windows, allows mixed content in
	 * compatibility mode, turns off file access, zoom and form saving, and loads pages from the
	 * network because the cache mode is LOAD_NO_CACHE.
	 */
	private void settings() {  
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setAllowFileAccess(false);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		settings.setSaveFormData(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
	}

	/**
	 * 通过intent的scheme启动第三方app
	 * @param uri
	 */
	private void startActivityByUrl(String uri) {
		// Parses the string with URI_INTENT_SCHEME, then clears component and selector and adds
		// BROWSABLE, so the intent resolves by its action and data only. Failures, including no
		// matching app, are only printed.
		try {
			Intent intent = Intent.parseUri(uri,
					Intent.URI_INTENT_SCHEME);
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.setComponent(null);
			intent.setSelector(null);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets loadErr and shows the loading layout with a looping GIF from R.raw.loading; if the
	 * GIF cannot be decoded the image is left unchanged and only the text is set.
	 */
	private void loading(){
		loadErr=false;
		loadinglayout.setVisibility(View.VISIBLE);
		webviewAreaView.setVisibility(View.GONE);
		try {
			GifAnimationDrawable gifAnimationDrawable = new GifAnimationDrawable(getResources().openRawResource(R.raw.loading));
			gifAnimationDrawable.setOneShot(false);
			loadingImage.setImageDrawable(gifAnimationDrawable);
			gifAnimationDrawable.setVisible(true,true);
			gifAnimationDrawable.start();
		}
		catch (Exception e) {

		}

		loadingText.setText(R.string.webview_loading);
	}

	/**
	 * Called only when there is no connection at startup; sets the network error image and text.
	 */
	private void networkErr(){
		loadingImage.setImageResource(R.drawable.network_err);
		loadingText.setText(R.string.tv_error_net);
	}

	/**
	 * Receives the timer's message on the main thread, where the WebView may be touched; if the
	 * page has not reached 100% the load counts as timed out.
	 */
	private Handler mHandler= new Handler( Looper.getMainLooper() ){
		@Override
		public void handleMessage(Message msg) {
			if(mWebView.getProgress()<100){
				timeout();
			}
		}
	};

	/**
	 * Created with the thread that builds the activity, the main thread, so reloadPage, which
	 * JavaScript calls on a WebView background thread, can reload the page on the UI thread.
	 */
	private Handler handler= new Handler( ){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mWebView.reload();
		}
	};

	/**
	 * With a fallback, loads it and reveals the WebView area at once; otherwise sets loadErr and
	 * shows the server error image and message in the loading layout.
	 */
	private void timeout(){
		if(defaultUrl!=null&&!defaultUrl.isEmpty()){
			mWebView.loadUrl(defaultUrl);
			loadinglayout.setVisibility(View.GONE);
			webviewAreaView.setVisibility(View.VISIBLE);
			return;
		}
		loadErr=true;
		loadingImage.setImageResource(R.drawable.server_err);
		loadingText.setText(R.string.webview_err_msg);
		loadinglayout.setVisibility(View.VISIBLE);
		webviewAreaView.setVisibility(View.GONE);
	}

	private void showPermissionFragment() {
		// Adds the PermissionFragment over the whole content view and onto the back stack, so Back
		// can also dismiss it.
		premissionFragment=new PermissionFragment();
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content,premissionFragment)
				.addToBackStack(null)
				.commit();

	}

	private void timing(long timeout) {
		// Schedules one check after timeout ms. The 1 ms period never takes effect because the
		// task cancels and purges its own timer on its first run; the timer thread posts to
		// mHandler instead of touching views itself.
		timer = new Timer();
		TimerTask task = new TimerTask(){
			public void run() {
				mHandler.sendEmptyMessage(1);
				timer.cancel();
				timer.purge();
			}
		};

		timer.schedule(task, timeout,1);
	}

	//dp 转 pix
	public int dip2px(int value) {
		// Rounds to the nearest pixel by adding 0.5 before truncation: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.0, so 28 px.
		float density = getResources().getDisplayMetrics().density;
		int px = (int) (value * density + 0.5);
		return px;
	}
	//    IAP sdk begin
	private IapClient mClient;

	/**
	 * State of the order in progress, set by order() on a successful server response and read by
	 * buy, by payment result handling and by the server report.
	 */
	private String currentProductId;
	private String currentDevelopPayLoad;
	private String currentPrice;
	private String currentKind;

	/**
	 * Checks that the purchase environment is ready, then parses productInfo as JSON with iapId,
	 * couponId, kind and payPrice and places an order with payType 3. A missing kind or payPrice
	 * becomes the string "null" through concatenation; malformed JSON or a non-string iapId is
	 * only printed, and an empty iapId places no order.
	 */
	private void queryIsReady(final String productInfo) {
			mClient = Iap.getIapClient(this);
			Task<IsEnvReadyResult> task = mClient.isEnvReady();
			task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
				@Override
				public void onSuccess(IsEnvReadyResult result) {
					try {
						JSONObject obj= new JSONObject(productInfo);
						String productId=(String)obj.opt("iapId");
						String couponId=(String)obj.opt("couponId");
						String kind=""+obj.opt("kind");
						String pri=""+obj.opt("payPrice");
						if(productId!=null&&!productId.isEmpty()){
							order(productId,couponId,3,pri,kind);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					ToastUtil.getInstance().showToast("iap 环境异常");
				}
			});
	}

	/**
	 * Converts currentKind to the price type, falling back to 0 for non-numeric values: "2" gives
	 * 2, while "null" from a missing JSON field gives 0. On success the returned status opens the
	 * payment page under request code 4002, whose result arrives in onActivityResult.
	 */
	private void buy(final String productId,final String developerPayload,String payPrice) {
		int pricetype=0;
		try{
			pricetype=Integer.parseInt(currentKind);
		}catch (Exception e){
		}

		createPurchaseIntent(mClient, productId, pricetype, new IapApiCallback<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				if (result == null) {
					Log.d(TAG, "result is null");
					return;
				}
				Status status = result.getStatus();
				if (status == null) {
					Log.d(TAG, "status is null");
					return;
				}

				// you should pull up the page to complete the payment process.
				IapRequestHelper.startResolutionForResult(WebViewActivity.this, status, 4002);
			}

			@Override
			public void onFail(Exception e) {
				int returnCode = ExceptionHandle.handle(WebViewActivity.this,e);
				if(returnCode!=0){
					Log.i(TAG, "createPurchaseIntent, returnCode: " + returnCode);
				}
				// Return code 60051 triggers a scan of owned purchases so the owned product can
				// still be delivered; 60000 shows a cancellation toast; other codes are left to
				// ExceptionHandle.
				switch (returnCode) {
					case 60051:
						// 已经拥有该商品，检查该商品是否已经发货
						queryPurchases(null);
						ToastUtil.getInstance().showToast("已经拥有该商品");
						break;
					case 60000:
						ToastUtil.getInstance().showToast("用户取消");
						break;
					default:
						break;
				}
			}
		},developerPayload,payPrice);
	}

	public void createPurchaseIntent(IapClient client, final String productId, final int priceType, final IapApiCallback iapApiCallback,String developerPayload,final String payPrice) {
		// Hides the loading indicator, then forwards the SDK task's success or failure unchanged
		// to iapApiCallback.
		hideLoading();
		Log.i(TAG, "call createPurchaseIntent");
		Task<PurchaseIntentResult> task = client.createPurchaseIntent(createPurchaseIntentReq(priceType, productId,developerPayload,payPrice));
		task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				Log.i(TAG, "createPurchaseIntent, success");
				iapApiCallback.onSuccess(result);
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.e(TAG, "createPurchaseIntent, fail");
				iapApiCallback.onFail(e);
			}
		});
	}

	private PurchaseIntentReq createPurchaseIntentReq(int type, String productId,String developerPayload) {
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setPriceType(type);
		req.setProductId(productId);
		req.setDeveloperPayload(developerPayload);

		return req;
	}

	/**
	 * Overload used by createPurchaseIntent; fills price type, product id and the developer
	 * payload, which buy passes as the server order data saved by order().
	 */
	private PurchaseIntentReq createPurchaseIntentReq(int type, String productId,String developerPayload,String payPrice) {
		PurchaseIntentReq req = new PurchaseIntentReq();
		req.setPriceType(type);
		req.setProductId(productId);
		req.setDeveloperPayload(developerPayload);

		return req;
	}

	private void queryPurchases(final String continuationToken) {
		// Lists owned purchases of type 0 and delivers each one, pairing purchase data and
		// signature by index. A non-empty continuation token starts the next page through a
		// recursive call, so pages are processed one after another until the token is empty.
		if (null == mClient) {
			mClient = Iap.getIapClient(this);
		}

		IapRequestHelper.obtainOwnedPurchases(mClient, 0, continuationToken,
				new IapApiCallback<OwnedPurchasesResult>() {
					@Override
					public void onSuccess(OwnedPurchasesResult result) {
						if (null == result) {
							Log.e(TAG, "obtainOwnedPurchases result is null");
							return;
						}
						Log.i(TAG, "obtainOwnedPurchases, success");
						if (null != result.getInAppPurchaseDataList()) {
							List<String> consumeOwnedPurchase = result.getInAppPurchaseDataList();
							List<String> inAppDataSignature = result.getInAppSignature();
							for (int i = 0; i < consumeOwnedPurchase.size(); i++) {
								String signature = inAppDataSignature.get(i);
								String purchaseData = consumeOwnedPurchase.get(i);
								deliverProduct(purchaseData, signature);
							}
						}
						if (!TextUtils.isEmpty(result.getContinuationToken())) {
							queryPurchases(result.getContinuationToken());
						}
					}

					@Override
					public void onFail(Exception e) {
						Log.e(TAG, "obtainOwnedPurchases, type=0, " + e.getMessage());
						ExceptionHandle.handle(WebViewActivity.this,e);
					}
				});

	}

	private void deliverProduct(String inappPurchaseData, String inappPurchaseDataSignature) {
		// 从json数据中解析出purchaseToken、productId等字段回传服务器
		try {
			// Only purchases in state 0 are reported; others return silently. Token, product id,
			// subscription id and account flag go to huaweiPayCallBack, and unparsable data is
			// only logged.
			InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inappPurchaseData);
			int purchaseState = inAppPurchaseDataBean.getPurchaseState();
			if (purchaseState != 0) {
				return;
			}
			String purchaseToken=inAppPurchaseDataBean.getPurchaseToken();
			String productId = inAppPurchaseDataBean.getProductId();
			String subscriptId = inAppPurchaseDataBean.getSubscriptionId();
			int accountFlag=inAppPurchaseDataBean.getAccountFlag();
			huaweiPayCallBack(productId,purchaseToken,accountFlag,subscriptId);
		} catch (JSONException e) {
			Log.e(TAG, "delivery:"+e.getMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.i(TAG, "onActivityResult");
		super.onActivityResult(requestCode, resultCode, intent);
		// A sign-in result equal to RESULT_SUCCESS (100) closes the CtAuth authorization screen.
		if(requestCode == REQUEST_CODE_SIGN_IN) {
			if (resultCode == RESULT_SUCCESS) {
				CtAuth.getInstance().finishAuthActivity();
			}
		}

		// After the payment sign-in succeeds, the order stored by order() is bought.
		if(requestCode == REQUEST_CODE_SIGN_IN_PAY) {
			if (resultCode == Activity.RESULT_OK) {
				buy(currentProductId,currentDevelopPayLoad,currentPrice);
			}
		}
		// 支付结果
		if (requestCode == 4002||requestCode == 4001) {
			// 解析PurchaseResultInfo
			if (intent == null) {Log.e(TAG, "data is null");return;}
			PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(intent);
			// Return code 0 delivers the purchase. For -1, 1 and 60051, a product of kind "0" has
			// its purchase token consumed directly; any other kind only gets a toast.
			switch(purchaseResultInfo.getReturnCode()) {
				case 0:
					// 支付成功，执行发货
					deliverProduct(purchaseResultInfo.getInAppPurchaseData(),purchaseResultInfo.getInAppDataSignature());
					break;
				case -1:
				case 1:
				case 60051:
					// 消耗型商品直接消耗，否则提示已购买
					if("0".equals(currentKind)){
						try {
							InAppPurchaseData inAppPurchaseDataBean=new InAppPurchaseData(purchaseResultInfo.getInAppPurchaseData());
							String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
							IapRequestHelper.consumeOwnedPurchase(mClient,purchaseToken);
						}catch (Exception e){
							e.printStackTrace();
						}

					}else {
						ToastUtil.getInstance().showToast("已购买过该商品");
					}
					break;
			}
		}
		if (requestCode == 2001||requestCode == 4005) {
			// A non-zero return code is only logged; the intent's returnCode extra is used, and
			// the SDK-parsed code only when the intent is null.
			int respCode = IapClientHelper.parseRespCodeFromIntent(intent);
			int returnCode = intent != null ? intent.getIntExtra("returnCode", -1) : respCode;
			if (returnCode != 0) {
				Log.e(TAG, getString(R.string.cancel));
			}
		}
		if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
			// A picked URI reaches the page as a one-element array; a cancelled chooser or an
			// empty result passes null through clearUploadMessage.
			if (mUploadCallBackAboveL == null) {
				return;
			}
			if (resultCode == Activity.RESULT_OK && intent != null) {
				Uri result = intent.getData();
				if (result == null)  {
					clearUploadMessage();
					return;
				}
				mUploadCallBackAboveL.onReceiveValue(new Uri[]{result});
			} else {
				clearUploadMessage();
			}
		}
		return;
	}

	private void clearUploadMessage() {
		// Answers a pending file chooser with null and drops the reference so it cannot be
		// answered twice.
		if(mUploadCallBackAboveL != null)
		{
			mUploadCallBackAboveL.onReceiveValue(null);
			mUploadCallBackAboveL = null;
		}
	}

	public void order(final String orderTitle, String couponId, int payType, String price, String kind) {
		// Creates the server order with product id, coupon (empty when missing), pay type and the
		// stored cid, sid and uid. Code 100 stores the returned data as developer payload together
		// with product, price and kind, then starts sign-in; code 401 opens the login screen; a
		// request error shows an order-failure toast.
		Map<String,String> place = new HashMap<>();
		place.put("iapId", orderTitle);
		place.put("couponId", (TextUtils.isEmpty(couponId)) ? "" : couponId);
		place.put("payType", payType+"");
		place.put("uid",prefs.getUid());
		place.put("cid",prefs.getCid());
		place.put("sid",prefs.getSid());
		ServiceApi.getInstance().hwOrder(place).subscribe(new Observer<ResponseData>() {
			@Override
			public void onSubscribe(Disposable d) {
			}
			@Override
			public void onNext(ResponseData o) {
				if(o.getCode()==100){
						hideLoading();
						String dataString =o.getData();
						currentProductId=orderTitle;
						currentDevelopPayLoad=dataString;
						currentPrice = price;
						currentKind = kind;
						signInNewWay();
				}
				if(o.getCode()==401){
					actionTo(LoginActivity.class,false);
				}
			}
			@Override
			public void onError(Throwable e) {
				LogUtils.e(e.getMessage());
				ToastUtil.getInstance().showToast("下单失败");
			}
			@Override
			public void onComplete() {
			}
		});
	}

	public void huaweiPayCallBack(String productId,String purchaseToken,int accountFlag,String subscriptId) {
		// Reports a delivered purchase to the server together with currentKind. Only when the
		// server answers code 100 is a PAY status broadcast through RxBus and the purchase token
		// consumed; errors are only logged.
		Map<String,String> place = new HashMap<>();
		place.put("productId", productId);
		place.put("purchaseToken", purchaseToken);
		place.put("accountFlag",accountFlag+"");
		place.put("uid",prefs.getUid());
		place.put("cid",prefs.getCid());
		place.put("sid",prefs.getSid());
		place.put("subscriptionId", subscriptId==null?"":subscriptId);
		place.put("kind", currentKind);
		ServiceApi.getInstance().huaweiPayCallBack(place).subscribe(new Observer<ResponseCode>() {
			@Override
			public void onSubscribe(Disposable d) {
			}
			@Override
			public void onNext(ResponseCode o) {
				if(o.getCode()==100){
					UserStatusChangeEvent userStatusChangeEvent = new UserStatusChangeEvent();
					userStatusChangeEvent.userStatus= UserStatusChangeEvent.UserStatus.PAY;
					RxBus.getInstance().send(userStatusChangeEvent);
					IapRequestHelper.consumeOwnedPurchase(mClient,purchaseToken);
				}
			}
			@Override
			public void onError(Throwable e) {
				LogUtils.e(e.getMessage());
			}
			@Override
			public void onComplete() {
			}
		});
	}

//	JSBridge begin
	public class AndroidJs {
		@JavascriptInterface
		public void androidToPage(String path,String title) {
			Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
			intent.putExtra("url", ServiceApi.getInstance().getBaseUrl()+path);
			intent.putExtra("title", title);
			startActivity(intent);
		}

		@JavascriptInterface
		public void loadUrl(String url,String title) {
			Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
		}

		@JavascriptInterface
		public void loadUrl(String url) {
			Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}

		@JavascriptInterface
		public void reloadPage(String url) {
			handler.sendEmptyMessage(1);
		}

		@JavascriptInterface
		public void onHwIpa(String productInfo) {
			queryIsReady(productInfo);
		}

		@JavascriptInterface
		public void goBrowser(String url) {
			Intent intent =new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
			startActivity(intent);
		}

		@JavascriptInterface
		public void toBindMobile() {
			actionTo(BindPhoneActivity.class, false);
		}

		@JavascriptInterface
		public void shareInvite(String jsonStr) {
			Logger.e("WebViewActivity","h5 调用分享："+jsonStr);
			share(jsonStr);
		}





	}
//	JSBridge end
//    IAP sdk end

//	华为账号授权 begin
	public void signInNewWay() {
		// Starts the account sign-in with default parameters; its result under
		// REQUEST_CODE_SIGN_IN_PAY continues the purchase in onActivityResult.
		AccountAuthParams authParams =new AccountAuthParamsHelper().createParams();
		AccountAuthService service = AccountAuthManager.getService(this, authParams);
		startActivityForResult(service.getSignInIntent(), REQUEST_CODE_SIGN_IN_PAY);
	}
//	end


	void share(String thumb_url){
		// Opens a share board with two WeChat targets and an extra copy-link button identified by
		// the keyword 链接. Copying writes the title directly followed by the url to the clipboard,
		// e.g. title "A" and url "u" give "Au"; malformed JSON there is rethrown as a
		// RuntimeException. Other targets go to shareAction.
		mShareAction = new ShareAction(this)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.withText("请选择分享方式")

				.addButton("复制链接", "链接", "icon_share_link", "icon_share_link")
				.setShareboardclickCallback((snsPlatform, share_media) -> {
					if (snsPlatform.mKeyword.equals("链接")) {
						try {
							JSONObject obj= new JSONObject(thumb_url);
							String url=(String)obj.opt("url");
							String title=""+obj.opt("title");
							String thumbUri =""+obj.opt("thumbUri");
							Toast.makeText(this, "已复制，去分享吧", Toast.LENGTH_LONG).show();
							//获取剪贴板管理器：
							ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							// 创建普通字符型ClipData
							ClipData mClipData = ClipData.newPlainText("qfshare", title+url);
							// 将ClipData内容放到系统剪贴板里。
							cm.setPrimaryClip(mClipData);
						} catch (JSONException e) {
							throw new RuntimeException(e);
						}
					} else {
						shareAction(thumb_url,share_media);
					}

				});
		ShareBoardConfig config = new ShareBoardConfig();
		config.setTitleText("请选择分享方式");
		config.setIndicatorVisibility(false);
		config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
		mShareAction.open(config);
	}

	/**
	 * Success toasts appear for favourites and for platforms outside the excluded list; errors and
	 * cancellations show a toast each time.
	 */
	private UMShareListener mShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				Toast.makeText(WebViewActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
			} else {
				if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
						&& platform != SHARE_MEDIA.EMAIL
						&& platform != SHARE_MEDIA.FLICKR
						&& platform != SHARE_MEDIA.FOURSQUARE
						&& platform != SHARE_MEDIA.TUMBLR
						&& platform != SHARE_MEDIA.POCKET
						&& platform != SHARE_MEDIA.PINTEREST

						&& platform != SHARE_MEDIA.INSTAGRAM
						&& platform != SHARE_MEDIA.GOOGLEPLUS
						&& platform != SHARE_MEDIA.YNOTE
						&& platform != SHARE_MEDIA.EVERNOTE) {
					Toast.makeText(WebViewActivity.this, "亲，分享已成功^_^", Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(WebViewActivity.this, "亲，分享失败！", Toast.LENGTH_SHORT).show();
			Log.e("share:",t.toString());
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(WebViewActivity.this, "亲，分享已取消！", Toast.LENGTH_SHORT).show();
		}
	};

	private void shareAction(String thumb_url, SHARE_MEDIA share_media){
		// Shares a web card with title and thumbnail. A missing title becomes the string "null"
		// through concatenation and passes the check, so only a missing url or an empty title
		// string stops the share; errors are only printed.
		try {
			JSONObject obj= new JSONObject(thumb_url);
			String url=(String)obj.opt("url");
			String title=""+obj.opt("title");
			String thumbUri =""+obj.opt("thumbUri");
			if(url!=null&&!title.isEmpty()){
				UMWeb web = new UMWeb(url);
				web.setTitle(title);//标题
				web.setThumb(new UMImage(WebViewActivity.this, thumbUri));  //缩略图
				mShareAction.setPlatform(share_media)
						.setCallback(mShareListener)
						.withMedia(web)

						.share();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


}
