package top.jalnenia.starcircle;

import helpers.HashCombiner;

import android.os.Build;

/**
 * Platform whose name is "Android " followed by the SDK level of the running device.
 */
public final class AndroidPlatform implements Platform {

    public static final int $stable = 0;

    /**
     * Computed once per instance from Build.VERSION.SDK_INT, so it reflects the device the app
     * runs on.
     */
    private final String name = HashCombiner.prefixed(Build.VERSION.SDK_INT, "Android ");

    @Override
    public String getName() {
        return name;
    }
}
