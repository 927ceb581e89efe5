/*
 * Lets the user rate a Food's image by picking one of three reasons and adding free text, then
 * sends it through MenuFeedbackUseCase. The Food must arrive in the launching intent before any
 * listener runs. The option labels write the shared reason field, and the submit button reads it.
 * FeedbackSubscriber gets the network outcome and either closes the screen with RESULT_OK or shows
 * an alert.
 */
package com.alvanex.app.features.menu.feedback

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import com.alvanex.app.databinding.ActivityMenuFeedbackBinding
import com.alvanex.app.model.ImageFeedbackReq
import com.alvanex.base.BaseActivity
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Food
import com.alvanex.base.view.DialogFacade
import com.alvanex.network.resource.NetworkError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import javax.inject.Inject

class MenuFeedbackActivity: BaseActivity() {

    private lateinit var binding: ActivityMenuFeedbackBinding

    @Inject
    lateinit var feedbackUseCase: MenuFeedbackUseCase
    lateinit var food: Food
    lateinit var reason:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMenuFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The non-null assertion throws if the launcher put no Food under this key.
        food = intent.getParcelableExtra("menu_options_food")!!
        // Starts reason at the first option's label, so a submit with no tap still sends a reason.
        reason = binding.tvImageHelpful.text.toString()
        setupListener()


    }

    private fun setupListener(){
        // Each option's label sets reason to its text and shows only its own check icon.
        binding.tvImageHelpful.setOnClickListener {
            reason = binding.tvImageHelpful.text.toString()
            binding.ivImageHelpful.visibility = ImageView.VISIBLE
            binding.ivWrongImage.visibility = ImageView.INVISIBLE
            binding.ivOtherFeedback.visibility = ImageView.INVISIBLE
        }
        binding.tvWrongImage.setOnClickListener{
            reason = binding.tvWrongImage.text.toString()
            binding.ivImageHelpful.visibility = ImageView.INVISIBLE
            binding.ivWrongImage.visibility = ImageView.VISIBLE
            binding.ivOtherFeedback.visibility = ImageView.INVISIBLE
        }
        binding.tvOtherFeedback.setOnClickListener {
            reason = binding.tvOtherFeedback.text.toString()
            binding.ivImageHelpful.visibility = ImageView.INVISIBLE
            binding.ivWrongImage.visibility = ImageView.INVISIBLE
            binding.ivOtherFeedback.visibility = ImageView.VISIBLE
        }

        // Builds the request from the food id, the image url (an empty string when the image or
        // its url is null), the chosen reason and the free text, then hands FeedbackSubscriber to
        // the use case.
        binding.btnFeedbackSumit?.clickWithTrigger {

            Loading.showLoading(this)
            var feedbackReq =
                ImageFeedbackReq(food.id, food.image?.url ?: "", reason, binding.etOtherFeedback.text.toString() )
            feedbackUseCase.imageFeedback(FeedbackSubscriber(), feedbackReq)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Inner so it can set the activity's result and show dialogs on it.
     */
    inner class FeedbackSubscriber: DisposableSingleObserver<NetworkError>() {

        /**
         * The returned value is not read; any success counts as sent.
         */
        override fun onSuccess(result: NetworkError) {
            setResult(Activity.RESULT_OK)
            onBackPressed()

        }
        /**
         * Hides the spinner so the user can retry from the same screen.
         */
        override fun onError(e: Throwable) {

            Loading.hideLoading()
            DialogFacade.showAlert(this@MenuFeedbackActivity, "Network Error")

        }
    }
}
