/*
 * Names the platform as "Android " plus the device SDK level, read once per instance, such as
 * "Android 34".
 */
package top.jalnenia.starcircle;

import android.os.Build;

public final class AndroidPlatform implements Platform {

    private final String name = "Android " + Build.VERSION.SDK_INT;

    @Override
    public String getName() {
        return name;
    }
}
