/*
 * Shows pickup restaurants on a Google map above a horizontal card list. A start location comes
 * from one of two sources: the address the view model emits, or a lookup that depends on the
 * location permission (current place or GPS fix when granted, otherwise a GPS fix or the cached
 * address). That location is stored in realCenterLatLng and sent to the view model as a loc
 * string. Each restaurant list the view model emits drives moveMapAndAddMarker and
 * showRestaurants. The camera puts the real center a quarter of the root height above the view's
 * middle, and overlay markers are built only when that camera move goes idle, which is also when
 * the hidden view becomes visible. Marker taps and card scrolling keep the highlighted marker and
 * the centered card on the same index, and camera steps are skipped while mMap is still null.
 */
package com.alvanex.app.restaurant.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.eazypermissions.common.model.PermissionResult
import com.eazypermissions.coroutinespermission.PermissionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.alvanex.app.MainActivity
import com.alvanex.app.R
import com.alvanex.app.databinding.FragmentRestaurantPickupBinding
import com.alvanex.app.databinding.LayoutMapLocationBinding
import com.alvanex.app.databinding.LayoutMapRestaurantBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.model.localize
import com.alvanex.app.restaurant.adapter.holder.RestaurantHorizontalUiModel
import com.alvanex.app.restaurant.home.adapter.holder.RestaurantPickupHorizontalAdapter
import com.alvanex.base.BaseFragment
import com.alvanex.base.animation.Loading
import com.alvanex.base.consts.DeliveryMode
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantRemoteGroup
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.map.PlacesFacade
import com.alvanex.map.extension.boundCenterAndPositions
import com.alvanex.map.extension.fromCenterAndPositions
import com.alvanex.map.extension.getCenterAndZoom
import com.alvanex.map.fragment.MapFragment
import com.alvanex.map.model.FormatLocation
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.map.model.RestaurantMarkerModel
import com.alvanex.map.overlay.PulseMarkerView
import com.alvanex.map.utils.GpsUtils
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.ThemeUtil
import com.alvanex.style.view.rv.CenterLayoutManager
import com.alvanex.style.view.rv.HorizontalRecyclerViewScrollListener
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * Serves as its own map-ready callback and as the cover listener for the card list, so map
 * readiness and card scrolling both act on the same marker overlay.
 */
class RestaurantPickupFragment : BaseFragment(), OnMapReadyCallback, HorizontalRecyclerViewScrollListener.OnItemCoverListener {
    /**
     * Set in onAttach; most methods return early or do nothing while it is null, and several cast
     * it to Activity or MainActivity.
     */
    private var mContext: Context? = null
    /**
     * Null until onMapReady; camera moves, clears and native markers are skipped until then.
     */
    private var mMap: GoogleMap? = null
    private lateinit var binding: FragmentRestaurantPickupBinding
    /**
     * Created in bindViewModel and given to the view model; onActivityResult pushes true into it
     * after an address page returns OK. Being lateinit, it throws if read before bindViewModel
     * runs.
     */
    lateinit var aRefreshRestaurant: BehaviorSubject<Boolean>

    @Inject
    @Named("RestaurantViewModelForPickup")
    lateinit var restaurantViewModel: RestaurantViewModel

