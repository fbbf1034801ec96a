/*
 * Builds "Hello, <platform name>!" from a Platform fetched once per instance, giving for example
 * "Hello, Android 34!".
 */
package top.jalnenia.starcircle;

public final class Greeting {

    private final Platform platform = Platform_androidKt.getPlatform();

    public final String greet() {
        return "Hello, " + platform.getName() + "!";
    }
}
