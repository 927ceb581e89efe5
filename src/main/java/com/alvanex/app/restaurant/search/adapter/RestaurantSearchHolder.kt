/*
 * Binds one restaurant into a search-result row. The row shows the name with a busy or reward-coin
 * icon, a delivery info line or closed notice, promotion lines, up to five matching foods and a
 * swipeable five-plate photo carousel. bind(RestaurantVertical) stores the model as the tag of the
 * root and the motion layout, and the click handlers read it back from there. The carousel index
 * currentPosition is changed by the MotionLayout listener after each completed swipe, and
 * updateView reads it to pick the five images. While a swipe runs, enclosing scroll containers are
 * asked not to intercept touches.
 */
package com.alvanex.app.restaurant.search.adapter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemVerticalMotionBinding
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.data.BusyImage
import com.alvanex.app.restaurant.data.localRestaurantTags
import com.alvanex.app.view.MenuNormalItemView
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.touchWithClickTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.CenterAlignImageSpan

@Deprecated("used RestaurantVerticalHolder")
class RestaurantSearchHolder(val binding: RestaurantItemVerticalMotionBinding, private val itemClick: (RestaurantUiModel) -> Unit) :
  RecyclerView.ViewHolder(binding.root) {

  /**
   * Carousel index of the left plate. updateView derives the other four plates from it, and the
   * transition listener moves it.
   */
  var currentPosition = 0

  init {

    // Both the motion layout and the root forward clicks, because the motion layout consumes
    // touches for swiping. Each handler reads the model from the view's tag.
    binding.motionLayout.touchWithClickTrigger { v, _ -> navigateMenu(v) }

    binding.root.clickWithTrigger { v -> navigateMenu(v) }
  }

  private fun navigateMenu(v: View) {
    // The tag is set in bind. A click before bind, or on a tag of another type, is ignored.
    val restaurant = v.tag
    if (restaurant is RestaurantUiModel.RestaurantVertical) {
      itemClick(restaurant)
    }
  }

  fun bind(item: RestaurantUiModel.RestaurantVertical) {
    binding.root.tag = item
    binding.motionLayout.tag = item

    // Tags must be set before the sections are filled, so a click always finds the current model.
    bind(item.restaurant)
  }

  private fun bind(item: Restaurant) {

    bindFoodImage(item)
    bindName(item)
    bindInfo(item)

    bindMatchMenu(item)
  }

  private fun bindMatchMenu(item: Restaurant) {
    // At most five matching foods. The old views are cleared first, so a row with no match list
    // shows none.
    binding.llRestaurantMatchFood.removeAllViews()
    val items = item.match?.food?.take(5) ?: return
    items.forEach {
      val itemView = MenuNormalItemView(binding.root.context).apply {
        initiate(it, item)
      }

      binding.llRestaurantMatchFood.addView(itemView)
    }
  }

  private fun bindName(item: Restaurant) {
    val coinSpan = getCoinSpan(item)
    val busySpan = getBusySpan(item)

    if (busySpan != null) {
      // Busy takes priority over the coin, so a busy restaurant never shows its reward coin. The
      // image span covers only the last appended space, so the name text stays readable.
      SpannableStringBuilder(item.name?.localize()).append("  ").also { ssb ->
        ssb.setSpan(busySpan, ssb.length - 1, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvRestaurantName.text = ssb
      }
    } else {
      if (coinSpan != null) {
        SpannableStringBuilder(item.name?.localize()).append(" ").also { ssb ->
          ssb.setSpan(coinSpan, ssb.length - 1, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
          binding.tvRestaurantName.text = ssb
        }
      } else {
        binding.tvRestaurantName.text = item.name?.localize().toString()
      }
    }

  }

  private fun getCoinSpan(item: Restaurant): ImageSpan? {
    return if (item.reward?.enabled == true) {
      // A missing balance counts as 0, which still yields the lowest coin image.
      val plate = item.reward?.balance ?: 0
      val drawable = getCoinDrawable(plate)
      // The bounds are fixed pixel sizes, so the icon's size does not depend on the text size.
      drawable?.setBounds(0, 0, 110, 55)
      drawable?.let { CenterAlignImageSpan(it, 1) }
    } else {
      null
    }
  }

  private fun getBusySpan(item: Restaurant): ImageSpan? {
    return if (item.delivery?.busy == true) {
      val drawable = ResourcesUtil.getDrawable(BusyImage().localize())
      drawable?.setBounds(0, 0, 80, 45)
      drawable?.let { ImageSpan(it, 2) }
    } else {
      null
    }
  }

  private fun getCoinDrawable(plate: Int): Drawable? {
    // Picks the image by balance divided by 100, using integer division. For example, 1234 gives
    // 12 and ic_coin_3, 700 gives 7 and ic_coin_2, 150 gives 1 and ic_coin_1, and 50 gives 0 and
    // ic_coin_0. A balance of -100 or lower gives a negative quotient and returns null, so no coin
    // span is drawn.
    val drawable = when {
      plate / 100 >= 10 -> ResourcesUtil.getDrawable(R.drawable.ic_coin_3)
      plate / 100 >= 5 -> ResourcesUtil.getDrawable(R.drawable.ic_coin_2)
      plate / 100 >= 1 -> ResourcesUtil.getDrawable(R.drawable.ic_coin_1)
      plate / 100 >= 0 -> ResourcesUtil.getDrawable(R.drawable.ic_coin_0)
      else -> null
    }
    return drawable
  }

  private fun bindPromotion(item: Restaurant) {

    if (item.vipPromotion != null) {
      val crownDrawable = ResourcesUtil.getDrawable(R.drawable.ic_crown)
      crownDrawable.setBounds(0, 0, 45, 45)
      val crownSpan = CenterAlignImageSpan(crownDrawable)
      // The icon span replaces the first of the two leading spaces, leaving one space before the
      // promotion text.
      val ssb = SpannableStringBuilder("  ").append(item.vipPromotion?.localize())
      ssb.setSpan(crownSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
      binding.tvRestaurantVipPromotion.text = ssb
      binding.tvRestaurantVipPromotion.visibility = View.VISIBLE

    } else {
      // Hiding the view on a null promotion also clears what a previously bound restaurant showed
      // in this recycled row.
      binding.tvRestaurantVipPromotion.visibility = View.GONE
    }

    if (item.promotion != null) {
      val crownDrawable = ResourcesUtil.getDrawable(R.drawable.ic_promotion)
      crownDrawable.setBounds(0, 0, 45, 40)
      val promotionSpan = CenterAlignImageSpan(crownDrawable)
      val ssb = SpannableStringBuilder("  ").append(item.promotion?.localize())
      ssb.setSpan(promotionSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
      binding.tvRestaurantPromotion.text = ssb
      binding.tvRestaurantPromotion.visibility = View.VISIBLE
    } else {
      binding.tvRestaurantPromotion.visibility = View.GONE
    }
  }

  private fun bindInfo(item: Restaurant) {
    // An explicit closed text wins over isClosed(). Any non-null result replaces the whole info
    // line with alert-coloured text and hides both promotion lines.
    val closed = if (item.closed != null) item.closed?.localize() else item.isClosed()
    if (closed != null) {
      binding.tvRestaurantInfo.text = closed
      binding.tvRestaurantInfo.setTextColor(ResourcesUtil.getColor(R.color.alert))
      binding.tvRestaurantVipPromotion.visibility = View.GONE
      binding.tvRestaurantPromotion.visibility = View.GONE
    } else {
      var tagsText = ""
      val tags = item.tags
      if (!tags.isNullOrEmpty()) {
        val tagsSize = tags.size
        // Only the first two tags are shown. For example, tags [a, b, c] give the strings for
        // tags_a and tags_b, each followed by " ⋅ ".
        val maxSize = if (tagsSize > 2) 2 else tagsSize
        for (j in 0 until maxSize) {
          tagsText += ResourcesUtil.getString("tags_" + tags[j]) + " ⋅ "
        }
      }

      val mapper = RestaurantMapper()
      var infoText = tagsText
      val fees = mapper.computeFreeDelivery(item.delivery?.fees)
      val address = item.address as? AddressObj
      // Prices are formatted for the address country, falling back to "US" when the address is not
      // an AddressObj or has no country.
      val country = address?.country ?: "US"

      if (fees != null) {
        val delivery = fees.delivery
        val customerAdjustment = fees.adjustments?.customer ?: 0
        // The shown price is the delivery fee minus the customer adjustment. For example, delivery
        // 500 with adjustment 200 formats 300.
        val afterPrice = mapper.formatPrice(delivery - customerAdjustment, country, null)
        val minimumPrice = mapper.formatPrice(fees.minimum.toInt(), country, null)

        infoText += ResourcesUtil.getString("free_delivery", minimumPrice, afterPrice)
      } else {
        // Without free-delivery fees, the line reads as the flat fee, then the minimum order, with
        // missing values formatted as 0.
        val price = mapper.formatPrice(item.delivery?.fee?.flat ?: 0, country, null)
        infoText += price + ResourcesUtil.getString("delivery_fee") + " ⋅ "
        infoText += mapper.formatPrice(item.delivery?.minimum ?: 0, country, null) + ResourcesUtil.getString("delivery_min")
      }

      val estimate = item.delivery?.estimate

      if (estimate != null) {
        val min = (estimate.min ?: 0.0)
        val max = (estimate.max ?: 0.0)
        // A missing average is the midpoint of min and max. For example, min 20 and max 40 give
        // 30. Any average above 60 minutes is capped to "60+".
        val avg = estimate.avg ?: ((min + max) / 2)
        val avgText = if (avg.toInt() > 60) {
          "60+"
        } else {
          "${avg.toInt()}"
        }
        infoText += " ⋅ $avgText${ResourcesUtil.getString("min")}"
      }

      val builder = SpannableStringBuilder(infoText)
      if (item.delivery?.provider != null) {
        builder.append(" ")
        val providerSize: CharSequence = " "

        val deliveryImageDrawable = ResourcesUtil.getDrawable(R.drawable.ic_delivery)
        deliveryImageDrawable.setBounds(0, -6, 80, 30)
        val deliverySpan = CenterAlignImageSpan(deliveryImageDrawable, 1)
        // The span covers only the single space just appended, one character long, so the delivery
        // icon replaces that space at the end of the line.
        builder.setSpan(deliverySpan, builder.length - providerSize.length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      }

      binding.tvRestaurantInfo.text = builder
      binding.tvRestaurantInfo.setTextColor(ResourcesUtil.getColor(R.color.subTextMenu))

      // Promotions are bound only on the open path, since the closed path hides them.
      bindPromotion(item)
    }
  }

  private fun bindFoodImage(item: Restaurant) {

    // The first tag selects the local fallback images. Restaurants without tags use "default".
    val tag = item.tags?.firstOrNull() ?: "default"

    val items: List<Food>? = item.items
    if (!items.isNullOrEmpty()) {
      val imagesMap = mutableListOf<String>()

      items.forEach {
        // Only foods with a non-empty image URL count toward the carousel.
        if (!it.image?.url.isNullOrEmpty()) imagesMap.add(it.image?.url!!)
      }

      // too few food photos: pad with the tag's local images
      if (imagesMap.size < 3) {
        // If the tag has no local entry, nothing is added here. This path does not fall back to
        // "default", so the list may stay at fewer than three images, and updateView then loads
        // none.
        val defaultList = localRestaurantTags[tag]?.images ?: listOf()
        imagesMap.addAll(defaultList)
      }
      transition(imagesMap, item)
      return
    }

    // With no food items, the carousel uses the tag's local images, then the "default" images,
    // then an empty list.
    var tagsList = localRestaurantTags[tag]?.images?.toMutableList()

    if (tagsList == null) {
      tagsList = localRestaurantTags["default"]?.images?.toMutableList()
    }

    if (tagsList == null) {
      tagsList = mutableListOf<String>()
    }

    transition(tagsList, item)
  }


  private fun transition(images: List<String>, item: Restaurant) {

    // setTransitionListener replaces the listener set by an earlier bind, so the callbacks always
    // use this bind's images and restaurant.
    binding.motionLayout.setTransitionListener(
      object : MotionLayout.TransitionListener {
        override fun onTransitionCompleted(
          motionLayout: MotionLayout?,
          currentId: Int
        ) {

          // step the carousel position, wrapping at both ends
          if (currentId == R.id.move_left_to_right) {
            // Swiping left to right moves back one image, and right to left moves forward, each
            // wrapping at the list ends.
            if (currentPosition > 0) {
              currentPosition -= 1
            } else {
              currentPosition = images.lastIndex
            }
          }
          if (currentId == R.id.move_right_to_left) {
            if (currentPosition < images.lastIndex) {
              currentPosition += 1
            } else {
              currentPosition = 0
            }
          }

          // The reset to progress 0 is posted, so it runs after the completion callback returns.
          // It puts the motion back at its start state with the images already shifted, ready for
          // the next swipe.
          Handler().post {
            binding.motionLayout.progress = 0f
          }

          updateView(images, item)

          // Touch interception is allowed again once the swipe ends, so the list can scroll
          // vertically.
          disallowIntercept(false)

        }

        override fun onTransitionChange(
          motionLayout: MotionLayout?,
          startId: Int,
          endId: Int,
          progress: Float
        ) {

        }

        override fun onTransitionTrigger(
          motionLayout: MotionLayout?,
          triggerId: Int,
          positive: Boolean,
          progress: Float
        ) {

        }

        override fun onTransitionStarted(
          motionLayout: MotionLayout?,
          startId: Int,
          endId: Int
        ) {
          Log.d("dev", "restaurant transition started")
          // Stops the enclosing RecyclerView and scroll container from taking over the horizontal
          // swipe mid-gesture.
          disallowIntercept(true)
        }

      })

    updateView(images, item)
  }

  fun disallowIntercept(b: Boolean) {
    // Walks the expected chain RecyclerView → RelativeLayout → NestedScrollView. The request goes
    // to the RecyclerView, and to the scroll view's parent only when that whole chain matches.
    if (binding.root.parent is RecyclerView) {
      binding.root.parent.requestDisallowInterceptTouchEvent(b)

      if (binding.root.parent.parent is RelativeLayout) {
        if (binding.root.parent.parent.parent is NestedScrollView) {
          binding.root.parent.parent.parent.parent.requestDisallowInterceptTouchEvent(b)
        }
      }
    }
  }

  fun updateView(foodImages: List<String>, item: Restaurant) {
    val size = foodImages.size

    // The plate backgrounds are always reset, with the membership plate shown for VIP restaurants,
    // even when no images are loaded.
    setMenuBackground(binding.ivLeftHiddenBg, item)
    setMenuBackground(binding.ivLeftBg, item)
    setMenuBackground(binding.ivMiddleBg, item)
    setMenuBackground(binding.ivRightBg, item)
    setMenuBackground(binding.ivRightHiddenBg, item)

    // Fewer than three images leave the plates without food photos.
    if (foodImages.isEmpty() || size <= 2) {
      return
    }
    // The five plates show consecutive images wrapping modulo size. For example, with size 5 and
    // position 0 the indexes are 4, 0, 1, 2, 3, and with position 4 they are 3, 4, 0, 1, 2.
    val leftHidden = if (currentPosition - 1 < 0) size - 1 else (currentPosition - 1) % size
    val left = currentPosition % size
    val middle = (currentPosition + 1) % size
    val right = (currentPosition + 2) % size
    val rightHidden = (currentPosition + 3) % size

    ImageLoader.load(binding.ivLeftHidden, foodImages[leftHidden])
    ImageLoader.load(binding.ivLeft, foodImages[left])
    ImageLoader.load(binding.ivMiddle, foodImages[middle])
    ImageLoader.load(binding.ivRight, foodImages[right])
    ImageLoader.load(binding.ivRightHidden, foodImages[rightHidden])
  }

  private fun setMenuBackground(view: ImageView, item: Restaurant) {
    view.setImageResource(if (item.vip == true) R.drawable.bg_plate_membership else R.drawable.bg_plate)
  }

  companion object {
    fun create(parent: ViewGroup, itemClick: (RestaurantUiModel) -> Unit): RestaurantSearchHolder {
      // The view is inflated without a parent, so layout params and margins are set here by hand.
      val binding = RestaurantItemVerticalMotionBinding.inflate(LayoutInflater.from(parent.context))

      val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      layoutParams.topMargin = ResourcesUtil.getDimenPixelSize(R.dimen.restaurant_item_top_margin)
      layoutParams.bottomMargin = ResourcesUtil.getDimenPixelSize(R.dimen.restaurant_item_bottom_margin)
      binding.root.layoutParams = layoutParams

      return RestaurantSearchHolder(binding, itemClick)
    }
  }

}
