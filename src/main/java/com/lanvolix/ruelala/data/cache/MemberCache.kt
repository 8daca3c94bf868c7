/*
 * Stores the nullable Member as Gson JSON under one SharedPreferences key. Assigning null stores
 * "", and blank or unparseable JSON reads back as null, so callers cannot tell "never set" from
 * "corrupt".
 */
package com.lanvolix.ruelala.data.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.lanvolix.ruelala.data.model.member.Member

class MemberCache(private val prefs: SharedPreferences) {
    private val memberKey = "member_key"

    var member: Member?
        get() {
            val json = prefs.getString(memberKey, "")
            // A null result from getString is turned into "", which parseJson treats as no member.
            return parseJson(json ?: "")
        }
        set(value) {
            // There is no equality check and no event, so every assignment is written, even a
            // repeat of the same value.
            prefs.edit()
                .putString(memberKey, convertMemberToJson(value))
                .apply()
        }

    private fun parseJson(json: String): Member? {
        return if (!json.isBlank()) {
            try {
                Gson().fromJson(json, Member::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    private fun convertMemberToJson(member: Member?): String {
        return if (member != null) {
            Gson().toJson(member)
        } else {
            ""
        }
    }
}
