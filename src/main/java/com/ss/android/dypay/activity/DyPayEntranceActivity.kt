/*
 * Hosts the pay entrance screen: startRoute turns the "payInfo" intent extra into a JSON object
 * and model, sets up the presenter's data source, controllers and controller hub, then either
 * starts a timeout and config load, opens an evoke URL, or calls gotoPay. Results of launched
 * pages come back through onActivityResult, which sorts them by request code 2000 or 3000 and
 * passes them to the presenter. onDestroy tears the controllers down and clears the shared PayCore
 * and PayUtils state. The presenter drives the loading dialog through the EntranceView methods at
 * the end.
 */
package com.ss.android.dypay.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.ss.android.dypay.R
import com.ss.android.dypay.activity.flow.CacheFallbackAction
import com.ss.android.dypay.activity.flow.ConfigLoadCallback
import com.ss.android.dypay.activity.flow.EntranceCloseListener
import com.ss.android.dypay.activity.flow.EntrancePresenter
import com.ss.android.dypay.activity.flow.EntranceResultListener
import com.ss.android.dypay.activity.flow.EntranceRetryListener
import com.ss.android.dypay.activity.flow.EntranceView
import com.ss.android.dypay.activity.flow.ExtraInfoProvider
import com.ss.android.dypay.activity.flow.GotoDyRunnable
import com.ss.android.dypay.activity.flow.PayConfigGetter
import com.ss.android.dypay.activity.flow.PayInfoStore
import com.ss.android.dypay.activity.guide.ControllerHub
import com.ss.android.dypay.activity.guide.EventQueue
import com.ss.android.dypay.activity.guide.ListenerController
import com.ss.android.dypay.activity.guide.ResultDispatcher
import com.ss.android.dypay.activity.guide.StageController
import com.ss.android.dypay.activity.guide.TimeoutController
import com.ss.android.dypay.base.ContextHolder
import com.ss.android.dypay.base.imagecache.ImageLoadRunnable
import com.ss.android.dypay.base.imagecache.ImageLoader
import com.ss.android.dypay.base.log.PayEventLogger
import com.ss.android.dypay.core.PayCore
import com.ss.android.dypay.model.PayInfoWrapper
import com.ss.android.dypay.model.PayModel
import com.ss.android.dypay.utils.PayUtils
import com.ss.android.dypay.views.IconLoadCallback
import com.ss.android.dypay.views.IconLoadFallback
import com.ss.android.dypay.views.LoadingDialog
import org.json.JSONObject

