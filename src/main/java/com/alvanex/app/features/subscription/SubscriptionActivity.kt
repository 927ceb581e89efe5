/*
 * Shows a membership plan and buys it with a card, driven by the subjects of
 * SubscriptionViewModel. Intent extras are copied into the view model before the two streams are
 * subscribed. Payment updates redraw the plan and the card. The subscribe stream either reports an
 * error, sends the customer to choose a card, or hands the payment to PaymentUseCase. Every
 * success path, including card results that arrive in onActivityResult, ends in
 * subscriptionCompleted.
 */
package com.alvanex.app.features.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivitySubscriptionBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.payment.PaymentUseCase
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.pattern.payment.PaymentRefer
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.SubscriptionPlan
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject

/**
 * The membership plan: its texts and price, the card to pay with, and the purchase. A purchase, or
 * finding the customer already a member, returns RESULT_OK to the caller (request 784).
 */
class SubscriptionActivity : BaseActivity() {

	@Inject
	lateinit var subscriptionViewModel: SubscriptionViewModel
	@Inject
	lateinit var mapper: SubscriptionMapper
	@Inject
	lateinit var paymentUseCase: PaymentUseCase

	private lateinit var binding: ActivitySubscriptionBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivitySubscriptionBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setTitleSubText(ResourcesUtil.getString(R.string.subscription_vip))

		// Missing extras default to subscribe-only true and profile false.
		subscriptionViewModel.isOnlySubscribe = intent.getBooleanExtra("subscription_only_subscribe", true)
		subscriptionViewModel.isProfileSubscribe = intent.getBooleanExtra("subscription_profile_subscribe", false)
		subscriptionViewModel.restaurant = intent.getParcelableExtra("current_restaurant")
		// The plan is pushed before bindViewModel subscribes; without the extra, nothing is
		// pushed.
		intent.getParcelableExtra<SubscriptionPlan>("subscription_plan")?.let {
			subscriptionViewModel.onSubscriptionPlan.onNext(it)
		}
		setupListener()
		bindViewModel()
	}

	override fun onResume() {
		super.onResume()
		// Re-reads the payment on every resume, so a card chosen on the payment screen shows.
		subscriptionViewModel.onResume.onNext(true)
	}

	private fun setupListener() {
		binding.btnSubscription.clickWithTrigger {
			subscriptionViewModel.onSubscribeVip.onNext(true)
		}
		binding.inCheckoutPayment.clPaymentSelect.clickWithTrigger {
			FeaturePageRouter.navigatePayment(this, showPaymentCase = ShowPaymentCase.onlyStripe)
		}
	}

	private fun bindViewModel() {
		// Runs for every payment update, including those that follow onResume and those that
		// follow closing a failure alert.
		subscriptionViewModel.observePaymentUpdated().subscribe {
			setPlanView(it.subscriptionPlan)
			setPaymentView(it.paymentOwnMethod)
			// Set only when the customer already has a current period: nothing left to buy.
			if (it.paymentObj != null) subscriptionCompleted()
		}

		subscriptionViewModel.observeVip(this).subscribe { option ->
			val paymentObj = option.paymentObj
			// Branch order matters. A message wins even when a card and a payment are present. A
			// missing card opens the card screen. A payment object is paid only when a card
			// exists, and a card without a payment object does nothing.
			when {
				option.message != null -> handleFailed(option.message)
				option.paymentOwnMethod == null ->
					FeaturePageRouter.navigatePayment(this, showPaymentCase = ShowPaymentCase.onlyStripe)
				// A null error means the payment went through; any other value goes to the failure
				// alert.
				paymentObj != null ->
					paymentUseCase.handlePayment(this, option.paymentOwnMethod, paymentObj) { error ->
						if (error == null) subscriptionCompleted() else handleFailed(error)
					}
			}
		}
	}

	private fun subscriptionCompleted() {
		// Ignored once the activity is finishing, so a later success path saves no card and sends
		// no result from a closing screen.
		if (isFinishing) return
		subscriptionViewModel.saveTempPaymentCard()
		backResultEvent(intent)
	}

	fun handleFailed(message: String?) {
		// A null message shows an empty alert. Closing the alert pushes onResume, which reloads
		// the payment as a resume would.
		DialogFacade.showAlert(this, message ?: "") {
			subscriptionViewModel.onResume.onNext(true)
		}
	}

	//******************** set view ********************//

	private fun setPaymentView(payment: PaymentOwnMethod?) {
		binding.inCheckoutPayment.ivPaymentIcon.setImageDrawable(mapper.mapPaymentIcon(payment))
		binding.inCheckoutPayment.tvPaymentTitle.text = mapper.mapPaymentTitle(payment)
	}

	private fun setPlanView(plan: SubscriptionPlan?) {
		// A null plan leaves the texts already shown in place.
		if (plan == null) return
		binding.tvSubscriptionTitle.text = plan.title.localize()
		binding.tvSubscriptionSubtitle.text = plan.subtitle.localize()
		// Formatted according to the restaurant taken from the intent, which may be null.
		binding.tvSubscriptionPrice.text = mapper.formatPriceByRestaurant(plan.price, subscriptionViewModel.restaurant)
		// The localized text holds literal backslash-n sequences, made real line breaks here.
		binding.tvSubscriptionDescription.text = plan.description.localize().replace("\\n", "\n")
		binding.btnSubscription.text = plan.button.localize()
	}

	//******************** override ********************//

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A card added on the payment screen comes back for this purchase only.
		if (resultCode == Activity.RESULT_OK && requestCode == FeaturePageConst.REQUEST_CODE_PAYMENT) {
			// A result without the card extra passes null.
			subscriptionViewModel.updateTempPayment(data?.getParcelableExtra("payment_new_card"))
		}

		// The card's authentication step of the first payment
		val failed = { handleFailed(ResourcesUtil.getString(R.string.payment_failed)) }
		// Every result reaches both helpers along with its request code. In both helpers, either
		// success callback completes the subscription, and a failure shows the generic
		// payment-failed alert.
		PaymentRefer.onPaymentCardResult(this, requestCode, data, ::subscriptionCompleted, ::subscriptionCompleted, failed)
		PaymentRefer.onPaymentSetupIntentResult(this, requestCode, data, ::subscriptionCompleted, ::subscriptionCompleted, failed)
	}
}
