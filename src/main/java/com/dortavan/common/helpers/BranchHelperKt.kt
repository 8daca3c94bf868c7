/*
 * Formats a Branch ContentMetadata as labelled lines, one per field, for the development-mode log
 * in BranchHelper. The JvmName fixes the Java-facing class name.
 */
@file:JvmName("BranchHelperKt")

package com.dortavan.common.helpers

import io.branch.referral.util.ContentMetadata

fun ContentMetadata.prettyPrint() : String {
 val builder = StringBuilder()

    builder.append("Sku: ${this.sku}")
    builder.appendln()
    builder.append("Product Name: ${this.productName}")
    builder.appendln()
    builder.append("Product Brand: ${this.productBrand}")
    builder.appendln()
    builder.append("Quantity: ${this.quantity}")
    builder.appendln()
    builder.append("Price: ${this.price}")
    builder.appendln()
    // A null field or currency prints as "null".
    builder.append("CurrencyType: ${this.currencyType?.name}")
    builder.appendln()
    return builder.toString()

}
