package com.dortavan.common.analytics

/**
 * @param sourceTag lowercase tag identifying the source
 */
enum class InternationalOptionSource(val sourceTag: String) {
    /**
     * Each tag is the constant name in lowercase.
     */
    Account("account"),
    Cart("cart")
}
