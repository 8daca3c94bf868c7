/*
 * Shows a boutique's child doors as a horizontal list of cards, with one extra "shop all" card
 * ahead of the children. Each card is a ChildCardViewHolder that receives the same placeholder,
 * listener and boutique pair. Item count and binding both shift the child list by one so the cards
 * line up with it.
 */
package com.dortavan.common.pages.boutiques.children

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.boutique.ChildrenProductData
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.pages.boutiques.BoutiqueMainListener

class ChildCardAdapter(
    val data: List<ChildrenProductData>,
    val placeholderImage: Int,
    val boutiqueMainListener: BoutiqueMainListener,
    private val boutiqueData: Pair<TopLevelEvent, Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChildCardViewHolder.create(parent, boutiqueMainListener)

    // One extra card at position 0 for "shop all"
    override fun getItemCount() = data.size+1

    /**
     * Position 0 still binds data[0], so the shop-all card has a child event to read its parent
     * event from. Every later position p binds data[p - 1]: with 3 children there are 4 cards, and
     * position 2 shows data[1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChildCardViewHolder) {
            if(position==0){
                holder.bind(data[position], placeholderImage, position, boutiqueData )
            }else{
                holder.bind(
                    data[position - 1],
                    placeholderImage,
                    position,
                    boutiqueData
                )
            }
        }
    }
}
