/*
 * Shows a map card for the product's location. The address is turned into coordinates with
 * Geocoder on a background thread, and the views are then updated on the UI thread, where the card
 * is shown only if a coordinate was found. onMapReady then adds the marker, sets the camera and
 * sends taps to the listener. The coordinates field links the two stages: it is written after
 * geocoding and read by onMapReady. initializeViewModule must run first, since getLatLng takes its
 * Context from the stored inflater.
 */
package com.dortavan.common.pages.modules

import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lornelio.ruelala.core.extensions.setSafeClickListener
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.databinding.ModuleViewPdpMapsBinding
import com.dortavan.common.pages.pdp.ProductDetailListener
import java.io.IOException

class PDPMapsModule(
    private var product: RGGProduct,
    private val listener: ProductDetailListener
) : PDPBaseModule(), OnMapReadyCallback {

    override val id: String
        get() = "mapsModule"
    /**
     * Stays null until the geocoding result is posted back, so onMapReady does nothing without it.
     */
    private var coordinates: LatLng? = null
    lateinit var binding: ModuleViewPdpMapsBinding
    /**
     * Kept so that getLatLng, which runs off the UI thread, can build a Geocoder from its Context.
     */
    lateinit var inflater: LayoutInflater

    override fun initializeViewModule(
        layoutInflater: LayoutInflater,
        container: ViewGroup
    ): View {
        binding = ModuleViewPdpMapsBinding.inflate(layoutInflater)
        inflater = layoutInflater
        updateMap()
        return binding.root
    }

    private fun handleMapOnClick(coords: LatLng?) {
        if (coords != null) {
            listener.navigateToGoogleMaps(coords)
        }
    }

    private fun updateMap() {
        // Hidden up front, the card stays gone when the product has no location or both address
        // lookups fail.
        binding.root.visibility = View.GONE

        val location = product.location
        location?.let { loc ->
            Thread {
                val searchableAddress = loc.getSearchableAddressString(true)
                var latLng = getLatLng(searchableAddress)

                // Retry with the alternate searchable address form
                if (latLng == null) {
                    latLng = getLatLng(loc.getSearchableAddressString(false))
                }
                // Hands the result back to the UI thread before the field and views are changed.
                binding.root.post {
                    coordinates = latLng

                    if (coordinates != null) {
                        // The MapView needs onCreate before getMapAsync, which later calls
                        // onMapReady on this module.
                        binding.map.onCreate(Bundle.EMPTY)
                        binding.map.getMapAsync(this)
                        binding.map.isClickable = true
                        val sb = SpannableStringBuilder()
                        val bss = StyleSpan(Typeface.BOLD)
                        // The builder is new, so start is 0 and the bold span covers exactly the
                        // location name.
                        val start = sb.length
                        sb.append(loc.name)
                        sb.setSpan(bss, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        binding.locationName.text = sb
                        binding.address.text = loc.searchableAddressForMap
                        binding.root.visibility = View.VISIBLE
                    }
                }
            }.start()
        }
    }

    private fun getLatLng(address: String): LatLng? {
        val geocoder = Geocoder(inflater.context)
        var addressList: List<Address>? = null
        try {
            // Up to 5 matches are asked for, but only the first is used. An IOException is printed
            // and treated as no match, so null is returned.
            addressList = geocoder.getFromLocationName(address, 5)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return if (!addressList.isNullOrEmpty()) {
            val latitude = addressList[0].latitude
            val longitude = addressList[0].longitude
            LatLng(latitude, longitude)
        } else {
            null
        }
    }

    override fun onMapReady(map: GoogleMap) {
        val markerIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_map_pin)?.toBitmap()
        coordinates?.let { coords ->
            with(map) {
                addMarker(
                    MarkerOptions()
                        .position(coords)
                        .draggable(false)
                        .icon(markerIcon?.let { BitmapDescriptorFactory.fromBitmap(it) })
                )

                // The zoom floor is 10 and the camera opens at 15. With all gestures off the map
                // stays static, and a tap on it or on the text passes these coordinates to the
                // listener.
                setMinZoomPreference(10f)
                moveCamera(CameraUpdateFactory.newLatLngZoom(coords, 15f))
                uiSettings.setAllGesturesEnabled(false)
                uiSettings.isMapToolbarEnabled = false

                binding.map.setSafeClickListener {
                    handleMapOnClick(coords)
                }

                binding.openMapText.setSafeClickListener {
                    handleMapOnClick(coords)
                }
            }
        }
    }
}
