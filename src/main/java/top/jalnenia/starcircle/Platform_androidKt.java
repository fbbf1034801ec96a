/*
 * Factory that returns a new AndroidPlatform on every call, not a shared one.
 */
package top.jalnenia.starcircle;

public final class Platform_androidKt {

    public static final Platform getPlatform() {
        return new AndroidPlatform();
    }
}
