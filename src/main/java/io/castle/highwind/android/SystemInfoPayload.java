/*
 * Builds the system-info payload. encodeParams gathers uptime, storage, memory and orientation as
 * TaggedValues with keys 0–4, appends them through encodeTo, and returns packStrings of the
 * buffer. The readers are created once in the constructor.
 */
package io.castle.highwind.android;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.regex.Matcher;

import kotlin.Pair;

public final class SystemInfoPayload extends Encoder {
    public final SystemReader systemReader;
    public final DeviceInfoProvider appReader;

    public SystemInfoPayload(Context context, String prefix) {
        super(prefix);

        systemReader = new SystemReader(context);
        appReader = new DeviceInfoProvider(context);
    }

    @Override
    public final SizedData encodeParams() {
        ArrayList<String> buffer = new ArrayList<>();

        // uptime in minutes
        String deviceUptime = String.valueOf((int) (SystemClock.elapsedRealtime() / 1000 / 60));
        // Whole minutes since boot as a decimal string; for example, 5,430,000 ms gives "90".
        encodeTo(buffer, new TaggedValue(0, deviceUptime, 5));

        Pair<Long, Long> storageBytes = appReader.getStorageStats();
        // Dividing by 1000 twice gives decimal megabytes. The second element of the pair goes to
        // key 1 and the first to key 2, with getStorageStats called for each.
        String sso = String.valueOf(storageBytes.getSecond() / 1000 / 1000);
        encodeTo(buffer, new TaggedValue(1, sso, 5));

        Pair<Long, Long> sssb = appReader.getStorageStats();
        sso = String.valueOf(sssb.getFirst() / 1000 / 1000);
        encodeTo(buffer, new TaggedValue(2, sso, 5));

        // memory in MB, read from /proc/meminfo
        Matcher matcher = systemReader.availableMemoryPattern.matcher(systemReader.readFile("/proc/meminfo"));
        String group;
        String memoryMb;
        if (matcher.find() && (group = matcher.group(1)) != null) {
            // kB divided by 1024 gives whole MB; when the pattern does not match, the value is
            // "0".
            memoryMb = String.valueOf(Integer.parseInt(group) / 1024);
        } else {
            memoryMb = "0";
        }
        encodeTo(buffer, new TaggedValue(3, memoryMb, 5));

        int screenOrientation = systemReader.context.getResources().getConfiguration().orientation;
        // Orientation 1 (portrait) maps to 1, 2 (landscape) maps to 4, and any other value maps to
        // 0.
        Integer orientation = screenOrientation != 1 ? screenOrientation != 2 ? 0 : 4 : 1;
        encodeTo(buffer, new TaggedValue(4, orientation, 4));

        String[] targetString = buffer.toArray(new String[0]);
        return packStrings(targetString);
    }
}
