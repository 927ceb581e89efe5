/*
 * Draws an order's restaurant, customer and live driver on a Google map whose gestures are all
 * turned off. Icons, labels and animated frames are not map markers: they are views placed in the
 * FrameLayout that holds this fragment's view, at pixel positions taken from the map projection,
 * and found again later by view tags. renderMap waits for the map to finish loading, then
 * renderCoordinate moves the camera, drawMapMarker places the overlays and drawMapPolyline draws
 * the driver trace. The fields keep the last drawn screen points and order values, so a label is
 * rebuilt only when one of them changes. Lifecycle callbacks pause, resume or stop the animated
 * overlays.
 */
package com.alvanex.app.features.order

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.alvanex.app.R
import com.alvanex.app.databinding.MapLabelMarkerBinding
import com.alvanex.app.model.Order
import com.alvanex.base.model.DriverPoint
import com.alvanex.base.model.localize
import com.alvanex.map.CompassPoint
import com.alvanex.map.extension.direction
import com.alvanex.map.extension.getFullBounds
import com.alvanex.map.extension.midPoint
import com.alvanex.map.fragment.MapFragment
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.DrawableAnimationView
import kotlin.math.min

class OrderMapFragment : MapFragment() {
    /**
     * Created in onCreate, so it must not be read before the fragment is created.
     */
    lateinit var orderMapper: OrderMapper

    /**
     * Set only in onMapReady and cleared in onDestroyView, so every drawing path does nothing
     * while it is null.
     */
    private var mapView: GoogleMap? = null

