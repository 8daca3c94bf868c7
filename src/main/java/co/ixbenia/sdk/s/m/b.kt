package co.ixbenia.sdk.s.m

import android.content.SharedPreferences
import androidx.core.content.edit

private const val LAUNCH_COUNT = "launch_count"

class b(
    private val sharedPrefs: SharedPreferences
) : a {
    /**
     * @return The current launch count
     */
    override fun a(): Int =
        sharedPrefs.getInt(LAUNCH_COUNT, 1)

    /**
     * Increments the launch count in [SharedPreferences]
     */
    override fun b() {
        // This default is 0 but a() defaults to 1, so the first b() stores 1, the same value a()
        // reported before any call.
        val count = sharedPrefs.getInt(LAUNCH_COUNT, 0)
        val newValue = if (count != Integer.MAX_VALUE) count + 1 else 0
        sharedPrefs.edit {
            // if reached integer max: reset the launch count to 0
            putInt(LAUNCH_COUNT, newValue)
        }
    }
}
