/*
 * Shows one onboarding page inside AccessGateFragment, taking the image, label and detail text
 * from the OnboardingData entry at the page's position. newInstance stores the position in the
 * arguments bundle, and onCreateView reads it back, using 0 when there are no arguments. Touching
 * the image area tells the parent fragment to stop auto-scrolling and restart its timer.
 */
package com.dortavan.common.access

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dortavan.common.R
import com.dortavan.common.base.BaseFragment

class OnboardingPageFragment : BaseFragment() {
    // Reference to parent fragment
    private lateinit var parentFragment: AccessGateFragment
    private lateinit var pageView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Must be hosted as a child of AccessGateFragment; a different parent type fails at
            // attach with a ClassCastException that names the actual parent.
            this.parentFragment = getParentFragment() as AccessGateFragment
        } catch (castClassException: ClassCastException) {
            throw ClassCastException(
                "${getParentFragment()} must be an instance of ${AccessGateFragment::class.java.canonicalName}"
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A page created without newInstance has no arguments and shows the first entry.
        val position = if (arguments != null) {
            requireArguments().getInt("position")
        } else {
            0
        }
        pageView = inflater.inflate(R.layout.view_access_gate_pager, container, false)

        // Make the page view opaque to touches
        makeViewTouchOpaque(pageView)

        initializeView(position)
        return pageView

    }

    private fun initializeView(position: Int) {
        // The position indexes the enum's declaration order, so newInstance(2) shows the third
        // entry, and a position outside the entries throws ArrayIndexOutOfBoundsException.
        val onboardingData = AccessGateFragment.OnboardingData.values()[position]
        // Stop auto-scrolling and restart the timer while the pager is touched
        pageView.findViewById<View>(R.id.accessGateImageLayout).setOnTouchListener { _, _ ->
            parentFragment.stopAutoScrolling()
            parentFragment.startTimer()
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs.
            false
        }
        pageView.findViewById<ImageView>(R.id.accessGatePagerImageView)
            .setImageResource(onboardingData.imageResourceId)
        pageView.findViewById<TextView>(R.id.accessGatePagerLabel)
            .setText(onboardingData.labelResourceId)
        pageView.findViewById<TextView>(R.id.accessGatePagerDetail)
            .setText(onboardingData.detailResourceId)
    }

    companion object {
        /**
         * The position goes into the arguments bundle rather than a constructor, so it is kept on
         * the fragment's arguments where onCreateView reads it back.
         */
        fun newInstance(position: Int): Fragment {
            val onboardingPageFragment = OnboardingPageFragment()
            val arguments = Bundle()
            arguments.putInt("position", position)
            onboardingPageFragment.arguments = arguments
            return onboardingPageFragment
        }
    }

}
