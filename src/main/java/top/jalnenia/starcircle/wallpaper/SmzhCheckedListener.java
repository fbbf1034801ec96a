/*
 * Routes a compound button's checked-state change to one of three static handlers in
 * SmzhWallpaperSettingsActivity, chosen by the kind given at construction. The owner is cast to a
 * different type per kind, so it must match the handler that kind selects.
 */
package top.jalnenia.starcircle.wallpaper;

import android.widget.CompoundButton;

public final class SmzhCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public SmzhCheckedListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Kinds 0 and 1 need the activity as owner. Any other kind treats the owner as an i2.c_2
        // callback and passes it to onBlockToggled.
        switch (this.kind) {
            case 0:
                SmzhWallpaperSettingsActivity.onShowDateToggled((SmzhWallpaperSettingsActivity) this.owner, compoundButton, isChecked);
                break;
            case 1:
                SmzhWallpaperSettingsActivity.onWeekdayToggled((SmzhWallpaperSettingsActivity) this.owner, compoundButton, isChecked);
                break;
            default:
                SmzhWallpaperSettingsActivity.onBlockToggled((i2.c_2) this.owner, compoundButton, isChecked);
                break;
        }
    }
}