class DyPayEntranceActivity : PayBaseActivity(), EntranceView {
  lateinit var presenter: EntrancePresenter
  var loadingDialog: LoadingDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate so the lateinit field is already set when base setup runs;
    // reading it before assignment would throw.
    presenter = EntrancePresenter(this, PayInfoStore())
    super.onCreate(savedInstanceState)
    presenter.log("launch")
  }

  override fun onStop() {
    super.onStop()
    presenter.log("on_stop")
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    presenter.log("save_instance_state")
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    presenter.log("restore_instance_state")
  }

  override fun onResume() {
    super.onResume()
    presenter.log("on_resume")
  }

  override fun onPause() {
    super.onPause()
    presenter.log("on_pause")
  }

  override fun onDestroy() {
    super.onDestroy()
    // resultTriggered is set only in onActivityResult, so an error is logged when the screen
    // closes without any result coming back.
    if (!presenter.resultTriggered) {
      PayEventLogger.logError("destroy without trigger result")
    }
    // Pending overlay events are flushed with the reason "activity_destroy" before the queue is
    // cleared; after that the dispatcher's timer is cancelled and the hub is reset.
    presenter.controllerHub?.let { hub ->
      val eventQueue = hub.guideOverlayManager
      eventQueue.flush("activity_destroy")
      eventQueue.events.clear()
      val resultDispatcher = hub.unexpectedPageManager
      resultDispatcher.timer?.cancel()
      resultDispatcher.timer = null
      resultDispatcher.release()
      hub.reset()
    }
    presenter.controllerHub = null
    presenter.resultDispatcher = null
    // This must run before the listener is set to null further down, or the cancel stage would
    // never reach the listener.
    presenter.stageController?.let {
      it.stageListener?.onStage("ACTIVITY_DESTROY_CANCEL", null)
    }
    // Clears process-wide payment state so a later launch does not reuse this order's info,
    // callback or trace id.
    PayCore.payInfo = ""
    PayCore.payCallback = null
    PayUtils.traceId = ""
    presenter.timeoutController?.let { controller ->
      controller.viewRef?.get()?.dismissLoading()
      controller.countDownTimer?.cancel()
      controller.countDownTimer = null
      controller.viewRef?.clear()
      controller.modelRef?.clear()
    }
    presenter.timeoutController = null
    presenter.stageController?.let { controller ->
      controller.stageListener = null
      controller.viewRef?.clear()
      controller.modelRef?.clear()
    }
    presenter.stageController = null
    presenter.listenerController?.let { controller ->
      controller.viewRef?.clear()
      controller.modelRef?.clear()
    }
    presenter.listenerController = null
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    presenter.controllerHub?.guideOverlayManager?.onConfigurationChanged(newConfig)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every Throwable is caught here, so a failure while handling a result ends silently instead
    // of crashing the screen.
    try {
      presenter.stageController?.let {
        it.stageListener?.onStage("ON_ACTIVITY_RESULT_CANCEL", null)
      }
      presenter.controllerHub?.dismiss("unexpected_gone", true)
      // Set before any early return below, so onDestroy does not log a missing result.
      presenter.resultTriggered = true
      // Request 2000 with RESULT_CANCELED (0) is the cancel path; a single pending skipNextCancel
      // consumes one cancel with no further action.
      if (requestCode == 2000 && resultCode == 0) {
        if (presenter.skipNextCancel) {
          presenter.skipNextCancel = false
          return
        }
        val params = JSONObject()
        try {
          params.put("dy_start_success", presenter.dyStartSuccess)
        } catch (e: Exception) {
        }
        PayEventLogger.logEvent("out_wallet_cashier_pop_cancel", params)
        // A missing config or cashier config counts as retryOnCancel = true.
        val retryOnCancel = presenter.dataSource.getPayConfig()?.getCashierConfig()?.retryOnCancel ?: true
        // The retry happens at most once and only when the earlier launch succeeded. It re-enters
        // gotoPay with the NO_RESULT_RETRY scene and refreshes the loading dialog.
        if (!presenter.hasRetried && presenter.dyStartSuccess && retryOnCancel) {
          presenter.log("cancel_try_continue_pay", "dy_start_success")
          if (presenter.hasRetried) {
            return
          }
          presenter.hasRetried = true
          presenter.gotoPay(PayInfoStore.SceneType.NO_RESULT_RETRY, presenter.getPayType())
          presenter.refreshLoading()
          return
        }
        val cashierConfig = presenter.dataSource.getPayConfig()?.getCashierConfig()
        // When closeOnCancel is false, control falls through: resultCode 0 is not -1, so the
        // timeout is cancelled and the cancel result with code "1" is reported below.
        if (cashierConfig == null || cashierConfig.closeOnCancel) {
          presenter.log("cancel_try_continue_pay")
          presenter.closeEntrance()
          return
        }
      }
      // result codes 201 / 202 keep the timeout running
      var keepTimeout = false
      // The timeout keeps running only for RESULT_OK (-1) on request 2000, with a listener
      // controller present and a "resultCode" extra of "201" or "202". Any other result cancels
      // it.
      if (presenter.listenerController != null && requestCode == 2000 && resultCode == -1 && data != null) {
        val resultCodeExtra = data.getStringExtra("resultCode")
        if (resultCodeExtra != null && (resultCodeExtra == 201.toString() || resultCodeExtra == 202.toString())) {
          keepTimeout = true
        }
      }
      if (!keepTimeout) {
        presenter.timeoutController?.cancel()
      }
      if (resultCode == -1) {
        if (requestCode != 2000) {
          if (requestCode == 3000 && data != null) {
            // A missing "code" extra reads as -1, which falls into the silent return. Code 100 and
            // codes 0 to 3 are reported, 101 re-enters gotoPay with the H5 scene, and any other
            // code is dropped. RESULT_OK for request codes other than 2000 and 3000 does nothing.
            val code = data.getIntExtra("code", -1)
            if (code != 100) {
              if (code == 101) {
                presenter.log("onActivityH5Result_continue_pay")
                presenter.gotoPay(PayInfoStore.SceneType.H5, presenter.getPayType())
                return
              }
              if (code != 0 && code != 1 && code != 2 && code != 3) {
                return
              }
            }
            val msg = data.getStringExtra("msg") ?: "unknown"
            val extra = data.getStringExtra("extra") ?: ""
            presenter.onPayResult(code.toString(), msg, extra)
          }
        } else {
          // Request 2000 with RESULT_OK passes the raw Intent on, and it may be null.
          presenter.onDyPayResult(data)
        }
      } else {
        // Any result code other than -1 is reported as code "1" with a user-cancel message,
        // whatever the request code.
        presenter.onPayResult(1.toString(), "用户取消支付", "")
      }
    } catch (e: Throwable) {
      val message = "handleActivityResult error: ${e.message}"
    }
  }

  override fun onBackPressed() {
    // Back navigation always goes ahead; the rest of this method only chooses which event name to
    // log.
    super.onBackPressed()
    try {
      if (!presenter.view.isDialogShowing()) {
        val payConfig = presenter.dataSource.getPayConfig()
        val event = if (payConfig != null) {
          val cashierConfig = payConfig.getCashierConfig()
          if (cashierConfig != null && cashierConfig.disableBackPress) {
            // "disable_backpress" is logged while the elapsed time is under the timeout. With the
            // 30000 ms default, a press 10 s after start logs "disable_backpress" and one 40 s
            // after start logs "close".
            val timeout = presenter.timeoutController?.resolveTimeoutMillis() ?: 30000L
            if (System.currentTimeMillis() - presenter.startTime < timeout) {
              "disable_backpress"
            } else {
              "close"
            }
          } else {
            "close"
          }
        } else {
          "close"
        }
        presenter.log(event)
      }
    } catch (e: Throwable) {
      val message = "handleBackPressed error: ${e.message}"
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.dypay_activity_entrance_layout
  }

  override fun startRoute(savedInstanceState: Bundle?) {
    // startTime is read by onBackPressed and written into the payInfo JSON as "start_time".
    presenter.startTime = System.currentTimeMillis()
    val payInfo = presenter.view.getEntranceIntent()?.getStringExtra("payInfo") ?: ""
    // Missing or malformed payInfo becomes an empty JSON object, so the route continues with an
    // empty model.
    val payInfoObj = try {
      JSONObject(payInfo)
    } catch (e: Exception) {
      JSONObject()
    }
    try {
      payInfoObj.put("start_time", presenter.startTime)
    } catch (e: Exception) {
    }
    val payInfoStr = payInfoObj.toString()
    val payModel = PayModel()
    PayModel.fillFrom(payModel, PayInfoWrapper(payInfoObj))
    val payInfoData = PayInfoStore.PayInfoData(payInfoStr, payInfoObj, payModel)
    presenter.dataSource.init(presenter.view.getEntranceActivity(), payInfoData)
    // A fresh set of controllers is built on each route run, all sharing the same view and data
    // source.
    presenter.timeoutController = TimeoutController(presenter.view, presenter.dataSource)
    presenter.stageController = StageController(presenter.view, presenter.dataSource)
    presenter.listenerController = ListenerController(presenter.view, presenter.dataSource)
    val eventQueue = EventQueue(presenter.view.getEntranceActivity())
    val applicationContext = presenter.view.getEntranceActivity().applicationContext
    // The dispatcher gets the application context, so it holds no reference to this Activity.
    val resultDispatcher = ResultDispatcher(applicationContext, EntrancePresenter.targetSet,
        PayConfigGetter(presenter), ExtraInfoProvider(presenter))
    presenter.resultDispatcher = resultDispatcher
    presenter.controllerHub = ControllerHub(presenter.view.getEntranceActivity(), resultDispatcher, eventQueue,
        EntranceCloseListener(presenter), EntranceRetryListener(presenter), EntranceResultListener(presenter))
    // A restored instance only logs; no timeout, config load or payment launch is started again.
    if (savedInstanceState != null) {
      presenter.log("launch_from_restore_instance_state")
    } else {
      try {
        val ordinal = presenter.getPayType().ordinal
        // Pay types with ordinals 0 to 2 skip the config load and go straight to the evoke URL or
        // gotoPay. All other types start the timeout first and then load the config.
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
          presenter.timeoutController?.start()
          presenter.loadConfig("", ConfigLoadCallback(presenter), CacheFallbackAction(presenter))
        } else {
          val evokeUrl = presenter.dataSource.getString("evoke_url")
          if (evokeUrl.isNotEmpty()) {
            presenter.log("try_open_evoke_url")
            // Posted to the current thread's looper, so opening the URL runs after the current
            // lifecycle callback returns.
            Handler().post(GotoDyRunnable(presenter, evokeUrl))
          } else {
            presenter.gotoPay(PayInfoStore.SceneType.NORMAL, presenter.getPayType())
          }
        }
      } catch (e: Throwable) {
        val message = "executeRouteProcess error: ${e.message}"
      }
    }
  }

  override fun getEntranceActivity(): DyPayEntranceActivity {
    return this
  }

  override fun getEntranceIntent(): Intent? {
    return intent
  }

  override fun isDialogShowing(): Boolean {
    // Returns false when either the wrapper or its inner dialog is null.
    return loadingDialog?.dialog?.isShowing == true
  }

  override fun showLoading(mainTitle: String?, subTitle: String?,
      iconUrl: String?, iconGifUrl: String?, loadingStyleType: String?) {
    var safeMainTitle: String? = mainTitle
    // Only one loading dialog exists at a time; an existing one is dismissed before a new one is
    // built.
    if (loadingDialog != null) {
      loadingDialog?.dismiss()
      loadingDialog = null
    }
    // Prefers the context kept in ContextHolder and falls back to this Activity.
    val loadingDialog = LoadingDialog(ContextHolder.contextRef?.get() ?: this, loadingStyleType)
    if (!loadingDialog.isShowing) {
      loadingDialog.titleView?.let {
        // A null or empty title is replaced by the dypay_dy_pay string resource.
        safeMainTitle = safeMainTitle?.takeIf { s -> s.isNotEmpty() }
            ?: loadingDialog.activityRef.get()?.resources?.getString(R.string.dypay_dy_pay)
        it.text = safeMainTitle
      }
      if (subTitle.isNullOrEmpty()) {
        loadingDialog.setSubTitleVisible(false)
        loadingDialog.subTitleView?.visibility = View.GONE
      } else {
        loadingDialog.setSubTitleVisible(true)
        loadingDialog.subTitleView?.visibility = View.VISIBLE
        loadingDialog.subTitleView?.text = subTitle
      }
    }
    if (!loadingDialog.isShowing) {
      val iconLoadCallback = IconLoadCallback(loadingDialog, iconUrl)
      // The animated icon is used only on API 28 (P) and above with a non-empty GIF URL. If
      // posting to the image worker throws, the fallback runs at once with null; otherwise the
      // static icon callback runs directly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !iconGifUrl.isNullOrEmpty()) {
        val iconLoadFallback = IconLoadFallback(loadingDialog, iconLoadCallback)
        try {
          ImageLoader.workHandler.post(ImageLoadRunnable(iconGifUrl, iconLoadFallback))
        } catch (e: Throwable) {
          iconLoadFallback.invoke(null)
        }
      } else {
        iconLoadCallback.invoke()
      }
    }
    val ctx = loadingDialog.activityRef.get()
    // The dialog is shown only for a live, non-finishing Activity context, since showing a window
    // on a finishing Activity fails.
    if (ctx != null && ctx is Activity) {
      if (!ctx.isFinishing) {
        if (loadingDialog.dialog?.isShowing == false) {
          loadingDialog.dialog?.show()
        }
      }
    }
    this.loadingDialog = loadingDialog
  }

  override fun dismissLoading() {
    // Does nothing when no dialog is held.
    val loadingDialog = this.loadingDialog ?: return
    loadingDialog.dismiss()
    this.loadingDialog = null
  }

  companion object
}
