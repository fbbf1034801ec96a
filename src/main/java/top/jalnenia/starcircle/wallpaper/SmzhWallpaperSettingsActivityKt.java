/*
 * Resolves display labels for three wallpaper setting enums. Each overload maps an enum constant
 * to a Names entry, then asks that entry for the text in the requested language. Most entries come
 * from WallpaperStringNames, but Element, Chertog and Tree come from AppStringNames. A constant
 * with no case falls to the default and throws, so each new constant needs both a case and a Names
 * entry.
 */
package top.jalnenia.starcircle.wallpaper;

import kotlin.NoWhenBranchMatchedException;

import top.jalnenia.starcircle.i18n.AppLanguage;
import top.jalnenia.starcircle.i18n.AppStringNames;
import top.jalnenia.starcircle.i18n.Names;
import top.jalnenia.starcircle.i18n.WallpaperStringNames;

public final class SmzhWallpaperSettingsActivityKt {
    /**
     * Switching on a null mode throws NullPointerException before any lookup happens.
     */
    public static final String label(WallpaperBackgroundMode backgroundMode, AppLanguage language) {
        Names names;
        switch (backgroundMode) {
            case Day:
                names = WallpaperStringNames.INSTANCE.getBackgroundModeDay();
                break;
            case Auto:
                names = WallpaperStringNames.INSTANCE.getBackgroundModeAuto();
                break;
            case Morning:
                names = WallpaperStringNames.INSTANCE.getBackgroundModeMorning();
                break;
            case Evening:
                names = WallpaperStringNames.INSTANCE.getBackgroundModeEvening();
                break;
            case Night:
                names = WallpaperStringNames.INSTANCE.getBackgroundModeNight();
                break;
            // Reached only by a constant the switch does not list. It throws instead of returning
            // an empty label, so the gap is visible at once.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // This method only picks which entry to ask; the language choice happens inside
        // byLanguage.
        return names.byLanguage(language);
    }

    /**
     * A null item throws NullPointerException at the switch, the same as in the other overloads.
     */
    public final static String label(WallpaperInfoItem infoItem, AppLanguage language) {
        Names names;
        switch (infoItem) {
            // Element, Chertog and Tree read from AppStringNames rather than WallpaperStringNames,
            // so they share their Names entries with any other reader of those getters.
            case Element:
                names = AppStringNames.INSTANCE.getElement();
                break;
            case MonthDescription:
                names = WallpaperStringNames.INSTANCE.getInfoItemMonthDescription();
                break;
            case Chertog:
                names = AppStringNames.INSTANCE.getChertog();
                break;
            case ChertogGod:
                names = WallpaperStringNames.INSTANCE.getInfoItemChertogGod();
                break;
            case Tree:
                names = AppStringNames.INSTANCE.getTree();
                break;
            case DayGod:
                names = WallpaperStringNames.INSTANCE.getInfoItemDayGod();
                break;
            case DayDescription:
                names = WallpaperStringNames.INSTANCE.getInfoItemDayDescription();
                break;
            case HourDescription:
                names = WallpaperStringNames.INSTANCE.getInfoItemHourDescription();
                break;
            // Any item without a case above throws here instead of yielding a blank label.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return names.byLanguage(language);
    }

    /**
     * None also resolves to a real label rather than to null or empty text, so it can be shown
     * like any other choice.
     */
    public final static String label(WallpaperClockExtraLine line, AppLanguage language) {
        Names names;
        switch (line) {
            case None:
                names = WallpaperStringNames.INSTANCE.getClockExtraNone();
                break;
            case SmzhHourName:
                names = WallpaperStringNames.INSTANCE.getClockExtraSmzhHourName();
                break;
            case SmzhDayGod:
                names = WallpaperStringNames.INSTANCE.getClockExtraSmzhDayGod();
                break;
            case SmzhDayDescription:
                names = WallpaperStringNames.INSTANCE.getClockExtraSmzhDayDescription();
                break;
            case SmzhTimeOfDay:
                names = WallpaperStringNames.INSTANCE.getClockExtraSmzhTimeOfDay();
                break;
            case GregorianDate:
                names = WallpaperStringNames.INSTANCE.getClockExtraGregorianDate();
                break;
            case GregorianTime:
                names = WallpaperStringNames.INSTANCE.getClockExtraGregorianTime();
                break;
            // Throws for any line value the cases above do not cover.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return names.byLanguage(language);
    }
}
