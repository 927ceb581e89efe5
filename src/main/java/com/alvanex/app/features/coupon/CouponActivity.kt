/*
 * Lists coupons for an order, or the customer's own coupons, and hands back the one the user picks
 * or types. onCreate reads the intent extras into couponOption and the view model, then wires the
 * manual-code button and subscribes to list updates. Each onResume observes login state, updates
 * couponOption's flags and asks the view model to reload, so the list follows the current login.
 * backWithCoupon either opens the coupon's restaurant menu (customer case) or returns the coupon
 * as the result.
 */
package com.alvanex.app.features.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityCouponBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.coupon.data.ShowCouponCase
import com.alvanex.app.model.Coupon
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.touchWithTrigger
import com.alvanex.base.inputmanager.KeyboardUtil
import com.alvanex.base.model.Restaurant
import com.alvanex.style.ResourcesUtil
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject

class CouponActivity : BaseActivity() {

    private var showCouponCase: ShowCouponCase? = null
    /**
     * Built once in onCreate; onResume changes its login flags in place before each reload.
     */
    private lateinit var couponOption: CouponViewModel.CouponOption

    private lateinit var binding: ActivityCouponBinding

    @Inject
    lateinit var viewModel: CouponViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val subTotal = intent.getIntExtra("coupon_subtotal", 0)

        showCouponCase = intent.getParcelableExtra("coupon_showcase")
        // A missing showcase extra becomes ShowCouponCase.all here, but showCouponCase stays null,
        // so the customer and all checks below both fail for it.
        couponOption = CouponViewModel.CouponOption(showCouponCase ?: ShowCouponCase.all,
                subTotal)
        viewModel.coupons = intent.getParcelableArrayListExtra("coupon_options")
        viewModel.restaurant = intent.getParcelableExtra("current_restaurant")

        if (showCouponCase == ShowCouponCase.customer) {
            setTitle(R.string.my_coupon)

            binding.ivClose?.setImageResource(R.drawable.ic_back)
        }
        binding.tvTitle?.setTextColor(ResourcesUtil.getColor(R.color.subText))

        setupListener()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkLoginChange().observe(this, Observer { pair ->
            couponOption.isLoginChange = pair.isLoginAndVipChange && !pair.isFirstCreate
            couponOption.isNotLogin = pair.savedCustomer == null
            viewModel.reloadCoupon(couponOption)
        })
    }

    private fun setupListener() {
        binding.btnAddCoupon?.clickWithTrigger {
            val code = binding.etAddCoupon.text.toString()
            // Empty input is ignored; the typed text becomes both code and name, unchecked here.
            if (code.isEmpty()) return@clickWithTrigger

            val coupon = Coupon(
                    couponCode = code,
                    name = code
            )
            backWithCoupon(coupon)
        }
    }

    fun showAddCoupon() {
        binding.rvCouponList.visibility = View.GONE
        binding.groupCouponAdd.visibility = View.VISIBLE
        binding.tvTitle?.text = ""

        // Touching the focus view opens the keyboard on the real input field.
        binding.etFocusAddCoupon.touchWithTrigger { _, _ ->
            KeyboardUtil.showKeyboard(this, binding.etAddCoupon)
        }
    }

    private fun bindViewModel() {
        viewModel.couponUpdate(this)
                .subscribe { items ->
                    binding.rvCouponList?.apply {
                        layoutManager = LinearLayoutManager(this@CouponActivity)
                        // The adapter is rebuilt on every emission; its first callback opens
                        // manual entry, the second returns the chosen coupon.
                        adapter = CouponAdapter(items, viewModel.restaurant, { showAddCoupon() }, { coupon ->
                            backWithCoupon(coupon)
                        })
                    }
                }
    }

    fun backWithCoupon(coupon: Coupon?) {
        if (showCouponCase == ShowCouponCase.customer) {
            // A coupon with no restaurant condition does nothing in the customer case.
            coupon?.condition?.restaurant?.let {
                FeaturePageRouter.navigateMenuByEntrance(this, Restaurant(it), entrance = "/app/coupon")
            }
        } else {
            // The launching intent is reused as the result, so its original extras go back with
            // the coupon.
            intent.putExtra("coupon_selected", coupon as Parcelable?)
            backResultEvent(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login, only in the all case, this screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == FeaturePageConst.REQUEST_CODE_LOGIN
                && showCouponCase == ShowCouponCase.all) {
            backEvent()
        }
    }
}
