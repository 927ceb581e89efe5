/*
 * A RecyclerView row that shows a swipeable stack of lucky recommendation cards inside a
 * MotionLayout, plus a refresh button. bind hands the card list to a RestaurantLuckyAdapter and
 * slides the menu in. A swipe removes one card and posts the shorter list to the shared LiveData,
 * and the menu slides out when no cards are left. A refresh fetches new cards on the IO
 * dispatcher, stores them in the cached model and posts them, and startAnimation then rebinds from
 * that cache. The refresh icon's tag works as a busy flag, so only one fetch runs at a time.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemLuckyCombineBinding
import com.alvanex.app.di.Injection
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.features.luckymenu.view.FrameAnimation
import com.alvanex.app.features.luckymenu.view.FrameAnimationUtils
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.firebase.FirebaseLuckCombineEvent
import com.alvanex.monitor.firebase.FirebaseMonitor
import com.alvanex.style.view.rv.CardHelperCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestaurantLuckyCombineHolder(
    val binding: RestaurantItemLuckyCombineBinding,
    private val liveLuckyData: MutableLiveData<RestaurantUiModel.RestaurantLuckyCombine>,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The binding is inflated without a parent, so the root gets no RecyclerView layout params
         * of its own. They are set here so the row fills the list's width and wraps its height.
         */
        fun create(
            parent: ViewGroup,
            liveLuckyData: MutableLiveData<RestaurantUiModel.RestaurantLuckyCombine>,
            lifecycleOwner: LifecycleOwner
        ): RestaurantLuckyCombineHolder {
            return RestaurantLuckyCombineHolder(
                RestaurantItemLuckyCombineBinding.inflate(LayoutInflater.from(parent.context))
                    .apply {
                        root.layoutParams =
                            RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                    }, liveLuckyData, lifecycleOwner
            )
        }
    }

    /**
     * Created only on the first bind, so the name and position of that first model stay fixed.
     * refreshData later replaces its cards; swipes leave them as they are.
     */
    private var mCacheModel: RestaurantUiModel.RestaurantLuckyCombine? = null

    /**
     * The list currently shown. It is set to null once the last card is swiped away, which lets
     * startAnimation rebind at once instead of sliding out first.
     */
    private var mCurrentCards: List<LuckRecommendBean>? = null

    private var mAdapter: RestaurantLuckyAdapter? = null

    private var animation: FrameAnimation? = null

    /**
     * The frame animation on ivLucky starts playing from frame 0 as soon as the holder is built.
     */
    init {
        animation?.release()
        animation = null
        animation = FrameAnimation(
            imageView = binding.ivLucky,
            frameRes = FrameAnimationUtils.getRes(),
            duration = 20,
            isClearCacheAfterFinish = true
        ).apply { play(0) }
        val context = binding.root.context
        val scrollCardLinearManager = LuckyCardManager(context)
        binding.rvLuckyMenu.layoutManager = scrollCardLinearManager
        val touchHelperCallback = CardHelperCallback()
        touchHelperCallback.setListener(object : CardHelperCallback.OnItemTouchCallbackListener {
            override fun onSwiped(position: Int, direction: Int) {
                mAdapter?.datas?.let {
                    // Every visible child is set back to full opacity before the adapter's list is
                    // replaced.
                    repeat(binding.rvLuckyMenu.childCount) { index ->
                        binding.rvLuckyMenu.getChildAt(index).alpha = 1.0f
                    }
                    // The swiped card is removed from a copy, so the adapter's old list is never
                    // changed in place.
                    val newCards = it.toMutableList()
                    newCards.removeAt(position)
                    mAdapter?.datas = newCards
                    mAdapter?.notifyDataSetChanged()
                    postRefreshData(newCards)
                    if (newCards.size < 1) {
                        mCurrentCards = null
                        translateLuckyOut()
                    }
                    // The logged index counts the swipes since the cache was filled. For example,
                    // with 5 cached cards and 4 left after this swipe, 5 - 4 - 1 = 0 marks the
                    // first swipe.
                    mCacheModel?.apply {
                        FirebaseMonitor.logEvent(
                            "r_restaurant_lucky_swipe",
                            FirebaseLuckCombineEvent(
                                rRestaurantLuckyIndex = (this.cards?.size ?: 0) - newCards.size - 1
                            )
                        )
                    }
                }
            }
        })
        ItemTouchHelper(touchHelperCallback).attachToRecyclerView(binding.rvLuckyMenu)
        // Both controls start the same fetch, and clickWithTrigger(1000) limits how often a tap
        // can fire it.
        binding.ivLuckyRefresh.clickWithTrigger(1000) { refreshData() }
        binding.ivLuckyNoCardBg.clickWithTrigger(1000) { refreshData() }
    }

    fun bind(model: RestaurantUiModel.RestaurantLuckyCombine?) {
        model?.apply {
            // Later binds never overwrite the cache, even when they carry a different name or
            // position.
            if (mCacheModel == null) {
                mCacheModel = RestaurantUiModel.RestaurantLuckyCombine(name, position, cards)
            }
            binding.tvFeelingLucky.text = name
            val currentCards = cards
            mCurrentCards = currentCards
            mAdapter = RestaurantLuckyAdapter(mCurrentCards, mCacheModel)
            binding.rvLuckyMenu.adapter = mAdapter
            translateLuckyIn()
            // An empty or null list still slides in first, then slides out 500 ms later.
            if (currentCards.isNullOrEmpty()) {
                binding.root.postDelayed({ translateLuckyOut() }, 500)
            }
        }
    }

    private fun translateLuckyIn() {
        binding.motionLuckyMenu.setTransition(R.id.transition_lucky_translate_in)
        binding.motionLuckyMenu.transitionToEnd()
    }

    private fun translateLuckyOut() {
        binding.motionLuckyMenu.setTransition(R.id.transition_lucky_translate_out)
        binding.motionLuckyMenu.transitionToEnd()
    }

    /**
     * If cards are showing, the menu slides out and the cached model is rebound 150 ms later;
     * otherwise it is rebound at once. In both cases loading stops 600 ms after the call.
     */
    internal fun startAnimation() {
        if (mCurrentCards.isNullOrEmpty()) {
            bind(mCacheModel)
        } else {
            translateLuckyOut()
            binding.root.postDelayed({ bind(mCacheModel) }, 150L)
        }
        binding.root.postDelayed({ stopLoading() }, 600)
    }

    private val transitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {
        }

        // When a transition ends at the lucky_out state, the cached model is rebound.
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            if (currentId == R.id.lucky_out) {
                bindRefresh()
            }
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }

    }

    /**
     * bind would slide an empty list out only after 500 ms, so an empty cache is slid out here
     * right away.
     */
    private fun bindRefresh() {
        bind(mCacheModel)
        if (mCacheModel?.cards.isNullOrEmpty()) {
            translateLuckyOut()
        }
        stopLoading()
    }

    private fun startLoading() {
        ImageLoader.load(
            binding.ivLuckyRefresh,
            R.drawable.lucky_refresh_loading,
            true,
            0
        )
        // A true tag means a fetch is running; refreshData checks this before it starts another
        // one.
        binding.ivLuckyRefresh.tag = true
    }

    internal fun stopLoading() {
        ImageLoader.load(
            binding.ivLuckyRefresh,
            R.drawable.ic_lucky_refresh,
            false,
            0
        )
        binding.ivLuckyRefresh.tag = false
    }

    @Suppress("UNUSED")
    private fun refreshCacheData() {
        if (mCurrentCards.isNullOrEmpty()) {
            bindRefresh()
        } else {
            startAnimation()
        }
    }

    private fun refreshData() {
        // While a load is running, any further taps are ignored.
        if (binding.ivLuckyRefresh.tag is Boolean && binding.ivLuckyRefresh.tag == true)
            return
        startLoading()
        // The coroutine runs in the owner's lifecycle scope, so it is cancelled together with that
        // lifecycle.
        lifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val address = AddressCache.getAddressSuspend()
                    val loc = address?.location?.loc()
                    val res = Injection.provideCombineApi().getLuckyData(loc)
                    val newCards = res?.map {
                        LuckRecommendBean(
                            items = it.items ?: emptyList(),
                            raw = it
                        )
                    }?.filter {
                        // Only recommendations with more than one item are kept, and their order
                        // is reversed.
                        it.items.size > 1
                    }?.reversed()
                    // The cache is updated on the IO thread. postValue is used because it may be
                    // called off the main thread.
                    mCacheModel?.cards = newCards
                    postRefreshData(newCards)
                }
                // This runs back on the caller's dispatcher once the IO block has finished.
                startAnimation()
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled scope is not reported as an error.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                stopLoading()
                // If the error carries no message, the alert is shown with an empty string.
                DialogFacade.showAlert(binding.root.context, e.parseByBuzNetwork().message ?: "")
            }
        }
    }

    /**
     * Observers receive a fresh model with the cached name and position, or "" and null if nothing
     * is cached, and the given cards.
     */
    internal fun postRefreshData(newCards: List<LuckRecommendBean>?) {
        val updateModel = RestaurantUiModel.RestaurantLuckyCombine(
            mCacheModel?.name ?: "",
            mCacheModel?.position,
            newCards
        )
        liveLuckyData.postValue(updateModel)
    }


}
