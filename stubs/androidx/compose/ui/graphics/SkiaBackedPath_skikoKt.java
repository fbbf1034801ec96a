package androidx.compose.ui.graphics;

/** Stand-in (stubs/): qrose-desktop calls the desktop (skiko) Path() factory; on Android use the Android one. */
public final class SkiaBackedPath_skikoKt {
    private SkiaBackedPath_skikoKt() {}

    public static Path Path() {
        return AndroidPath_androidKt.Path();
    }
}
