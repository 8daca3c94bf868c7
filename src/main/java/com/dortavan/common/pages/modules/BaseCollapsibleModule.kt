/*
 * Builds a collapsible section. It inflates a shared frame with header, title and arrow, fills its
 * ViewStub with the subclass's layoutResource, and hands the content to onViewInflated. Tapping
 * the header flips isExpanded, rotates the arrow, expands or collapses the content and sends an
 * analytics event. Subclasses must provide title and layoutResource before initializeViewModule
 * runs. A value of isExpanded set before then decides the starting state.
 */
package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.lornelio.ruelala.core.extensions.collapse
import com.lornelio.ruelala.core.extensions.expand
import com.lornelio.ruelala.core.extensions.toggleVisibility
import com.dortavan.common.R
import com.dortavan.common.analytics.trackPDPCollapsibleModuleTapped
import com.dortavan.common.databinding.ModuleViewBaseCollapsibleViewBinding

abstract class BaseCollapsibleModule : PDPBaseModule() {

  /**
   * Assigned only in initializeViewModule, so hideModule or showModule called earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var baseBinding: ModuleViewBaseCollapsibleViewBinding
  private lateinit var content: View
  var isExpanded: Boolean = false
  abstract val title: String
  abstract val layoutResource: Int

  abstract fun onViewInflated(contentView: View)

  override fun initializeViewModule(
    layoutInflater: LayoutInflater,
    container: ViewGroup
  ): View {
    this.container = container

    moduleView = layoutInflater.inflate(
      R.layout.module_view_base_collapsible_view,
      container,
      false
    )

    baseBinding = ModuleViewBaseCollapsibleViewBinding.bind(moduleView)


    val contentsStub = moduleView.findViewById<ViewStub>(R.id.moduleContents)
    // Must be set before inflate; a ViewStub can be inflated only once and replaces itself with
    // the content.
    contentsStub.layoutResource = layoutResource
    content = contentsStub.inflate()

    baseBinding.moduleTitle.text = title
    baseBinding.tappableHeader.setOnClickListener {
      // Flipped before onTap and tracking, so both see the new state: a closed module that is
      // tapped reports true.
      isExpanded = !isExpanded
      onTap()
      trackPDPCollapsibleModuleTapped(title, isExpanded)
    }


    onViewInflated(content)

    // Starting expanded goes through the same animated path as a tap.
    if (isExpanded) {
      onTap()
    } else {
      // Starting collapsed hides the content at once, without the collapse animation.
      content.visibility = View.GONE
    }

    return moduleView
  }

  private fun onTap() {
    if (isExpanded) {
      // Rotation is absolute, 180 open and 0 closed, so repeated taps never add up.
      baseBinding.moduleArrow.animate().rotation(180f).start()
      content.expand()
    } else {
      baseBinding.moduleArrow.animate().rotation(0f).start()
      content.collapse()
    }
  }

  fun hideModule() {
    baseBinding.root.toggleVisibility(false)
  }

  fun showModule() {
    baseBinding.root.toggleVisibility(true)
  }

}