    /**
     * Screen pixel position where the restaurant overlay was last placed; compared by x and y
     * value in drawMapMarker to decide whether to redraw.
     */
    private var mRestaurantPoint: Point? = null
    private var mCustomerPoint: Point? = null
    /**
     * Last preparedAt, finishAt and order state that were drawn; a change in any of them forces
     * the matching label to be rebuilt even if the point did not move.
     */
    private var mRestaurantPreparedAt: String? = null
    private var mCustomerFinishAt: String? = null
    private var mLastRestState: String? = null
    /**
     * The three trace lines drawn from one point list; all are removed and redrawn on each render.
     */
    private var mDriverPolyline: Polyline? = null
    private var mDriverPolylineShadow: Polyline? = null
    private var mDriverPolylineShadow2: Polyline? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderMapper = OrderMapper()
    }

    /**
     * Does nothing until onMapReady has set the map, or when order is null. The drawing is
     * registered as the map's loaded callback, so projection-based screen positions are only
     * computed once the map has rendered.
     */
    fun renderMap(order: Order?, liveDriver: DriverPoint?, driverPolyline: MutableList<LatLng>?) {
        mapView?.let { map->
            order ?: return
            map.setOnMapLoadedCallback {
                renderCoordinate(order, liveDriver, driverPolyline)
            }
        }
    }

    private fun renderCoordinate(order: Order, liveDriver: DriverPoint?, driverPolyline: MutableList<LatLng>?) {
        // Either coordinate may be null; only when both exist are bounds, markers and the driver
        // position worked out.
        val (restCoord, customerCoord) = orderMapper.mapCoordinate(order)

        // Fallback center is the customer point, or 0.0 for a missing value, used with a fixed
        // zoom when no bounds update is built.
        var center = LatLng(customerCoord?.lat ?: 0.0, customerCoord?.lon ?: 0.0)
        var restaurantLatLng: LatLng? = null
        var customerLatLng: LatLng? = null
        var cameraUpdate: CameraUpdate? = null
        var driverLatLng: LatLng? = null

        if (restCoord != null && customerCoord != null) {
            restaurantLatLng = LatLng(restCoord.lat, restCoord.lon)
            customerLatLng = LatLng(customerCoord.lat, customerCoord.lon)
            // Only used if no bounds update is built, which here happens only when context is
            // null.
            center = midPoint(restaurantLatLng, customerLatLng)

            if (liveDriver != null) {
                // The driver's coordinates list is read as longitude at index 0 and latitude at
                // index 1; a missing entry becomes 0.0.
                driverLatLng = LatLng(liveDriver.coordinates.getOrNull(1) ?: 0.0,
                    liveDriver.coordinates.getOrNull(0) ?: 0.0)
            }

            // The bounds include the driver point only when a live driver was given.
            val bounds = getFullBounds(restaurantLatLng, customerLatLng, driverLatLng)
            if (context != null) {
                // The bounds padding is 15% of the shorter screen side; on a 1080 by 2340 screen
                // that is 162 pixels on each edge.
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    (min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels) *
                            0.15).toInt()
                )
            }
        }

        if (cameraUpdate != null) {
            mapView?.moveCamera(cameraUpdate)
        } else {
            mapView?.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 6.0f))
        }
        // Markers are drawn after the camera move because their screen points come from the
        // projection of the new camera.
        drawMapMarker(order, restaurantLatLng, customerLatLng, driverLatLng)
        drawMapPolyline(driverPolyline)
        // Reveals the map view that mapSettings set to transparent, so the user does not see it
        // before the first render.
        view?.alpha = 1f
    }

    /**
     * The three previous polylines are always removed first, so a null list clears the trace.
     */
    private fun drawMapPolyline(driverPolyline: MutableList<LatLng>?) {
        mDriverPolyline?.remove()
        mDriverPolyline = null

        mDriverPolylineShadow?.remove()
        mDriverPolylineShadow = null

        mDriverPolylineShadow2?.remove()
        mDriverPolylineShadow2 = null

        // Draws the same point list three times with different color and width resources: two
        // shadow lines, then the main line, each geodesic and with round caps at both ends.
        if (driverPolyline != null && mapView != null && context != null) {
            mDriverPolylineShadow = mapView!!.addPolyline(
                PolylineOptions().addAll(driverPolyline)
                    .color(ResourcesUtil.getColor(R.color.driver_polyline_shadow, context!!))
                    .width(ResourcesUtil.getDimenPixelSize(R.dimen.map_driver_trace_shadow_width).toFloat())
                    .geodesic(true)
            ).apply {
                startCap = RoundCap()
                endCap = RoundCap()
            }

            mDriverPolylineShadow2 = mapView!!.addPolyline(
                PolylineOptions().addAll(driverPolyline)
                    .color(ResourcesUtil.getColor(R.color.driver_polyline_shadow2, context!!))
                    .width(ResourcesUtil.getDimenPixelSize(R.dimen.map_driver_trace_shadow_width2).toFloat())
                    .geodesic(true)
            ).apply {
                startCap = RoundCap()
                endCap = RoundCap()
            }

            mDriverPolyline = mapView!!.addPolyline(
                PolylineOptions().addAll(driverPolyline)
                    .color(ResourcesUtil.getColor(R.color.driver_polyline, context!!))
                    .width(ResourcesUtil.getDimenPixelSize(R.dimen.map_driver_trace_width).toFloat())
                    .geodesic(true)
            ).apply {
                startCap = RoundCap()
                endCap = RoundCap()
            }
        }
    }

    /**
     * Returns early unless the map, order, both points and a context are present, so the driver
     * overlay is neither added nor cleared in those cases.
     */
    private fun drawMapMarker(order: Order?, restLatLng: LatLng?, customerLatLng: LatLng?, driverLatLng: LatLng?) {
        mapView ?: return
        order ?: return
        restLatLng ?: return
        customerLatLng ?: return

        context ?: return

        // Direction from restaurant to customer; it chooses which side of the restaurant icon its
        // label goes, and the reversed direction does the same for the customer.
        val restCompassPoint = direction(restLatLng, customerLatLng)
        // 1. restaurant if first appear or state change;
        var temPoint = mapView!!.projection.toScreenLocation(restLatLng)
        // Point uses value equality, so this redraws when the projected pixel position changes,
        // when the order state changes or when preparedAt changes.
        if (mRestaurantPoint != temPoint ||
            (mLastRestState != order.state || mRestaurantPreparedAt != order.delivery?.preparedAt)) {
            // The restaurant name is passed through localize and padded with one space on each
            // side; a missing name leaves just the two spaces.
            val restInfo = " " + (order.restaurant?.name?.let { localize(it) } ?: "") + " "
            val restTimeInfo = orderMapper.getRestaurantPreparedAt(order)
            initMarkerLabel(restInfo, ResourcesUtil.getColor(R.color.rest_address_text, context!!),
                restCompassPoint, preparedAt = restTimeInfo).apply {
                    this.setBackgroundResource(R.drawable.bg_map_restaurant_address)
                    // The tag lets clearRestOverlay find and remove this label the next time.
                    this.tag = R.id.map_rest_label
            }.also {  restView->
                val animDatas = getRestAnimDatas(order)
                // The label is placed and added by this call, together with the animated
                // restaurant icon, so the saved state below is recorded only after both are built.
                addRestOverlayAnimView(temPoint, animDatas, restView, restCompassPoint)
                mRestaurantPoint = temPoint
                mLastRestState = order.state
                mRestaurantPreparedAt = order.delivery?.preparedAt
            }
        }
        // 2. home
        temPoint = mapView!!.projection.toScreenLocation(customerLatLng)
        // The customer label is rebuilt only when its pixel point or finishAt changes; an order
        // state change alone does not rebuild it.
        if (mCustomerPoint != temPoint || mCustomerFinishAt != order.delivery?.finishAt) {
            val infoHome = " " + (orderMapper.getOrderAddress(order) ?: "") + " "
            val customerTimeInfo = orderMapper.getDeliveryFinishAt(order)
            // The fourth argument is positional, so the customer time becomes finishAt and shows
            // the finish-at icon and text.
            initMarkerLabel(infoHome, ResourcesUtil.getColor(R.color.home_address_text, context!!),
                CompassPoint.init(restCompassPoint.reverse()), customerTimeInfo).apply {
                this.setBackgroundResource(R.drawable.bg_map_home_address)
                this.tag = R.id.map_home_label
            }.also { view ->
                addHomeOverlayView(
                    temPoint,
                    R.drawable.customer_home,
                    view,
                    CompassPoint.init(restCompassPoint.reverse())
                )

                mCustomerPoint = temPoint
                mCustomerFinishAt = order.delivery?.finishAt
            }
        }

        // draw driver marker
        if (driverLatLng != null) {
            // The driver icon is rebuilt on every render whenever a driver point exists; without
            // one, any old driver icon is stopped and removed.
            temPoint = mapView!!.projection.toScreenLocation(driverLatLng)
            addDriverOverlayView(temPoint)
        } else view?.parent?.let {
            (it as? FrameLayout)?.clearDriverOverlay()
        }

    }

    /**
     * The overlay is only added when the activity exists and the fragment view's parent is a
     * FrameLayout, since positions are absolute x and y inside that layout.
     */
    private fun addDriverOverlayView(driverPoint: Point?) {
        if (driverPoint == null) return
        val ctx = activity
        val parentLayout = view?.parent

        if (ctx != null && parentLayout is FrameLayout){
            // Removes the previous driver icon first, so at most one tagged driver icon is in the
            // layout.
            parentLayout.clearDriverOverlay()
            val ivDriverIcon = DrawableAnimationView(ctx)
            ivDriverIcon.tag = R.id.map_driver_icon
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            params.width = ResourcesUtil.getDimenPixelSize(R.dimen.map_icon_size)
            params.height = ResourcesUtil.getDimenPixelSize(R.dimen.map_icon_size)
            ivDriverIcon.layoutParams = params
            ivDriverIcon.setData(getDriverAnimDatas())
            ivDriverIcon.setRepeat(true)
            ivDriverIcon.setGravity(Gravity.FILL)
            // Centers the icon on the point by subtracting half its size; with a 48 pixel icon at
            // (300, 400) it sits at x 276, y 376.
            ivDriverIcon.y = (driverPoint.y - params.height / 2).toFloat()
            ivDriverIcon.x = (driverPoint.x - params.width / 2).toFloat()
            parentLayout.addView(ivDriverIcon)
            ivDriverIcon.start()
        }
    }

    /**
     * Same placement rule as the driver icon, but with a static image, and the label is attached
     * after the icon is added.
     */
    private fun addHomeOverlayView(point: Point, resId: Int, labelView: View, direction: CompassPoint) {
        val ctx = activity
        val parentLayout = view?.parent

        if (ctx != null && parentLayout is FrameLayout){
            // Removes both the old home icon and the old home label before adding the new ones.
            parentLayout.clearHomeOverlay()
            val ivHome = ImageView(ctx)
            ivHome.tag = R.id.map_home_icon
            ivHome.setImageResource(resId)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.width = ResourcesUtil.getDimenPixelSize(R.dimen.map_icon_size)
            params.height = ResourcesUtil.getDimenPixelSize(R.dimen.map_icon_size)
            ivHome.layoutParams = params
            ivHome.y = (point.y - params.height / 2).toFloat()
            ivHome.x = (point.x - params.width / 2).toFloat()
            parentLayout.addView(ivHome)
            addOverlayLabelView(direction, labelView, ivHome, params, parentLayout)
        }
    }

    private fun FrameLayout.clearHomeOverlay() {
        val ivIcon = this.findViewWithTag<View?>(R.id.map_home_icon)
        val tvLabel = this.findViewWithTag<View?>(R.id.map_home_label)
        ivIcon?.let {
            this.removeView(ivIcon)
        }
        tvLabel?.let {
            this.removeView(tvLabel)
        }
    }

    /**
     * The animated restaurant icon is stopped with quit before it is removed; the label only needs
     * removing.
     */
    private fun FrameLayout.clearRestOverlay() {
        val ivIcon = this.findViewWithTag<DrawableAnimationView?>(R.id.map_rest_icon)
        val tvLabel = this.findViewWithTag<View?>(R.id.map_rest_label)
        ivIcon?.let {
            it.quit()
            this.removeView(ivIcon)
        }
        tvLabel?.let {
            this.removeView(tvLabel)
        }
    }

    private fun FrameLayout.clearDriverOverlay() {
        val ivIcon = this.findViewWithTag<DrawableAnimationView?>(R.id.map_driver_icon)
        ivIcon?.let {
            it.quit()
            this.removeView(ivIcon)
        }
    }

    /**
     * Replaces the restaurant icon and label together, so both stay in step with the redraw rule
     * in drawMapMarker.
     */
    private fun addRestOverlayAnimView(point: Point,
                                       animDatas: ArrayList<DrawableAnimationView.AnimData>,
                                       labelView: View,
                                       direction: CompassPoint) {
        val ctx = activity
        val parentLayout = view?.parent

        if (ctx != null && parentLayout is FrameLayout) {
            parentLayout.clearRestOverlay()
                val drawAnimView = DrawableAnimationView(ctx)
                drawAnimView.tag = R.id.map_rest_icon
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                params.width = ResourcesUtil.getDimenPixelSize(R.dimen.map_icon_size)
                params.height = ResourcesUtil.getDimenPixelSize(R.dimen.map_icon_size)
                drawAnimView.layoutParams = params
                drawAnimView.setData(animDatas)
                drawAnimView.setRepeat(true)
                // Spreads about 1200 units of time over all frames with integer division; 29
                // frames gives 41 per frame.
                drawAnimView.setMAnimTime(1200 / animDatas.size)
                drawAnimView.setGravity(Gravity.FILL)
                drawAnimView.y = (point.y - params.height / 2).toFloat()
                drawAnimView.x = (point.x - params.width / 2).toFloat()
                parentLayout.addView(drawAnimView)
                drawAnimView.start()

                addOverlayLabelView(direction, labelView, drawAnimView, params, parentLayout)
        }
    }

    /**
     * Positions the label next to its icon in absolute coordinates, then adds it to the layout;
     * the label must not already have a parent.
     */
    private fun addOverlayLabelView(
        direction: CompassPoint,
        labelView: View,
        imageView: View,
        params: LayoutParams,
        parentLayout: FrameLayout
    ) {
        // Measuring with UNSPECIFIED gives the label's natural size before any width limit is
        // applied.
        labelView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredWidth = labelView.measuredWidth
        val measuredHeight = labelView.measuredHeight
        val rHorOffset = ResourcesUtil.getDimenPixelOffset(R.dimen.map_label_horizontal_offset)
        val rVerOffset = ResourcesUtil.getDimenPixelOffset(R.dimen.map_label_vertical_offset)

        // text orientation
        when (direction) {
            // For these directions the label's right edge lines up with the icon's right edge
            // minus the horizontal offset.
            CompassPoint.south,
            CompassPoint.southEast,
            CompassPoint.east,
            CompassPoint.northEast -> {
                // right align
                labelView.x = imageView.x + params.width - measuredWidth - rHorOffset
                // width check
                val rightMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.margin_right)
                // Width that fits between the right margin on the left side and the aligned right
                // edge. With the icon at x 500, width 48, offset 10 and margin 16, the limit is
                // 522; a label 600 wide is moved to x 16 and cut to 522.
                val maxAllowedWidth = imageView.x + params.width - rHorOffset - rightMargin

                labelView.layoutParams = LayoutParams(
                    if (measuredWidth > maxAllowedWidth) {
                        // if over max-width, reset textview position
                        labelView.x = rightMargin.toFloat()
                        maxAllowedWidth.toInt()
                    } else {
                        measuredWidth
                    }, LayoutParams.WRAP_CONTENT
                )
            }
            // For these directions the label starts at the icon's left edge plus the offset and
            // may use the rest of the screen width minus the right margin.
            CompassPoint.north,
            CompassPoint.northWest,
            CompassPoint.west,
            CompassPoint.southWest -> {
                // left align
                labelView.x = imageView.x + rHorOffset
                val rightMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.margin_right)
                val maxAllowedWidth =
                    resources.displayMetrics.widthPixels - labelView.x - rightMargin

                labelView.layoutParams = LayoutParams(
                    if (measuredWidth > maxAllowedWidth) maxAllowedWidth.toInt() else measuredWidth,
                    LayoutParams.WRAP_CONTENT
                )
            }
        }
        // The vertical side is set by a separate rule: east, southeast, south and southwest go
        // below the icon, and the rest go above it.
        when (direction) {
            CompassPoint.east, CompassPoint.southEast,
            CompassPoint.south, CompassPoint.southWest -> {
                labelView.y = imageView.y + params.height + rVerOffset
            }

            CompassPoint.west, CompassPoint.northWest,
            CompassPoint.north, CompassPoint.northEast -> {
                labelView.y = imageView.y - measuredHeight - rVerOffset
            }
        }
        // The label is added after the icon, so a delivery note card found in the same layout is
        // raised above both.
        parentLayout.addView(labelView)
        // bring to front
        parentLayout.findViewById<CardView>(R.id.card_delivery_note)?.bringToFront()
    }

    /**
     * Picks an animation from the order's obtainState value; any other value, and the delivery
     * states listed, get a single still frame.
     */
    private fun getRestAnimDatas(order: Order): ArrayList<DrawableAnimationView.AnimData> =
        when (order.obtainState()) {
        "confirmed" -> getRestPreAnimDatas()
        "created", "sent" -> getRestPendingAnimDatas()
        "en-route-to-pickup", "at-pickup",
        "completed" -> getRestPickupAnimDatas()
        "delivery", "pickup-completed",
        "delivered", "en-route-to-dropoff",
        "at-dropoff" -> getRestStillAnimDatas()
        else -> getRestStillAnimDatas()
    }

    private fun getDriverAnimDatas(): ArrayList<DrawableAnimationView.AnimData> {
        return getAnimDatas("approach",47)
    }

    private fun getRestPendingAnimDatas(): ArrayList<DrawableAnimationView.AnimData> =
        getAnimDatas("rest_pending", 31)

    private fun getRestPickupAnimDatas(): ArrayList<DrawableAnimationView.AnimData> =
        getAnimDatas("rest_pickup", 28)

    private fun getRestPreAnimDatas(): ArrayList<DrawableAnimationView.AnimData> =
        getAnimDatas("rest_pre", 29)

    /**
     * A single frame list, looked up by the resource name rest_still.
     */
    private fun getRestStillAnimDatas(): ArrayList<DrawableAnimationView.AnimData> {
        val animDatas = ArrayList<DrawableAnimationView.AnimData>()
            var temData: DrawableAnimationView.AnimData = DrawableAnimationView.AnimData()
            temData.drawableId = ResourcesUtil.getDrawableId("rest_still")
            animDatas.add(temData)
        return animDatas
    }

    /**
     * Builds the frame list from drawable names made of path, "_00", a zero pad for indexes under
     * 10, and the index; for "rest_pre", index 5 gives rest_pre_0005 and index 12 gives
     * rest_pre_0012. A lookup that throws is logged and skipped, so the list can be shorter than
     * count.
     */
    private fun getAnimDatas(path: String, count: Int): ArrayList<DrawableAnimationView.AnimData> {
        val animDatas = ArrayList<DrawableAnimationView.AnimData>()
        var temData: DrawableAnimationView.AnimData
        var formatIndex = ""

        for (index in 1..count) {
            if (index < 10)  formatIndex += "0"
            try {
                val drawableId = ResourcesUtil.getDrawableId("${path}_00$formatIndex$index")
                temData = DrawableAnimationView.AnimData().apply {
                    this.drawableId = drawableId
                }
                animDatas.add(temData)
                formatIndex = ""
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }
        return animDatas
    }

    /**
     * Builds a detached label view. When finishAt is given it wins over preparedAt; when neither
     * is given, the time row is hidden and the name text gets padding on all four sides.
     */
    private fun initMarkerLabel(
        info: String, textColor: Int, direction: CompassPoint,
        finishAt: String? = null, preparedAt: String? = null): View {
        val binding = MapLabelMarkerBinding.inflate(layoutInflater)
        binding.tvMapLabelMarker.text = info
        binding.tvMapLabelMarker.setTextColor(textColor)
        val padding = ResourcesUtil.getDimenPixelSize(R.dimen.map_text_padding)
        binding.llMapFinishAt.visibility = if (finishAt == null && preparedAt == null) View.GONE
        else View.VISIBLE

        if (finishAt != null) {
            binding.ivMapFinishAt.setImageResource(R.drawable.map_delivery_finish_at)
            binding.tvMapFinishAt.text = ResourcesUtil.getString(R.string.delivery_finish_at, finishAt)
        } else if (preparedAt != null) {
            binding.ivMapFinishAt.setImageResource(R.drawable.map_restaurant_prepared_at)
            binding.tvMapFinishAt.text = ResourcesUtil.getString(R.string.restaurant_prepared_at, preparedAt)
        }

        if (binding.llMapFinishAt.visibility == View.VISIBLE) {
            binding.tvMapFinishAt.setTextColor(textColor)
            // The same direction groups as addOverlayLabelView's right and left alignment, so the
            // text inside matches the side the label is placed on.
            when (direction) {
                CompassPoint.south,
                CompassPoint.southEast,
                CompassPoint.east,
                CompassPoint.northEast -> {
                    // right align
                    (binding.llMapLabel.layoutParams as FrameLayout.LayoutParams).let {
                        it.gravity = Gravity.RIGHT
                        it.leftMargin = padding
                        it.rightMargin = padding
                        binding.llMapLabel.layoutParams = it
                    }

                    binding.llMapLabel.gravity = Gravity.RIGHT
                    binding.ivMapFinishAt.setPadding(padding,padding, padding/2 , 0)
                    binding.tvMapFinishAt.setPadding(0, padding, padding*2 , 0)
                    binding.tvMapLabelMarker.gravity = Gravity.RIGHT
                }

                CompassPoint.north,
                CompassPoint.northWest,
                CompassPoint.west,
                CompassPoint.southWest -> {
                    (binding.llMapLabel.layoutParams as FrameLayout.LayoutParams).let {
                        it.gravity = Gravity.LEFT
                        it.leftMargin = padding
                        it.rightMargin = padding
                        binding.llMapLabel.layoutParams = it
                    }

                    binding.llMapLabel.gravity = Gravity.LEFT
                    binding.ivMapFinishAt.setPadding(padding * 2,padding, 0, 0)
                    binding.tvMapFinishAt.setPadding(padding/2, padding, padding , 0)
                    binding.tvMapLabelMarker.gravity = Gravity.LEFT
                }
            }
            // The fade runs only on the time icon, and only when the time row is visible.
            val fadeAnim = AnimationUtils.loadAnimation(binding.root.context, R.anim.fade_map_finish_at)
            binding.ivMapFinishAt.startAnimation(fadeAnim)
        }

        // Plain wrap-content params, which addOverlayLabelView replaces once it has worked out the
        // width.
        binding.root.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (finishAt != null || preparedAt != null) {
            binding.tvMapLabelMarker.setPadding(padding, 0, padding, padding)
        } else {
            binding.tvMapLabelMarker.setPadding(padding, padding, padding, padding)
        }

        return binding.root
    }

    /**
     * Keeps the map for all later drawing and locks it down before any render.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        mapView = googleMap
        mapSettings()
    }

    /**
     * onResume resumes the tagged animated overlays and onStop pauses them, through the default
     * false argument.
     */
    override fun onResume() {
        super.onResume()
        resumeAnimOverlay(true)
    }

    override fun onStop() {
        super.onStop()
        resumeAnimOverlay()
    }

    /**
     * Acts only when the fragment view's parent is a FrameLayout, the same layout where the
     * overlays were added.
     */
    private fun resumeAnimOverlay(isResume: Boolean = false) {
        val parentLayout = view?.parent
        if (parentLayout != null && parentLayout is FrameLayout) {
            parentLayout.pauseDriverOverlay(isResume)
            parentLayout.pauseRestOverlay(isResume)
        }

    }

    private fun FrameLayout.pauseRestOverlay(isResume: Boolean = false) {
        val ivIcon = this.findViewWithTag<DrawableAnimationView?>(R.id.map_rest_icon)
        ivIcon?.let {
            if (isResume) it.resume() else it.pause()
        }
    }

    private fun FrameLayout.pauseDriverOverlay(isResume: Boolean = false) {
        val ivIcon = this.findViewWithTag<DrawableAnimationView?>(R.id.map_driver_icon)
        ivIcon?.let {
            if (isResume) it.resume() else it.pause()
        }
    }

    /**
     * Clears every polyline and overlay on the map object; the view overlays in the parent layout
     * are not touched.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.clear()
    }

    /**
     * The parent is read after super.onDestroyView; the animations are stopped with quit, while
     * the icon views stay in the layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val parentLayout = view?.parent
        if (parentLayout != null && parentLayout is FrameLayout) {
            parentLayout.quitOverlay()
        }
        mapView?.clear()
        mapView = null
    }

    /**
     * Stops both animated icons; the static home icon and the labels have nothing to stop.
     */
    private fun FrameLayout.quitOverlay() {
        val ivIcon = this.findViewWithTag<DrawableAnimationView?>(R.id.map_rest_icon)
        ivIcon?.let {
            it.quit()
        }
        val ivIconDriver = this.findViewWithTag<DrawableAnimationView?>(R.id.map_driver_icon)
        ivIconDriver?.let {
            it.quit()
        }
    }


    /**
     * All gestures are disabled, so the camera moves only through renderCoordinate. The padding
     * values are in pixels and also affect where bounds-based camera updates fit.
     */
    private fun mapSettings() {
        mapView?.apply {
            this.uiSettings.apply {
                isScrollGesturesEnabled = false
                isTiltGesturesEnabled = false
                isRotateGesturesEnabled = false

                setAllGesturesEnabled(false)
                isZoomGesturesEnabled = false
            }
            setOnMarkerClickListener(null)
            setOnInfoWindowClickListener(null)
            this?.setPadding(30, 100,  30, 100)
            // Transparent until renderCoordinate sets the alpha back to 1.
            view?.alpha = 0f
        }
    }
}
