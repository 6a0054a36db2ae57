package com.ss.android.dypay.activity.flow

import android.content.Intent
import android.net.Uri

/**
 * Opens the caller's evoke url in the Douyin app; when nothing takes it, pays the usual way.
 */
class GotoDyRunnable(private val presenter: EntrancePresenter, private val evokeUrl: String) : Runnable {
    override fun run() {
        if (!presenter.startForResult(Intent(Intent.ACTION_VIEW, Uri.parse(evokeUrl)))) {
            presenter.gotoPay(PayInfoStore.SceneType.NORMAL, presenter.getPayType())
        }
    }
}
