/*
 * Enum that pairs a social account request type with its string label.
 */
package com.dortavan.common.login

enum class UserInfoSocialRequestType(val label: String) {
    GOOGLE_PLUS_ACCOUNT_TYPE("googleplus")
}
