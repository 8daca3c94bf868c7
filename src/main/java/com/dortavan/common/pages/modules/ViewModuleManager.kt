package com.dortavan.common.pages.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Tracks module views inside one container, keyed by module id, with modules kept alongside so a
 * duplicate id is detected before any view is added.
 */
class ViewModuleManager(val container: ViewGroup) {

    val views: HashMap<String, Int> = hashMapOf()
    val modules: HashMap<String, PDPBaseModule> = hashMapOf()

    /**
     * This method adds the view to the container view
     * @param view The View of the PDP module
     * @param module The PDP module
     */
    fun addView(view: View, module: PDPBaseModule) {
        // An id already present is ignored, so adding the same module twice neither adds a second
        // view nor replaces the first.
        if (modules[module.id] == null) {
            container.addView(view)
            // Stores the child index, not a view id: with two children already present, the new
            // view is appended and recorded as 2.
            views[module.id] = container.childCount - 1
            addModule(module)
        }
    }

    /**
     * This method inflates the View and adds it to the container view
     * @param module The PDP module
     * @param inflater Layout inflater
     * @param container Container view that will hold the module view
     */
    fun inflateViewModule(
        module: PDPBaseModule,
        inflater: LayoutInflater,
        container: ViewGroup
    ) {
        // The module builds its view before the duplicate check, so initializeViewModule runs even
        // when the id is already known.
        addView(
            module.initializeViewModule(
                inflater,
                container
            ),
            module
        )
    }

    /**
     * This method returns the view of the PDP module
     * @param id The ID of the PDP module
     */
    fun getView(id: String): View? {
        // An unknown id returns null instead of throwing.
        return views[id]?.let {
            container.getChildAt(it)
        }
    }

    /**
     * This will remove the corresponding view from the layout
     * @param id The ID of the PDP module
     */
    fun removeView(id: String) {
        // An id that was never added does nothing.
        views.remove(id)?.let { index ->
            container.removeViewAt(index)
            modules.remove(id)
            for (entry in views.entries) {
                if (entry.value > index) entry.setValue(entry.value - 1)
            }
        }
    }

    /**
     * This method adds the PDPBaseModule to the modules map
     * @param module The PDP module
     */
    fun addModule(module: PDPBaseModule) {
        modules[module.id] = module
    }

    /**
     * This method return a [PDPBaseModule]
     * @param id the ID of the module/section
     */
    fun getModule(id: String) = modules[id]
}
