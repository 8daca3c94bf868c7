/*
 * Displays one product image inside a pager page, reading its URL and an alternate-image flag from
 * the arguments bundle that newInstance writes. onViewCreated tags the image view with the URL. It
 * loads the converted image URL with a loader placeholder, or only the placeholder when the URL is
 * null or empty. For images outside the alternate-image pager, a photo tap posts a
 * DetailImageEvent and records a tracking event.
 */
package com.dortavan.common.pages.pdp.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.extensions.convertToImageUrl
import com.dortavan.common.R
import com.dortavan.common.analytics.trackPDPAltImageAction
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.databinding.ViewImageFragmentV2Binding
import com.dortavan.common.event.DetailImageEvent
import com.dortavan.common.lib.image.loadImage

class ImagePageFragment : BaseFragment() {
    private lateinit var binding: ViewImageFragmentV2Binding


    override fun onCreateView(
       inflater: LayoutInflater,
       container: ViewGroup?,
       savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ViewImageFragmentV2Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(KEY)
        // A missing flag defaults to false, so the tap handling below is installed.
        val isAlternateImage = arguments?.getBoolean(ALTERNATE_IMAGE) ?: false
        binding.adapterProductDetailImage.tag = url

        if (!isAlternateImage) {
            binding.adapterProductDetailImage.setOnPhotoTapListener { _, _, _ ->
                EventManager.post(DetailImageEvent(DetailImageEvent.Type.CLICKED, url, 0))
                trackPDPAltImageAction(false)
            }
        }
        binding.adapterProductDetailImage.setOnClickListener { }

        // isNullOrEmpty covers both a missing argument and an empty string, and both fall back to
        // the placeholder alone.
        if (!url.isNullOrEmpty()) {
            val imageUrl = url.convertToImageUrl()
            binding.adapterProductDetailImage.loadImage(imageUrl,  R.drawable.loader_product_detail)
        } else {
            binding.adapterProductDetailImage.loadImage(
                imageRes = R.drawable.loader_product_detail
            )
        }
    }

    companion object {
        /**
         * fromAlternateImages defaults to false, so callers that omit it get tappable images.
         */
        fun newInstance(url: String, fromAlternateImages: Boolean = false) = ImagePageFragment().apply {
            arguments = Bundle().apply {
                putString(KEY, url)
                putBoolean(ALTERNATE_IMAGE, fromAlternateImages)
            }
        }
        /**
         * These keys are shared by newInstance and onViewCreated. Changing one without the other
         * makes the reads return null or false.
         */
        private const val KEY = "url"
        private const val ALTERNATE_IMAGE = "alternateImage"
    }
}
