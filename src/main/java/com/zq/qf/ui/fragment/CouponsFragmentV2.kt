package com.zq.qf.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.zq.qf.R
import com.zq.qf.databinding.FragmentCouponsV2Binding
import com.zq.qf.entity.Coupons
import com.zq.qf.event.ActionEvent
import com.zq.qf.util.RxBus
import java.util.Locale

/**
 * Popup for a single coupon (layout fragment_coupons_v2): its package, amount and a countdown to its
 * expiry. While it shows, the VIP page keeps the coupon's package chosen (couponFragmentShowing);
 * "use now" applies it there (useCoupon with the package id) and opens the VIP tab.
 */
class CouponsFragmentV2 : DialogFragment() {
    private var coupon: Coupons.Coupon? = null
    private var countDown: CountDownTimer? = null

    fun setParameter(coupon: Coupons.Coupon) {
        arguments = Bundle().apply { putString("coupon", Gson().toJson(coupon)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        coupon = arguments?.getString("coupon")?.let { Gson().fromJson(it, Coupons.Coupon::class.java) }
        val binding = FragmentCouponsV2Binding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        coupon?.let { c ->
            binding.tvProductName.text = c.pkgName
            val amount = c.display.replace(Regex("[^0-9.]"), "").toFloatOrNull() ?: 0f
            binding.nstvAcount.startNumberRolling(amount)
            RxBus.getInstance().send(ActionEvent.couponFragmentShowing(c.pkgId))
            // exp is the seconds left, as the coupon list reads it.
            countDown = object : CountDownTimer(c.exp * 1000L, 1000L) {
                override fun onTick(left: Long) {
                    val s = left / 1000
                    binding.tvCountdownHour.text = String.format(Locale.getDefault(), "%02d", s / 3600)
                    binding.tvCountdownMinute.text = String.format(Locale.getDefault(), "%02d", s % 3600 / 60)
                    binding.tvCountdownSecond.text = String.format(Locale.getDefault(), "%02d", s % 60)
                }

                override fun onFinish() {
                    dismissAllowingStateLoss()
                }
            }.start()
        }
        binding.ivUserNow.setOnClickListener {
            coupon?.let { RxBus.getInstance().send(ActionEvent.useCoupon(it.pkgId)) }
            RxBus.getInstance().send(ActionEvent.toVip())
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        countDown?.cancel()
        super.onDestroyView()
    }
}
