/*
 * Fills a carousel with a fixed set of 16 shimmer placeholder cells while real products load.
 */
package com.dortavan.common.pages.boutiques.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoadingProductCardAdapter : RecyclerView.Adapter<LoadingProductCardViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoadingProductCardViewHolder {
        return LoadingProductCardViewHolder.create(parent)
    }

    /**
     * Left empty because placeholder cells show no data.
     */
    override fun onBindViewHolder(holder: LoadingProductCardViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 16
    }

}
