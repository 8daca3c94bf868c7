/*
 * Turns a list of AccountItems into rows of the account menu, reusing recycled row views where the
 * list offers them. Each row shows its item's label. Only the country/currency row also shows a
 * currency code and a flag, read from one of two application-wide caches depending on whether the
 * ESW switch is on. Every other row hides those two views.
 */
package com.lanvolix.ruelala.pages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.lanvolix.ruelala.R
import com.lanvolix.ruelala.data.cache.BorderFreeCache
import com.lanvolix.ruelala.data.cache.InternationalCache
import com.lanvolix.ruelala.pages.enums.AccountItems
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.lib.ab.experiments.ESW
import com.dortavan.common.util.getFlagDrawable
import com.dortavan.common.widget.CustomFontTextView

class AccountAdapter(
    context: Context,
    textViewResourceId: Int,
    private val mData: List<AccountItems>
) :
    ArrayAdapter<AccountItems>(context, mLayout, textViewResourceId, mData) {
    /**
     * Fully replaces ArrayAdapter's own row binding, since super.getView is never called.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val items = mData[position]
        var v = convertView

        if (v == null) {
            // attachToRoot is false because the list attaches the returned row itself.
            v = LayoutInflater.from(context).inflate(mLayout, parent, false)
        }

        val tv = v!!.findViewById<CustomFontTextView>(R.id.my_account_name_textview)
        val specialDetail = v.findViewById<CustomFontTextView>(R.id.account_special_detail)
        val specialImage = v.findViewById<ImageView>(R.id.account_special_image)
        tv.text = items.accountOption

        if (items == AccountItems.COUNTRY_CURRENCY) {
            // The ESW switch decides which cache supplies the currency code and the country used
            // for the flag.
            if (ESW().isSwitchEnabled) {
                val internationalCache: InternationalCache = BaseApplication.getInstance().internationalCache
                specialDetail.text = internationalCache.internationalInformation.currencyCode
                specialImage.setImageDrawable(
                    getFlagDrawable(
                        internationalCache.internationalInformation
                            .countryIsoCode
                    )
                )
                specialDetail.visibility = View.VISIBLE
                specialImage.visibility = View.VISIBLE
            } else {
                val borderFreeCache: BorderFreeCache = BaseApplication.getInstance().borderFreeCache
                specialDetail.text = borderFreeCache.currency.code
                specialImage.setImageDrawable(getFlagDrawable(borderFreeCache.country.countryCode))
                specialDetail.visibility = View.VISIBLE
                specialImage.visibility = View.VISIBLE
            }
        } else {
            // A recycled view may come from the country row with these views visible, so they must
            // be hidden explicitly.
            specialDetail.visibility = View.GONE
            specialImage.visibility = View.GONE
        }

        return v
    }

    companion object {
        /**
         * The same layout is handed to the superclass and used for inflation in getView.
         */
        private val mLayout = R.layout.adapter_view_my_account_list
    }
}
