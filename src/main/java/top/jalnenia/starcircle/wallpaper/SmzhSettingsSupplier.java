/*
 * Turns a settings activity and a kind number into a no-argument i2.a_2 callback that runs one of
 * five static actions of SmzhWallpaperSettingsActivity and returns that action's result.
 */
package top.jalnenia.starcircle.wallpaper;

import i2.a_2;

public final class SmzhSettingsSupplier implements a_2 {
    public final int kind;
    public final SmzhWallpaperSettingsActivity activity;

    public SmzhSettingsSupplier(SmzhWallpaperSettingsActivity smzhWallpaperSettingsActivity, int i) {
        this.kind = i;
        this.activity = smzhWallpaperSettingsActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to the first four actions in order. Any other kind, negative values
        // included, runs requestPreviewAction.
        switch (this.kind) {
            case 0:
                return SmzhWallpaperSettingsActivity.showPreviewContentAction(this.activity);
            case 1:
                return SmzhWallpaperSettingsActivity.openPreviewAction(this.activity);
            case 2:
                return SmzhWallpaperSettingsActivity.finishSettingsAction(this.activity);
            case 3:
                return SmzhWallpaperSettingsActivity.rebuildAction(this.activity);
            default:
                return SmzhWallpaperSettingsActivity.requestPreviewAction(this.activity);
        }
    }
}
