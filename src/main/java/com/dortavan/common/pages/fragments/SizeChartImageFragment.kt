/*
 * Shows one size-chart image from a URL that newInstance stores in the fragment arguments.
 * onCreateView inflates the view binding. onViewCreated then passes the root to
 * makeViewTouchOpaque and loads the image with R.drawable.loader_product_detail. If the URL
 * argument is missing, the getter hands loadImage an empty string.
 */
package com.dortavan.common.pages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortavan.common.R
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.databinding.PageViewSizeChartBinding
import com.dortavan.common.lib.image.loadImage

class SizeChartImageFragment : BaseFragment() {

  /**
   * Read from the arguments that newInstance sets, so a page made again after a restore has it
   * too.
   */
  private val sizeChartUrl: String
    get() = arguments?.getString(KEY) ?: ""
  /**
   * Set in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
   */
  private lateinit var binding: PageViewSizeChartBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)

    binding = PageViewSizeChartBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    makeViewTouchOpaque(binding.root)
    with(binding) {
      // Setting a listener marks the image clickable, so taps are taken by the image itself even
      // though nothing is done with them.
      sizeChartImage.setOnClickListener {
        // no-op
      }

      sizeChartImage.loadImage(
        sizeChartUrl,
        R.drawable.loader_product_detail,
      )
    }
  }

  companion object {
    fun newInstance(location: String): SizeChartImageFragment {
      val fragment = SizeChartImageFragment()
      // Stored under the same KEY the sizeChartUrl getter reads back.
      fragment.arguments = Bundle().apply { putString(KEY, location) }
      return fragment
    }
    private const val KEY = "url"
  }
}
