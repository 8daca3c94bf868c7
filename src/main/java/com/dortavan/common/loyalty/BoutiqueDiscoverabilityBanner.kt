/*
 * RecyclerView view holder that shows a member's loyalty banner. create inflates the banner
 * layout, and bind fills the name, credit, type and shipping texts from the LoyaltyUtilsKt
 * functions. The type line and a spacer swap visibility, so exactly one of them shows.
 */
package com.dortavan.common.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.member.Member
import com.dortavan.common.R
import com.dortavan.common.databinding.AdapterViewLoyaltyBannerBinding
import com.dortavan.common.pages.boutiques.BoutiqueMainListener

class BoutiqueDiscoverabilityBanner(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    private val binding: AdapterViewLoyaltyBannerBinding =
            AdapterViewLoyaltyBannerBinding.bind(itemView)
    private var listener: BoutiqueMainListener? = null

    fun bind(member: Member, listener: BoutiqueMainListener) {
        this.listener = listener

        binding.loyaltyBannerName.text = getLoyaltyBannerName(member)
        binding.loyaltyBannerCreditAmount.text = getLoyaltyBannerCredit(member)

        // An empty type text, returned for members who are not isRue365, hides the type line and
        // puts the spacer in its place. Both branches set both views, because a reused holder
        // keeps the visibility from the previous member.
        if(getLoyaltyBannerTypeText(member).isEmpty()){
            binding.loyaltyBannerTypeText.visibility = View.GONE
            binding.spacer.visibility = View.VISIBLE
        }
        else {
            binding.loyaltyBannerTypeText.text = getLoyaltyBannerTypeText(member)
            binding.loyaltyBannerTypeText.visibility = View.VISIBLE
            binding.spacer.visibility = View.GONE
        }
        binding.loyaltyBannerShippingText.text = getLoyaltyBannerShippingText(member)
    }

    companion object {
        fun create(parent: ViewGroup): BoutiqueDiscoverabilityBanner {
            // attachToRoot is false because the RecyclerView adds the item view itself; parent
            // still supplies the layout params.
            val view: View =
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_view_loyalty_banner, parent, false)
            return BoutiqueDiscoverabilityBanner(view)
        }
    }
}
