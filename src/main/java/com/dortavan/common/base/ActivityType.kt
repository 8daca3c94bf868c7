/*
 * Maps each activity kind to a lowercase string key, here only drawer.
 */
package com.dortavan.common.base

enum class ActivityType(val type : String)
{
    DRAWER("drawer"),
}
