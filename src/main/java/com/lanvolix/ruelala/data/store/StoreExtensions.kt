/*
 * Returns the index of the first boutiques main section in siteSections, or 0 when there is none.
 */
package com.lanvolix.ruelala.data.store

fun Store.getBMPageIndex() = if (siteSections.firstOrNull { it.isBoutiquesMainSection() } != null ) siteSections.indexOf(siteSections.first { it.isBoutiquesMainSection() }) else 0
