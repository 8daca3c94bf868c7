/*
 * Builds the device-info payload. encodeParams reads hardware, locale, memory, screen, telephony,
 * app, battery, sensor and location data. It wraps each value in a TaggedValue with a numeric key
 * and a type code, appends it to a string buffer through encodeTo, and returns packStrings of that
 * buffer. SystemReader and DeviceInfoProvider are created once in the constructor and supply the
 * file reader, the regex patterns and the context. Keys 20–23 and 28 are added only when the
 * Sensors object holds the matching reading or a last location. The prefix passed to the
 * superclass is sent again as the length-prefixed label under key 24.
 */
package io.castle.highwind.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;

import kotlin.collections.ArraysKt;

public final class DeviceInfoPayload extends Encoder {
    public final Context context;
    public final Sensors settings;
    /**
     * Sent unchanged as key 25 with type 4.
     */
    public final int sequence;
    public final SystemReader systemReader;
    /**
     * Supplies the device type, board, app identifier and locale tags, and the context used for
     * the telephony and package queries.
     */
    public final DeviceInfoProvider appReader;

    public DeviceInfoPayload(Context context, String prefix, Sensors settings, int sequence) {
        super(prefix);

        this.context = context;
        this.settings = settings;
        this.sequence = sequence;

        systemReader = new SystemReader(context);
        appReader = new DeviceInfoProvider(context);

    }

