/*
 * Shows the preset tip options passed in through the launching intent and returns the chosen tip
 * to the caller. onCreate reads the prompt, options and restaurant extras before building the
 * list, so the adapter gets the options. Picking a preset writes its value into the launching
 * intent under "checkout_tips". The custom link opens the entry screen, whose typed amount comes
 * back through onActivityResult, becomes a Discount and is returned the same way.
 */
package com.alvanex.app.features.checkout.tips

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityTipsBinding
import com.alvanex.app.databinding.TipsItemBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.model.TipModel
import com.alvanex.base.BaseActivity
import com.alvanex.base.adapter.BindListAdapter
import com.alvanex.base.adapter.OnBindViewListener
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Discount
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import javax.inject.Inject
import kotlin.math.round

class TipsActivity : BaseActivity() {

    @Inject
    lateinit var tipsUseCase: TipsUseCase

    lateinit var binding: ActivityTipsBinding

    var tips: List<TipModel>? = null
    lateinit var restaurant: Restaurant

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tipPrompt = intent.getStringExtra("checkout_tips_prompt")
        // tips stays null when the extra is missing, and that null is handed to the adapter
        // unchanged.
        tips = intent.getParcelableArrayListExtra("checkout_tips_options")
        restaurant = intent.getParcelableExtra<Restaurant>("checkout_tips_restaurant")

        tipPrompt?.let {
            binding.tvTipPrompt.text = it
        }
        setupViewAndListener()
    }

    private fun setupViewAndListener() {
        // show tips
        val tipAdapter = BindListAdapter<View, TipModel>(tips, R.layout.tips_item,
            object : OnBindViewListener<View, TipModel> {

                override fun onBindView(view: View, item: TipModel?) {
                    TipsItemBinding.bind(view).run {
                        tvTip.text = item?.name?.let { it.localize() } ?: ""
                        // Each tap stores the option's value in this activity's own launching
                        // intent and passes that intent to backResultEvent; with a null item the
                        // extra is null.
                        view.clickWithTrigger {
                            intent.putExtra("checkout_tips", item?.value as Parcelable?)
                            backResultEvent(intent)
                        }
                    }
                }
            })
        binding.rvTipsSelect.adapter = tipAdapter
        binding.tvTipsCustom.clickWithTrigger {
            FeaturePageRouter.navigateTipsEnter(this@TipsActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == FeaturePageConst.REQUEST_CODE_CHECKOUT_TIPS_ENTER) {
            data?.getStringExtra("checkout_tips_enter")?.let {
                // Whitespace-only text puts no amount, so the intent goes back with its
                // "checkout_tips" extra unchanged.
                if (it.isNotEmpty() && !it.isBlank()) {
                    // Parses a decimal amount and scales it by 100, rounding to the nearest cent: "2.5" becomes 250.
                    intent.putExtra("checkout_tips", Discount(round(it.toDouble() * 100).toInt(), 0.0) as Parcelable)
                }
            }
            backResultEvent(intent)
        }
    }
}
