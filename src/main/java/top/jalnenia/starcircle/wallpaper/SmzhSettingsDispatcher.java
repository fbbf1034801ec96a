/*
 * Packs sixteen settings callbacks into one i2.c_2 implementation. The kind picks which static
 * method receives the argument, and the target supplies the other operand. Kinds 0 to 14 cast the
 * target to SmzhWallpaperSettingsActivity and the argument to Integer or Boolean, as the called
 * method expects. Whatever the chosen method returns becomes the callback's result.
 */
package top.jalnenia.starcircle.wallpaper;

import i2.a_2;

public final class SmzhSettingsDispatcher implements i2.c_2 {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that the kind and the target type match. A wrong target or argument type
     * shows up only when invoke runs, as a ClassCastException.
     */
    public SmzhSettingsDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1, 4, 5, 6, 7, 8, 11, 12 and 13 expect an Integer, and kinds 2, 3, 9, 10 and 14
        // expect a Boolean. For example, kind 3 with Boolean.TRUE calls
        // setBackgroundScrollEnabled(target, TRUE) and returns its result.
        switch (this.kind) {
            case 0:
                return SmzhWallpaperSettingsActivity.saveInfoColumn((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 1:
                return SmzhWallpaperSettingsActivity.setInfoRow((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 2:
                return SmzhWallpaperSettingsActivity.saveShowEventsBlock((SmzhWallpaperSettingsActivity) this.target, (Boolean) obj);
            case 3:
                return SmzhWallpaperSettingsActivity.setBackgroundScrollEnabled((SmzhWallpaperSettingsActivity) this.target, (Boolean) obj);
            case 4:
                return SmzhWallpaperSettingsActivity.setBackgroundScrollStrength((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 5:
                return SmzhWallpaperSettingsActivity.setGridColumnSpan((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 6:
                return SmzhWallpaperSettingsActivity.setGridColumn((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 7:
                return SmzhWallpaperSettingsActivity.formatTemplateValue((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 8:
                return SmzhWallpaperSettingsActivity.setGridRow((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 9:
                return SmzhWallpaperSettingsActivity.saveObjectScrollMode((SmzhWallpaperSettingsActivity) this.target, (Boolean) obj);
            case 10:
                return SmzhWallpaperSettingsActivity.saveImageBackgroundFlag((SmzhWallpaperSettingsActivity) this.target, (Boolean) obj);
            case 11:
                return SmzhWallpaperSettingsActivity.setGridRowSpan((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 12:
                return SmzhWallpaperSettingsActivity.setInfoSpan((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 13:
                return SmzhWallpaperSettingsActivity.formatValueOf((SmzhWallpaperSettingsActivity) this.target, (Integer) obj);
            case 14:
                return SmzhWallpaperSettingsActivity.saveUseImageBackground((SmzhWallpaperSettingsActivity) this.target, (Boolean) obj);
            default:
                // Every kind outside 0 to 14, negative ones included, ends up here. In this branch
                // the target must be an i2.a_2 and the argument an e.a_2.
                return WallpaperSettingsEntry_androidKt.invokeWithResult((a_2) this.target, (e.a_2) obj);
        }
    }
}
