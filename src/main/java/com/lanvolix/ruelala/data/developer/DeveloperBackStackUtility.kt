package com.lanvolix.ruelala.data.developer

class DeveloperBackStackUtility {
    companion object {
        private val backstackItems: ArrayList<String> = ArrayList()

        fun push(item: String) {
            backstackItems.add(item)
        }

        /** Takes the named page's newest entry off; with no name, the newest entry. */
        fun pop(item: String? = null) {
            val index = if (item == null) backstackItems.lastIndex else backstackItems.lastIndexOf(item)
            if (index >= 0) backstackItems.removeAt(index)
        }

        val backStack: List<String> get() {
            // Returns a reversed view, newest first, not a copy.
            return backstackItems.asReversed()
        }
    }

    /**
     * Constructing any instance clears the list shared through the companion.
     */
    init {
        backstackItems.clear()
    }
}