    @Override
    public final SizedData encodeParams() {
        ArrayList<String> buffer = new ArrayList<>();

        // Keeps only bit 2, so the value is 0 or 4; for example, type 5 gives 4 and type 3 gives
        // 0.
        Integer deviceType = appReader.getDeviceType() & 0b100;
        encodeTo(buffer, new TaggedValue(0, deviceType, 4));

        String deviceVendor = systemReader.deviceVendor;
        encodeTo(buffer, new TaggedValue(1, deviceVendor, 5));

        String localeCode = LocaleFormatter.toTag(Locale.getDefault());
        encodeTo(buffer, new TaggedValue(2, localeCode, 5));

        // total memory in GB, read from /proc/meminfo
        Matcher memMatcher = systemReader.totalMemoryPattern.matcher(systemReader.readFile("/proc/meminfo"));
        String memGroup;
        Double memTotal;
        // /proc/meminfo reports kB, so dividing by 1024 twice gives GB; for example, 3,906,250 kB
        // gives about 3.73. With no match the value is 0.0.
        if (memMatcher.find() && (memGroup = memMatcher.group(1)) != null) {
            memTotal = Integer.parseInt(memGroup) / 1024.0 / 1024.0;
        } else {
            memTotal = 0.0;
        }
        encodeTo(buffer, new TaggedValue(3, memTotal, 7));

        // screen size in dp, 15 bits each with the high bit set
        DisplayMetrics widthMetrics = ScreenInfo.helper.getDisplayMetrics(systemReader.context);
        // Pixels divided by density gives dp, cut to 15 bits; for example, 1080 px at density
        // 2.625 gives 411.
        int width = (int) (widthMetrics.widthPixels / widthMetrics.density) & 0x7fff;
        DisplayMetrics heightMetrics = ScreenInfo.helper.getDisplayMetrics(systemReader.context);
        int height = (int) (heightMetrics.heightPixels / heightMetrics.density) & 0x7fff;
        // Setting 0x8000 turns 411 into 0x819b, so each dimension is four hex digits and the whole
        // string has eight.
        String screenSize = HexUtil.toSizedHex(width | 0x8000, 2) + HexUtil.toSizedHex(height | 0x8000, 2);
        encodeTo(buffer, new TaggedValue(4, screenSize, 8));

        Matcher cpuMatcher = systemReader.processorPattern.matcher(systemReader.readFile("/proc/cpuinfo"));
        int processors = 0;
        // Counts each processorPattern match in /proc/cpuinfo, giving 0 when the text has none.
        while (cpuMatcher.find()) {
            processors++;
        }
        Integer cpuCount = processors;
        encodeTo(buffer, new TaggedValue(5, cpuCount, 6));

        Integer cpuCores = systemReader.cpuCores;
        encodeTo(buffer, new TaggedValue(6, cpuCores, 6));

        // Sent as a type 7 double; TaggedValue changes it to a rounded int if it exceeds 25.5.
        Double density = (double) ScreenInfo.helper.getDisplayMetrics(systemReader.context).density;
        encodeTo(buffer, new TaggedValue(7, density, 7));

        String board = appReader.board;
        encodeTo(buffer, new TaggedValue(8, board, 8));

        String modelName = systemReader.modelName;
        encodeTo(buffer, new TaggedValue(9, modelName, 5));

        String region = systemReader.getRegion();
        encodeTo(buffer, new TaggedValue(10, region, 8));

        String osVersion = Build.VERSION.RELEASE;
        encodeTo(buffer, new TaggedValue(11, osVersion, 5));

        String osName = "Android";
        encodeTo(buffer, new TaggedValue(12, osName, 5));

        String carrier = ((TelephonyManager) appReader.context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        encodeTo(buffer, new TaggedValue(13, carrier, 5));

        // only reported for GSM phones
        TelephonyManager telephonyManager = (TelephonyManager) appReader.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Phone type 1 is GSM; any other type gives null, which TaggedValue turns into type 1.
        String homeCountryCode = telephonyManager.getPhoneType() == 1 ? telephonyManager.getNetworkCountryIso() : null;
        encodeTo(buffer, new TaggedValue(14, homeCountryCode, 5));

        PackageManager packageManager = appReader.context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // The app's own package is expected to exist, so a lookup failure becomes an
            // AssertionError and stops encoding.
            applicationInfo = packageManager.getApplicationInfo(appReader.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError("Package not found: " + appReader.context.getPackageName());
        }
        String appName = packageManager.getApplicationLabel(applicationInfo).toString();
        encodeTo(buffer, new TaggedValue(15, appName, 5));

        PackageInfo packageInfo;
        try {
            packageInfo = appReader.context.getPackageManager().getPackageInfo(appReader.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError("Package not found: " + appReader.context.getPackageName());
        }
        String appVersion = packageInfo.versionName;
        // Key 16 is not used. A null versionName is sent as type 1.
        encodeTo(buffer, new TaggedValue(17, appVersion, 5));

        Intent batteryIntent = systemReader.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int level = batteryIntent != null ? batteryIntent.getIntExtra("level", -1) : -1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra("scale", -1) : -1;
        // Float division keeps the fraction; for example, level 45 with scale 100 gives 45. A
        // negative result is later set to 0 by TaggedValue.
        Integer battery = (int) ((float) level / scale * 100);
        encodeTo(buffer, new TaggedValue(18, battery, 6));

        Intent statusIntent = systemReader.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int status = statusIntent != null ? statusIntent.getIntExtra("status", -1) : -1;
        int source;
        // Charging (2) or full (5) maps to 1 and unknown (1) maps to 0. Any other status maps to 3
        // when the plugged extra is 0, and to 0 otherwise.
        if (status == 2 || status == 5) {
            source = 1;
        } else if (status == 1) {
            source = 0;
        } else if (status == 2) {
            source = 1;
        } else if (status == 5) {
            source = 2;
        } else if ((statusIntent != null ? statusIntent.getIntExtra("plugged", -1) : -1) == 0) {
            source = 3;
        } else {
            source = 0;
        }
        // Masks to two bits to fit a type 4 field.
        Integer powerSource = source & 3;
        encodeTo(buffer, new TaggedValue(19, powerSource, 4));

        @SuppressWarnings("UnnecessaryLocalVariable") String applicationLabel = prefix;
        Integer[] appIDBytes = Codecs.utf8.encode(applicationLabel, 512);

        // number of bytes needed for the length, then the length, then the data
        int lengthSize = 0;
        // Counts the bytes needed to hold the length by shifting right 8 bits until zero; for
        // example, 300 needs 2 and 0 needs 0.
        for (int j = appIDBytes.length; j != 0; j >>= 8) {
            lengthSize++;
        }
        if (lengthSize > 6) {
            HexUtil.byteToHex(0);
        }
        // For 300 bytes this gives "02", then "012c", then the data as hex. For an empty label it
        // gives "00" alone, because toSizedHex(0, 0) returns an empty string.
        String s = HexUtil.byteToHex(lengthSize) + HexUtil.toSizedHex(appIDBytes.length, lengthSize) + HexUtil.arrayToHex(appIDBytes);

        encodeTo(buffer, new TaggedValue(24, s, 8));

        // Sensor reading keys 4, 1 and 2 are sent as fields 20, 21 and 22, each only when that
        // reading is present.
        if (settings.hasReading(4)) {
            Double ax = settings.getReading(4);
            encodeTo(buffer, new TaggedValue(20, ax, 7));
        }

        if (settings.hasReading(1)) {
            Double gy = settings.getReading(1);
            encodeTo(buffer, new TaggedValue(21, gy, 7));
        }

        if (settings.hasReading(2)) {
            Double mn = settings.getReading(2);
            encodeTo(buffer, new TaggedValue(22, mn, 7));
        }

        Location location = settings.lastLocation;
        if (location != null) {
            Double lat = location.getLatitude();
            Double lon = location.getLongitude();
            // An accuracy of exactly 0 is treated as unknown. Otherwise it is rounded up to whole
            // metres; for example, 12.3 gives 13.
            Integer acc = location.getAccuracy() == 0 ? null : (int) Math.ceil(location.getAccuracy());

            Integer source2;
            // Maps the provider name to a code from 0 to 3. Any other name gives null, which later
            // becomes the nibble 0xf.
            switch (location.getProvider()) {
                case "gps": source2 = 0x0; break;
                case "fused": source2 = 0x1; break;
                case "network": source2 = 0x2; break;
                case "passive": source2 = 0x3; break;
                default: source2 = null;
            }

            // first byte marks whether an accuracy code follows; the second is the accuracy code
            Integer[] quality;
            // With no accuracy, a single marker byte 0xb0 is used. With an accuracy, marker 0xa0
            // is followed by a code from AccuracyCodes.table.
            if (acc == null) {
                quality = new Integer[]{0xb0};
            } else {
                quality = new Integer[2];
                for (int i = 0; i < 2; i += 1) {
                    int code;
                    if (i == 0) {
                        code = 0xa0;
                    } else {
                        LinkedHashMap table = AccuracyCodes.table;
                        Integer known = (Integer) table.get(acc);
                        if (known == null) {
                            // round to the leading digit to find the nearest known accuracy
                            int rounded = acc;
                            if (rounded < 0) {
                                rounded = 255;
                            } else if (rounded == 0) {
                                rounded = 1;
                            } else if (rounded > 10) {
                                if (rounded > 10000000) {
                                    rounded = 10000000;
                                } else {
                                    // Values above 10 are rounded to their leading digit. For
                                    // example, 347 gives exponent 2, 3.47 rounds to 3, and the
                                    // result is 300. For 1250, 1.25 rounds to 1, giving 1000.
                                    double exponent = String.valueOf(rounded).length() - 1;
                                    double leading = Math.rint((float) rounded / Math.pow(10.0, exponent));
                                    rounded = (int) (Math.pow(10.0, exponent) * leading);
                                }
                            }
                            // Values from 1 to 10 are looked up unchanged, negatives become 255,
                            // and anything above 10,000,000 becomes 10,000,000 before the lookup.
                            code = ((Number) table.get(rounded)).intValue();
                        } else {
                            code = known;
                        }
                    }
                    quality[i] = code;
                }
            }

            // Puts the provider code in the low nibble of the first byte; for example, 0xa0 with
            // "fused" becomes 0xa1, and an unknown provider gives 0xaf.
            quality[0] = quality[0] & 0xf0 | (source2 == null ? 0xf : source2 & 0xf);

            Double[] lonBounds = GeoGrid.lonBounds;
            Double[] latBounds = GeoGrid.latBounds;

            Integer[] xyArr = new Integer[5];
            // Each of the five rounds splits the current latitude and longitude bounds into 16
            // cells, records the pair as one byte y*16+x, and narrows both bounds to that cell.
            // For example, latitude 0 in [-90, 90] has a step of 11.25 and falls in cell 8.
            for (int i = 0; i < 5; i++) {
                Object[] pair = GeoGrid.cellCalculator.locate(latBounds, lat);
                int y = (int) pair[0];
                latBounds = (Double[]) pair[1];

                pair = GeoGrid.cellCalculator.locate(lonBounds, lon);
                int x = (int) pair[0];
                lonBounds = (Double[]) pair[1];

                int xy = y * 16 + x;

                xyArr[i] = xy;
            }

            // Joins the 1 or 2 quality bytes with the 5 cell bytes, giving 6 or 7 values before
            // Base64 packing.
            Integer[] out = ArraysKt.plus(quality, xyArr);

            String v = BytePacker.encoder.encode(out);
            encodeTo(buffer, new TaggedValue(23, v, 5));

            // Location timestamp

            Long epoch = location.getTime() / 1000; // epoch in seconds

            // seconds since 1535000000, clamped to 28 bits
            int d = (int) (epoch - 1535000000);
            // Clamping keeps the offset between 0 and 0xfffffff, so the top byte is at most 0x0f.
            int clamped = Math.max(Math.min(d, 0xfffffff), 0);

            // Writes the offset as four big-endian bytes; for example, a time of 1,600,000,000 s
            // gives an offset of 65,000,000, written as "03dfd240".
            String unixTime = HexUtil.byteToHex(clamped >> 24) + HexUtil.byteToHex(d >> 16) + HexUtil.byteToHex(clamped >> 8) + HexUtil.byteToHex(d);
            encodeTo(buffer, new TaggedValue(28, unixTime, 8));
        }

        Integer commandId = sequence;
        encodeTo(buffer, new TaggedValue(25, commandId, 4));

        String appIdentifier = appReader.appIdentifier;
        encodeTo(buffer, new TaggedValue(26, appIdentifier, 5));

        String localizationID = appReader.getLocaleTags(context);
        encodeTo(buffer, new TaggedValue(27, localizationID, 5));

        // Boot time is the current wall-clock time minus the time elapsed since boot, in seconds.
        // It uses the same four-byte layout as the location time, under key 31.
        Long epoch = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000; // epoch in seconds

        int d = (int) (epoch - 1535000000);
        int clamped = Math.max(Math.min(d, 0xfffffff), 0);

        String bootTime = HexUtil.byteToHex(clamped >> 24) + HexUtil.byteToHex(d >> 16) + HexUtil.byteToHex(clamped >> 8) + HexUtil.byteToHex(d);
        encodeTo(buffer, new TaggedValue(31, bootTime, 8));

        // The array keeps the order in which fields were added, which is the order packStrings
        // receives them.
        String[] targetString = buffer.toArray(new String[0]);

        return packStrings(targetString);
    }

}
