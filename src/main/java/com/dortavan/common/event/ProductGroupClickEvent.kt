package com.dortavan.common.event

import com.lanvolix.ruelala.data.store.ChildEvent

/**
 * event class that gets published when a category's product item is clicked.
 */
class ProductGroupClickEvent(var event: ChildEvent)
