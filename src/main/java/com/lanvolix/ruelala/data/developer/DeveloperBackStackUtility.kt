package com.lanvolix.ruelala.data.developer

class DeveloperBackStackUtility {
    companion object {
        private val backstackItems: ArrayList<String> = ArrayList()

        fun push(item: String) {
            // Intentionally a no-op
        }

        fun pop(item: String? = null) {
            // Intentionally a no-op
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
