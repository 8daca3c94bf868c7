/*
 * Wraps ProductDAO to keep a capped recently viewed list. Inserts are validated and timestamped,
 * then the oldest row is dropped once the table holds more than ten.
 */
package com.dortavan.common.model.db

import com.lornelio.ruelala.core.util.LogSafe

import kotlinx.coroutines.flow.Flow

class ProductRepository(private val productDAO: ProductDAO) {

    val TAG = "ProductRepository"

    private val RECENTLY_VIEWED_COUNT = 10

    val allUnexpiredV3Products: Flow<List<DatabaseProductV3>> = productDAO.getAllUnexpiredV3Products()

    suspend fun addV3Product(product: DatabaseProductV3) {
        if (!product.isOkForInsert()) {
            LogSafe.d(TAG, "Unable to insert product into database")
            return
        }

        // Stamped here so trimming and the newest-first query follow viewing time. Re-viewing an
        // id replaces its row and moves it to the front.
        product.insertDate = System.currentTimeMillis()

        productDAO.addV3Product(product)

        // Removes one row per insert, which holds the count at ten.
        if (productDAO.getRecordsCount() > RECENTLY_VIEWED_COUNT) {
            productDAO.removeExcessV3Products()
        }
    }

    suspend fun removeExpiredV3Products() {
        productDAO.removeExpiredV3Products(System.currentTimeMillis())
    }
}
