/*
 * Routes a no-argument invoke to one of eight navigation callbacks, all given the same captured
 * source. The kind set in the constructor picks which one runs each time.
 */
package top.jalnenia.starcircle.screens.parts;

import i2.a_2;

import i2.c_2;

/**
 * Zero-arg drawer navigation callbacks: MainAppScaffold navigateHome and AppDrawer selectHome, selectConverter,
 * selectCalendar, selectEvents, selectSettings, selectLiveWallpaper, selectAbout.
 */
public final class DrawerItemThunk implements a_2 {
    public final c_2 source;

    public final int kind;

    public DrawerItemThunk(c_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 map one-to-one onto the cases, and every other value, 7 or larger or
        // negative, selects selectAbout. A new destination therefore needs its own case ahead of
        // the default, or it would be swallowed by selectAbout.
        switch (kind) {
            case 0:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.navigateHome(source);
            case 1:
                return AppDrawerKt.selectHome(source);
            case 2:
                return AppDrawerKt.selectConverter(source);
            case 3:
                return AppDrawerKt.selectCalendar(source);
            case 4:
                return AppDrawerKt.selectEvents(source);
            case 5:
                return AppDrawerKt.selectSettings(source);
            case 6:
                return AppDrawerKt.selectLiveWallpaper(source);
            default:
                return AppDrawerKt.selectAbout(source);
        }
    }
}