    /**
     * Default camera zoom; zoomLevel starts at this value and is what the restaurant and card
     * paths pass to moveLocationToCenter.
     */
    val ZOOM_LEVEL = 15f
    var zoomLevel = ZOOM_LEVEL
    /**
     * Stops requestLocationPermission from launching a second request while one is pending; every
     * result branch resets it to false.
     */
    private var isRequirePermission: Boolean = false
    /**
     * The point restaurants were last searched around; it anchors the camera, the location pin,
     * the menu and search navigation, and refreshTimer.
     */
    private var realCenterLatLng: LatLng? = null
    /**
     * Camera target chosen after the quarter-height shift in moveLocationToCenter; written only
     * there.
     */
    private var screenCenterLatLng: LatLng? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRestaurantPickupBinding.inflate(inflater)
        // Snaps the list so one card settles at a time, which lets the cover listener report a
        // single position.
        LinearSnapHelper().attachToRecyclerView(binding.rvRestaurantHorizontal)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is requested asynchronously, so the fetches started below can finish before
        // onMapReady; in that case the camera steps are skipped while mMap is null.
        initMapFragment()
        initRestaurantByLoc(true)
        initListener()
        bindViewModel()
        //hidden until the markers are shown on the map
        view.alpha = 0f
    }

    override fun onStart() {
        super.onStart()
        // Skips the login check when the fragment is not visible to the user.
        if (!isVisibleToUser()) {
            return
        }
        // A login or VIP change reloads through the location lookup; otherwise refreshTimer
        // reloads around the last center only when the stop-point check passes.
        restaurantViewModel.checkLoginChange().observe(this, {
            if (it.isLoginAndVipChange) {
                refresh()
            } else {
                refreshTimer()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Records the stop point that refreshTimer later tests through checkStopPoint.
        restaurantViewModel.saveStopPoint(mContext)
    }

    private fun initMapFragment() {
        // getMapAsync calls back onMapReady on this fragment; nothing happens if the child is not
        // a MapFragment.
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_map)
        (fragment as? MapFragment)?.getMapAsync(this)
    }

    /**
     * Picks the location source from the permission state: granted goes to fetchCurrentPlace; a
     * denial that still allows a rationale falls back to fetchRestaurantByAddress(null), behind an
     * alert when isInit is true; any other state requests the permission. mContext is cast to
     * Activity here.
     */
    private fun initRestaurantByLoc(isInit: Boolean) {
        mContext?.let { context ->
            if (ContextCompat.checkSelfPermission(context as Activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                removeAllView()
                fetchCurrentPlace()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (isInit) {
                    // On first load the fallback is handed to the alert as its callback instead of
                    // running at once.
                    DialogFacade.showAlert(context, R.string.pickup_map_location_failed) {
                        removeAllView()
                        fetchRestaurantByAddress(null)
                    }
                } else {
                    removeAllView()
                    fetchRestaurantByAddress(null)
                }
            } else {
                requestLocationPermission()
            }
        }
    }

    private fun initListener() {
        // Reruns the lookup with the alert enabled and hides the search-this-area button.
        binding.mapLocation.setOnClickListener {
            initRestaurantByLoc(true)
            binding.mapSearch.visibility = View.GONE
        }

        // Searches around the map point at half the screen width and a quarter of the root height,
        // where moveLocationToCenter places the real center, and titles the result as a custom
        // location.
        binding.mapSearch.setOnClickListener {
            removeAllView()
            this@RestaurantPickupFragment.getScreenPointLatLng()?.let { latLng ->
                fetchRestaurantByLatLng(latLng)
                binding.mapSearch.visibility = View.GONE
                setTitle(ResourcesUtil.getString(R.string.pickup_map_custom_location))
            }
        }
    }

    private fun bindViewModel() {
        aRefreshRestaurant = BehaviorSubject.create()
        // The address LiveData follows the view lifecycle. An address with a placeId or formatted
        // text is used directly and sets isLoadTrigger; any other value, null included, falls back
        // to the permission-based lookup.
        restaurantViewModel.transform(RestaurantViewModel.Input(viewLifecycleOwner, aRefreshRestaurant))
            .liveAddress.observe(viewLifecycleOwner) { userAddress: FormatUserAddress? ->
                if (userAddress?.placeId != null || userAddress?.formatted != null) {
                    restaurantViewModel.isLoadTrigger = true
                    setTitle(address = userAddress)
                    removeAllView()
                    // A null location leaves realCenterLatLng unchanged, and the view model then
                    // receives a null loc.
                    fetchRestaurantByLocation(userAddress?.location)
                } else {
                    initRestaurantByLoc(true)
                }
            }
    }

    /**
     * Runs before each new fetch so pins, overlay markers and cards from a previous center never
     * mix with the next result.
     */
    private fun removeAllView() {
        mMap?.clear()
        binding.mapOverlay.removeAllMarker()
        binding.rvRestaurantHorizontal.adapter = RestaurantPickupHorizontalAdapter(listOf(), {})
        binding.rvRestaurantHorizontal.visibility = View.GONE
        binding.mapSearch.visibility = View.GONE
    }

    /**
     * An explicit title wins over the address name, and with neither the title is empty. Does
     * nothing unless the host is MainActivity.
     */
    fun setTitle(title: String? = null, address: FormatUserAddress? = null) {
        if (mContext is MainActivity) {
            (mContext as MainActivity).setTitle(title ?: address?.name ?: "")
        }
    }

    /**
     * Shows loading on subscribe; here it is hidden only on error or when no GPS fix exists. An
     * address result is passed on as is; any other result falls back to a GPS fix wrapped as a
     * GeoJSON-style Point. Without a fix the search button and an error alert appear.
     */
    private fun fetchCurrentPlace() {
        val context = mContext ?: return
        if (context !is Activity) return
        PlacesFacade.getInstance().fetchCurrentPlace(context)
            .doOnSubscribe { Loading.showLoading(context) }
            .doOnError { Loading.hideLoading() }
            .subscribe {
                if (it is FormatUserAddress) {
                    fetchRestaurantByAddress(it)
                } else {
                    val location = GpsUtils.getCurrentLocation(context)
                    if (location != null) {
                        // Coordinates go in longitude first, then latitude, the order
                        // fetchRestaurantByLocation reads back.
                        fetchRestaurantByAddress(
                            FormatUserAddress(
                                location = FormatLocation(
                                    "Point",
                                    listOf(
                                        location.longitude,
                                        location.latitude
                                    )
                                )
                            )
                        )
                    } else {
                        Loading.hideLoading()
                        binding.mapSearch.visibility = View.VISIBLE
                        DialogFacade.showAlert(context, R.string.error_load_failed)
                    }
                }
            }
    }

    /**
     * An address with a placeId is used as is; otherwise a GPS fix is tried on the IO dispatcher,
     * then the cached address. The title reads current location whenever curAddress holds
     * coordinates, meaning a new fix or a passed address that already had them. Example: null
     * address, no fix, a cached address present gives a search at the cache and a title from its
     * name.
     */
    private fun fetchRestaurantByAddress(address: FormatUserAddress?) {
        mContext?.let { context ->
            lifecycleScope.launch {
                var curAddress: FormatUserAddress? = address
                val validAddress = withContext(Dispatchers.IO) {
                    if (address?.placeId != null) {
                        address
                    } else {
                        val location = GpsUtils.getCurrentLocation(context)
                        if (location != null) {
                            curAddress = FormatUserAddress(
                                location = FormatLocation(
                                    "Point",
                                    listOf(
                                        location.longitude,
                                        location.latitude
                                    )
                                )
                            )
                            curAddress
                        } else {
                            AddressCache.getAddress()
                        }
                    }
                }
                // withContext returns to the lifecycle scope's main dispatcher, so the fetch and
                // the title update run on the main thread.
                fetchRestaurantByLocation(validAddress?.location)

                val coordinates = curAddress?.location?.coordinates
                if (coordinates != null) {
                    setTitle(ResourcesUtil.getString(R.string.pickup_map_current_location))
                } else {
                    setTitle(address = validAddress)
                }
            }
        }
    }

    /**
     * Index 0 is read as longitude and index 1 as latitude. When either is missing,
     * realCenterLatLng keeps its previous value, yet the fetch still runs with loc() of the
     * location, or null without one.
     */
    fun fetchRestaurantByLocation(location: FormatLocation?) {
        val coordinates = location?.coordinates
        val longitude = coordinates?.getOrNull(0)
        val latitude = coordinates?.getOrNull(1)
        if (longitude != null && latitude != null)
            realCenterLatLng = LatLng(latitude, longitude)

        fetchPickupRestaurant(location?.loc())
    }

    private fun fetchRestaurantByLatLng(latLng: LatLng) {
        // Uses the longitude,latitude order shared with the menu and search navigation; latitude
        // 1.5 and longitude 103.8 give "103.8,1.5".
        val location = latLng?.let { "${it.longitude},${it.latitude}" }
        realCenterLatLng = latLng
        fetchPickupRestaurant(location)
    }

    /**
     * Hides the host search view, then collects the view model's restaurant flow. Null emissions
     * are skipped. Each list toggles the search view by emptiness, recenters and marks the map,
     * and fills the cards; if any of that throws, the camera is only recentered on
     * realCenterLatLng.
     */
    private fun fetchPickupRestaurant(loc: String?) {
        val activity = (mContext as? MainActivity) ?: return
        showSearchView(View.GONE)
        lifecycleScope.launch {
            val stateFlow = restaurantViewModel.getPickupRestaurants(activity, loc) {
                //on error only move the map without restaurant markers
                moveMapAndAddMarker(null)
            }
            stateFlow.collectLatest { restaurants ->
                restaurants?.let {
                    try {
                        showSearchView(if (it.isNotEmpty()) View.VISIBLE else View.GONE)
                        moveMapAndAddMarker(it)
                        showRestaurants(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        moveLocationToCenter(zoomLevel, null)
                    }
                }
            }
        }
    }

    /**
     * Needs both realCenterLatLng and mMap. With positions, it first fits the center and positions
     * into bounds padded by R.dimen.dip_24 and caps the zoom at that fitted zoom. The camera then
     * centers on the real center and shifts so that point sits a quarter of the root height above
     * the middle, and a location pin is added there.
     */
    private fun moveLocationToCenter(zoom: Float, positions: List<LatLng>?) {
        val latLng = realCenterLatLng ?: return
        val map = mMap ?: return

        // Example: a 2000px root gives offsetY 500, so the real center ends 500px above the view's
        // middle, 500px from the top, the same point getScreenPointLatLng reads.
        val offsetY = binding.root.measuredHeight / 4
        var showLevel = zoom

        positions?.let {
            if (it.isNotEmpty()) {
                val info = latLng.getCenterAndZoom(it, 14f)
                val padding = ResourcesUtil.getDimenPixelOffset(R.dimen.dip_24)
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLng.boundCenterAndPositions(it), padding))  //show all markers
                // The zoom from getCenterAndZoom never exceeds the fitted zoom; a fit of 13 with
                // an info zoom of 14 gives 13.
                showLevel = info.second.toFloat().coerceAtMost(map.cameraPosition.zoom)
            }
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, showLevel))

        //adjust center
        val newPoint = map.projection.toScreenLocation(latLng).apply {
            x += 0
            y += offsetY
        }
        val newCenter = map.projection.fromScreenLocation(newPoint)
        screenCenterLatLng = newCenter

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(newCenter, showLevel))
        try {
            // Anchor (0.5, 1) puts the bottom middle of the bitmap on the coordinate; a failure
            // while building the bitmap is caught, so the camera moves still stand.
            realCenterLatLng?.let {
                mMap?.addMarker(
                    MarkerOptions()
                        .position(it)
                        .anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createLocationDrawableFromView()))
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the point at half the screen width and a quarter of the root height back into a
     * coordinate; null until mMap exists.
     */
    private fun getScreenPointLatLng(): LatLng? {
        val screenWidth: Int = DisplayUtil.getScreenWidth()
        val screenHeight: Int = binding.root.measuredHeight / 4 //point at a quarter of the root height
        val middlePoint = Point(screenWidth / 2, screenHeight)
        return mMap?.projection?.fromScreenLocation(middlePoint)
    }

    /**
     * Each restaurant is wrapped with an empty RestaurantRemoteGroup and 0L, in list order, so
     * card index equals restaurant index. A card tap opens the menu in pickup mode with the
     * current real center as longitude,latitude.
     */
    fun showRestaurants(restaurants: List<Restaurant>) {
        binding.rvRestaurantHorizontal.visibility = View.VISIBLE

        val horizontalUiModels = restaurants.map { restaurant ->
            val group = RestaurantRemoteGroup()
            RestaurantHorizontalUiModel.RestaurantItem(restaurant, group, 0L)
        }
        binding.rvRestaurantHorizontal.layoutManager =
            CenterLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        val restaurantAdapter = RestaurantPickupHorizontalAdapter(horizontalUiModels) {
            FeaturePageRouter.navigateMenuForBusy(
                mContext, it, deliveryMode = DeliveryMode.MODE_PICKUP,
                location = realCenterLatLng?.let { "${it.longitude},${it.latitude}" }
            )
        }
        binding.rvRestaurantHorizontal.adapter = restaurantAdapter
        binding.rvRestaurantHorizontal.addOnScrollListener(horizontalScrollListener)
    }

    /**
     * Collects coordinates for the bounds, arms a one-time camera-idle listener, then moves the
     * camera; overlay markers are built only when that move settles. A null list, as from the
     * error callback, still moves the map and shows the search button.
     */
    fun moveMapAndAddMarker(restaurants: List<Restaurant>?) {
        val positions = arrayListOf<LatLng>()  //include all markers

        restaurants?.forEach { restaurant ->
            val coordinates = restaurant.address?.innerItemValue?.location?.coordinates
            val longitude = coordinates?.getOrNull(0)
            val latitude = coordinates?.getOrNull(1)
            if (longitude != null && latitude != null) {
                positions.add(LatLng(latitude, longitude))
            }
        }

        //show markers once the camera has moved
        binding.mapOverlay.setOnCameraIdleListener {
            // Clears earlier overlay markers before this rebuild.
            binding.mapOverlay.removeAllMarker()
            // Marker models carry the restaurant's list index even when earlier restaurants lack
            // coordinates, so marker and card positions stay aligned.
            restaurants?.forEachIndexed { index, restaurant ->
                val coordinates = restaurant.address?.innerItemValue?.location?.coordinates
                val longitude = coordinates?.getOrNull(0)
                val latitude = coordinates?.getOrNull(1)
                if (longitude != null && latitude != null) {
                    val isClosed: Boolean = restaurantViewModel.isClosed(restaurant)
                    // Closed restaurants are faded, more so in dark mode: open 1, closed in dark
                    // mode 0.6, closed otherwise 0.7.
                    val alpha = when {
                        !isClosed -> 1f
                        ThemeUtil.isDarkMode() -> 0.6f
                        else -> 0.7f
                    }
                    val latLng = LatLng(latitude, longitude)
                    val model = RestaurantMarkerModel(
                        index,
                        restaurant.name?.localize(),
                        restaurant.image?.localize(),
                        isClosed,
                        alpha
                    )
                    binding.mapOverlay.createAndShowMarker(latLng, model)
                }
            }

            // Unregisters itself so later idles from user panning do not rebuild the markers.
            binding.mapOverlay.setOnCameraIdleListener(null)
            if (!restaurants.isNullOrEmpty()) {
                // Highlights the first marker to match the first card.
                binding.mapOverlay.showMarker(0)
            }
            binding.mapSearch.visibility = if (!restaurants.isNullOrEmpty()) View.GONE else View.VISIBLE
            // From here on any camera move refreshes the overlay and offers search-this-area.
            binding.mapOverlay.setOnCameraMoveListener {
                binding.mapOverlay.refresh()
                binding.mapSearch.visibility = View.VISIBLE
            }

            view?.alpha = 1f  //show data after move to right place
        }
        // A marker tap highlights it and scrolls the list to the card with the same index.
        binding.mapOverlay.setOnMarkerClickListener { marketModel ->
            val position = marketModel.position
            binding.mapOverlay.showMarker(position)
            binding.rvRestaurantHorizontal.smoothScrollToPosition(position)
        }

        // Runs after the listeners are set so that the idle from this move triggers the marker
        // build.
        moveLocationToCenter(zoomLevel, positions)
    }

    /**
     * Draws native map markers with a rendered restaurant bitmap. It then fits the camera around
     * realCenterLatLng and the positions when a center is known, or else to the bounds of the
     * markers alone. The zoom that results feeds the centering step.
     */
    private fun addMarker(restaurants: List<Restaurant>) {
        val builder = LatLngBounds.Builder()
        val positions = arrayListOf<LatLng>()  //include all markers
        restaurants.forEach { restaurant ->
            val coordinates = restaurant.address?.innerItemValue?.location?.coordinates
            val longitude = coordinates?.getOrNull(0)
            val latitude = coordinates?.getOrNull(1)

            if (longitude != null && latitude != null) {
                val latLng = LatLng(latitude, longitude)
                positions.add(latLng)
                mMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(this.createRestaurantDrawableFromView(restaurant)))
                )
                builder.include(latLng) //for auto build bound markers
            }
        }
        val cameraUpdate = realCenterLatLng?.let { circleCenter: LatLng ->
            val size: Int = ResourcesUtil.getDimenPixelOffset(R.dimen.dip_24)
            CameraUpdateFactory.newLatLngBounds(circleCenter.fromCenterAndPositions(positions), size)
        } ?: let {
            CameraUpdateFactory.newLatLngBounds(builder.build(), ResourcesUtil.getDimenPixelOffset(R.dimen.dip_24))
        }
        mMap?.moveCamera(cameraUpdate)

        // Falls back to ZOOM_LEVEL when mMap is null.
        val zoom = mMap?.cameraPosition?.zoom ?: ZOOM_LEVEL
        moveLocationToCenter(zoom, null)
    }

    /**
     * Renders the location layout offscreen into a bitmap. It is sized by R.dimen.dip_40 params,
     * measured and laid out against the display metrics, then drawn on a canvas of its measured
     * size. Returns null without a context or an inflater service.
     */
    private fun createLocationDrawableFromView(): Bitmap? {
        val context = mContext ?: return null
        val onInflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ?: return null
        val binding = LayoutMapLocationBinding.inflate(onInflate as LayoutInflater)
        binding.ivLocationImg.setImageResource(R.drawable.ic_center_point)
        val layout = binding.root
        layout.layoutParams = ConstraintLayout.LayoutParams(
            ResourcesUtil.getDimenPixelOffset(R.dimen.dip_40),
            ResourcesUtil.getDimenPixelOffset(R.dimen.dip_40)
        )
        val displayMetrics = DisplayMetrics() //get metrics of device
        (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        layout.measure(displayMetrics.widthPixels, displayMetrics.heightPixels) //measure with device metrics
        layout.layout(
            0,
            0,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        ) // assign the height and width to view
        layout.buildDrawingCache()
        val bitmap =
            Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        layout.draw(canvas)
        return bitmap
    }

    /**
     * Same offscreen render for a restaurant layout carrying the localized name, with its image
     * requested through ImageLoader just before drawing.
     */
    private fun createRestaurantDrawableFromView(restaurant: Restaurant): Bitmap {
        val binding = LayoutMapRestaurantBinding.inflate(layoutInflater)
        binding.tvRestaurantName.text = restaurant.name?.localize()
        ImageLoader.load(binding.ivRestaurantImg, restaurant.image?.localize())

        val layout = binding.root
        layout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val displayMetrics = DisplayMetrics() //get metrics of device
        (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        layout.measure(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        ) //measure with device metrics
        layout.layout(
            0,
            0,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        ) // assign the height and width to view
        layout.buildDrawingCache()
        val bitmap =
            Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        layout.draw(canvas)
        return bitmap
    }

    private val REQUEST_CODE_LOCATION = 1003

    /**
     * Suspends on the coroutine permission request. Granted fetches the current place; a rationale
     * or any denial falls back to fetchRestaurantByAddress(null); every branch clears
     * isRequirePermission.
     */
    private fun requestLocationPermission() {
        if (isRequirePermission) return
        lifecycleScope.launch {
            isRequirePermission = true
            val result =
                PermissionManager.requestPermissions(
                    this@RestaurantPickupFragment,
                    REQUEST_CODE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            when (result) {
                is PermissionResult.PermissionGranted -> {
                    fetchCurrentPlace()
                    isRequirePermission = false
                }
                is PermissionResult.ShowRational,
                is PermissionResult.PermissionDenied -> {
                    fetchRestaurantByAddress(null)
                    isRequirePermission = false
                }
                is PermissionResult.PermissionDeniedPermanently -> {
                    fetchRestaurantByAddress(null)
                    isRequirePermission = false
                }
                else -> {
                    isRequirePermission = false
                }
            }
        }
    }

    /**
     * Stores the map, hands it to the overlay, and shows the location button only once a map
     * exists.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap != null) {
            mMap = googleMap
            binding.mapOverlay.setupMap(googleMap)
            googleMap.uiSettings.isCompassEnabled = false
            binding.mapLocation.visibility = View.VISIBLE
        }
    }

    /**
     * Reports the covered card position to onItemCover, with this fragment as the listener.
     */
    private val horizontalScrollListener = HorizontalRecyclerViewScrollListener(this)

    /**
     * Highlights the marker for the card that scrolled into place and pans the map if that marker
     * is hidden.
     */
    override fun onItemCover(position: Int) {
        binding.mapOverlay.showMarker(position)
        moveToVisible(position)
    }

    /**
     * hintPoint is the list's top minus the pulse marker height in pixels. If the marker is not
     * visible above it, the camera recenters with that marker as the only position and the overlay
     * is refreshed.
     */
    private fun moveToVisible(position: Int) {
        val hintPoint = (binding.rvRestaurantHorizontal.y - DisplayUtil.dp2Px(PulseMarkerView.POINT_HEIGHT)).toInt()
        if (!binding.mapOverlay.isMarkerVisibleByTop(position, hintPoint)) {
            val marker = binding.mapOverlay.getMarker(position)
            val markerCenter = marker?.latLng()
            markerCenter?.let {
                moveLocationToCenter(zoomLevel, listOf(it))
                binding.mapOverlay.refresh()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the address page refreshes; the view model reacts through the
        // subject passed in bindViewModel.
        if (resultCode == Activity.RESULT_OK && requestCode == FeaturePageConst.REQUEST_CODE_ADDRESS) {
            aRefreshRestaurant.onNext(true)
        }
    }

    /**
     * Passes the real center as longitude,latitude and the region id of the first card. The id is
     * set only when the adapter is the pickup adapter and its first item is a restaurant; either
     * value may be null.
     */
    fun navigateSearch() {
        val activity = (mContext as? MainActivity) ?: return
        val clickedId = binding.rvRestaurantHorizontal.adapter?.let { adapter ->
            if (adapter is RestaurantPickupHorizontalAdapter) {
                adapter.getItemModel(0)?.let { model ->
                    if (model is RestaurantHorizontalUiModel.RestaurantItem) model.restaurant.region?.id
                    else null
                }
            } else null
        }
        val loc = realCenterLatLng?.let { "${it.longitude},${it.latitude}" }
        FeaturePageRouter.navigateRestaurantSearch(
            activity,
            loc,
            clickedId,
            5
        )
    }

    /**
     * Reruns the lookup with isInit false, so a rationale denial falls back without the alert;
     * exceptions are printed.
     */
    fun refresh() {
        try {
            initRestaurantByLoc(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Searches the same center again only when checkStopPoint passes and a previous center exists.
     */
    private fun refreshTimer() {
        if (restaurantViewModel.checkStopPoint(mContext)) {
            realCenterLatLng?.let {
                removeAllView()
                fetchRestaurantByLatLng(it)
            }
        }
    }

    /**
     * Delegates to the host; ignored outside MainActivity.
     */
    fun showSearchView(visibility: Int) {
        (mContext as? MainActivity)?.showSearchView(visibility)
    }

    companion object {
        const val DEFAULT_MILES = 5

        fun newInstance() = RestaurantPickupFragment()
    }
}
