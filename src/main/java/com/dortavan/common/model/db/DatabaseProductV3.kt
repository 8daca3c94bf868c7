/*
 * Room entity for the recently_viewed table, with one row per product id. Its insert and expiry
 * timestamps are used to validate, order and link rows.
 */
package com.dortavan.common.model.db

import android.text.TextUtils

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recently_viewed")
data class DatabaseProductV3(
    @PrimaryKey
    var id: String,
    var boutiqueId: String? = null,
    var name: String? = null,
    var endDate: Long? = null,
    var insertDate: Long? = null,
    var recentlyViewedImageRef: String? = null,
    var referrer: String
) : Comparable<DatabaseProductV3> {

    /**
     * True only when name and id are non-empty and endDate is set and not yet past. For example,
     * an endDate one millisecond before now is rejected.
     */
    fun isOkForInsert(): Boolean {
        return !(TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || endDate == null || endDate!! < System.currentTimeMillis())
    }

    fun generateDeepLink(): String {
        return "https://www.storefront.example/boutique/product/$boutiqueId/$id"
    }

    /**
     * Orders by insertDate ascending. A null insertDate on this side compares equal to anything,
     * while a null on the other side counts as 0, so 5 against null gives 1.
     */
    override fun compareTo(other: DatabaseProductV3): Int {
        if (insertDate != null) {
            if (insertDate!! < (other.insertDate ?: 0)) {
                return -1
            }

            if (insertDate!! > (other.insertDate ?: 0)) {
                return 1
            }
        }

        return 0
    }
}
