/*
 * Collects device details as plain values. Storage comes back as a pair of free and total bytes.
 * Device type is a code: 0 for phone or small screen, 1 for tablet, 2 for TV, 3 for car, 4 for
 * watch. Locales come back as a comma-joined tag list. getStorageStats prefers StorageStatsManager
 * on API 26 and up, and otherwise falls back to StatFs on the data directory.
 */
package io.castle.highwind.android

import android.app.UiModeManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.telephony.TelephonyManager
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class DeviceInfoProvider(val context: Context) : Signature() {
    fun getStorageStats(): Pair<Long, Long> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?

            if (storageStatsManager != null) {
                // Both values are for the default internal volume, and the pair keeps the same
                // free-then-total order as the fallback.
                return Pair(storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT), storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT))
            }
        }

        return getInternalStorageStats()
    }

    /**
     * Get free and total amount of internal storage, in bytes.
     *
     * @return A pair of free and total amounts, in bytes
     */
    @Suppress("DEPRECATION")
    fun getInternalStorageStats(): Pair<Long, Long> {
        val statFs = StatFs(Environment.getDataDirectory().path)

        // Available and total block counts are multiplied by the block size to give byte counts.
        val free = statFs.availableBlocksLong * statFs.blockSizeLong
        val total = statFs.blockCountLong * statFs.blockSizeLong

        return Pair(free, total)
    }

    fun getDeviceType(): Int {
        val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        return when (uiManager.currentModeType) {
            Configuration.UI_MODE_TYPE_CAR -> 3
            Configuration.UI_MODE_TYPE_TELEVISION -> 2
            Configuration.UI_MODE_TYPE_WATCH -> 4
            else -> {
                val phoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Any device with a phone radio counts as 0, whatever its screen size.
                val isPhone = phoneManager.phoneType != TelephonyManager.PHONE_TYPE_NONE

                if (isPhone) {
                    0
                } else {
                    val displayMetrics = ScreenInfo.helper.getDisplayMetrics(context)

                    // Pixels divided by dpi give inches. For example, 1200/200 gives 6 and
                    // 1920/240 gives 8, so the diagonal is 10 inches.
                    val horizontalInches = (displayMetrics.widthPixels / displayMetrics.xdpi).toDouble().pow(2.0)
                    val verticalInches = (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble().pow(2.0)
                    // The diagonal is rounded to one decimal before the comparison, so 6.96
                    // becomes 7.0 and counts as a tablet.
                    val inches = sqrt(verticalInches + horizontalInches)

                    // Without telephony, a screen diagonal of at least 7 inches counts as a tablet
                    val isTablet = (inches * 10).roundToInt() / 10.0 >= 7.0

                    if (isTablet) {
                        1
                    } else {
                        0
                    }
                }
            }
        }
    }

    fun getLocaleTags(context: Context): String? {
        val tags = mutableListOf<String>()

        // Reads the system configuration rather than the passed context. Each locale is formatted
        // in list order.
        val locales = Resources.getSystem().configuration.locales
        for (i in 0 until locales.size()) {
            tags.add(LocaleFormatter.format(locales[i]))
        }

        // Returns null instead of an empty string when no locales are reported.
        return if (tags.isEmpty()) null else tags.joinToString(",")
    }
}
