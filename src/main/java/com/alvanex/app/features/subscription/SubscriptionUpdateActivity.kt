/*
 * Shows one customer subscription's plan and payment method and lets the user cancel it. onCreate
 * reads the subscription from the intent, feeds its plan to the view model, registers the cancel
 * listener and subscribes to the view model's plan-and-payment stream, which redraws the views on
 * each emission. A successful cancel or a RESULT_OK from a launched screen sets needUpdate.
 * needUpdate makes back navigation call backResultEvent instead of the default back behaviour.
 * Each resume emits on the view model's onResume subject.
 */
package com.alvanex.app.features.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivitySubscriptionUpdateBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.payment.PaymentUseCase
import com.alvanex.app.features.payment.data.PaymentHandleMode
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.CustomerSubscription
import com.alvanex.base.model.SubscriptionPlan
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import androidx.core.view.isVisible
import javax.inject.Inject

class SubscriptionUpdateActivity : BaseActivity() {

	@Inject
	lateinit var mapper: SubscriptionMapper
	@Inject
	lateinit var subscriptionViewModel: SubscriptionViewModel
	@Inject
	lateinit var paymentUseCase: PaymentUseCase

	private lateinit var binding: ActivitySubscriptionUpdateBinding
	lateinit var customerSubscription: CustomerSubscription
	/**
	 * Read only by onBackPressed. It is set after a successful cancel or a RESULT_OK activity
	 * result.
	 */
	private var needUpdate: Boolean = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivitySubscriptionUpdateBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setTitleSubText(ResourcesUtil.getString(R.string.subscription_vip))

		// The !! means starting this screen without the "subscription_customer" extra crashes
		// here. The field must be assigned before the listener and stream, which read it, are set
		// up.
		customerSubscription = intent.getParcelableExtra<CustomerSubscription>("subscription_customer")!!
		val plan = customerSubscription.plan
		// The plan is pushed only when it is non-null, so the plan subject never receives a null
		// from here.
		if (plan != null) {
			subscriptionViewModel.onSubscriptionPlan.onNext(customerSubscription.plan)
		}
		setupListener()
		bindViewModel()
		customerSubscription.plan?.title?.let {
			setTitleSubText(it.localize())
		}
	}

	override fun onResume() {
		super.onResume()
		// This fires on every return to the foreground, for example after coming back from the
		// payment screen.
		subscriptionViewModel.onResume.onNext(true)
	}

	//******************** bind view ********************//

	private fun setupListener() {
		binding.clSubscriptionCancel?.clickWithTrigger {
			DialogFacade.showPrompt(this, R.string.subscription_confirm_cancel) {
				subscriptionViewModel.cancelSubscription(this, customerSubscription.id).subscribe {
					// A null or empty message in the cancel response counts as success. Any text
					// is shown as the failure.
					if (it.message.isNullOrEmpty()) {
						DialogFacade.showAlert(this, R.string.subscription_canceled_message) {
							// needUpdate is set before onBackPressed so that the override takes
							// the backResultEvent branch.
							needUpdate = true
							onBackPressed()
						}
					} else handleFailed(it.message)
				}
			}
		}
	}

	override fun onBackPressed() {
		if (needUpdate) {
			backResultEvent(intent)
		} else {
			super.onBackPressed()
		}
	}

	private fun bindViewModel() {
		subscriptionViewModel.observePaymentByUpdated().subscribe {
			setPlanView(it.subscriptionPlan)
			setPaymentView(it.paymentOwnMethod)
		}
	}

	fun handleFailed(message: String?) {
		DialogFacade.showAlert(this, message ?: "") {
			// Dismissing the failure alert emits onResume again, as a resume would.
			subscriptionViewModel.onResume.onNext(true)
		}
	}

	//******************** set view ********************//

	private fun setPaymentView(payment: PaymentOwnMethod?) {
		if (payment != null) {
			binding.inCheckoutPayment.ivPaymentIcon?.setImageDrawable(mapper.mapPaymentIcon(payment))
			binding.inCheckoutPayment.tvPaymentTitle?.text = mapper.mapPaymentTitle(payment)
		} else {
			binding.inCheckoutPayment.ivPaymentIcon?.setImageResource(R.drawable.ic_payment_none)
			binding.inCheckoutPayment.tvPaymentTitle?.text = ResourcesUtil.getString(R.string.choose_payment)
		}

		// This runs on every emission of the payment stream, so the click handler is attached
		// again each time.
		binding.inCheckoutPayment.clPaymentSelect?.clickWithTrigger {
			FeaturePageRouter.navigatePayment(this, showPaymentCase = ShowPaymentCase.onlyStripe, paymentHandle = PaymentHandleMode.autoUpdateSubscriptionPay)
		}
	}

	private fun setPlanView(plan: SubscriptionPlan?) {
		binding.tvSubscriptionTitle?.text = plan?.title?.takeIf { plan != null }?.localize()
		binding.tvSubscriptionSubtitle?.text = mapper.mapUpdateSubtitle(customerSubscription)
		// Descriptions may contain the two characters backslash and n. These are turned into a
		// real line break.
		binding.tvSubscriptionDescription?.text = plan?.description?.localize()?.replace("\\n", "\n")
		// The cancel button is visible only while cancelAt is null or empty, meaning no
		// cancellation is scheduled.
		binding.clSubscriptionCancel?.isVisible = customerSubscription.cancelAt.isNullOrEmpty()
	}

	//******************** override ********************//

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any RESULT_OK marks the screen for updating, whatever the requestCode.
		if (resultCode == Activity.RESULT_OK) {
			needUpdate = true
		}
	}

}
