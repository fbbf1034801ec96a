package top.jalnenia.starcircle.wallpaper;

import kotlin.NoWhenBranchMatchedException;

import top.jalnenia.starcircle.i18n.AppLanguage;
import top.jalnenia.starcircle.i18n.AppStringNames;
import top.jalnenia.starcircle.i18n.Names;
import top.jalnenia.starcircle.i18n.WallpaperStringNames;

public final class SmzhWallpaperSettingsActivityKt {
    public static final String access$label(WallpaperBackgroundMode backgroundMode, AppLanguage language) {
        return label(backgroundMode, language);
    }

    /**
     * Every background mode must have a case here; an unmatched value reaches the default and
     * throws rather than returning an empty label.
     */
    public static final String label(WallpaperBackgroundMode backgroundMode, AppLanguage language) {
        Names n;
        switch (backgroundMode) {
            case Day:
                n = WallpaperStringNames.INSTANCE.getBackgroundModeDay();
                break;
            case Auto:
                n = WallpaperStringNames.INSTANCE.getBackgroundModeAuto();
                break;
            case Morning:
                n = WallpaperStringNames.INSTANCE.getBackgroundModeMorning();
                break;
            case Evening:
                n = WallpaperStringNames.INSTANCE.getBackgroundModeEvening();
                break;
            case Night:
                n = WallpaperStringNames.INSTANCE.getBackgroundModeNight();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return n.byLanguage(language);
    }

    public static final String access$label(WallpaperClockExtraLine line, AppLanguage language) {
        return label(line, language);
    }

    public static final String access$label(WallpaperInfoItem infoItem, AppLanguage language) {
        return label(infoItem, language);
    }

    /**
     * Element, Chertog and Tree reuse shared app strings while the other items use wallpaper
     * strings; adding an item requires a case here or label throws.
     */
    public final static String label(WallpaperInfoItem infoItem, AppLanguage language) {
        Names n;
        switch (infoItem) {
            case Element:
                n = AppStringNames.INSTANCE.getElement();
                break;
            case MonthDescription:
                n = WallpaperStringNames.INSTANCE.getInfoItemMonthDescription();
                break;
            case Chertog:
                n = AppStringNames.INSTANCE.getChertog();
                break;
            case ChertogGod:
                n = WallpaperStringNames.INSTANCE.getInfoItemChertogGod();
                break;
            case Tree:
                n = AppStringNames.INSTANCE.getTree();
                break;
            case DayGod:
                n = WallpaperStringNames.INSTANCE.getInfoItemDayGod();
                break;
            case DayDescription:
                n = WallpaperStringNames.INSTANCE.getInfoItemDayDescription();
                break;
            case HourDescription:
                n = WallpaperStringNames.INSTANCE.getInfoItemHourDescription();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return n.byLanguage(language);
    }

    /**
     * None also has a label, so it can be listed as a choice like the other extra lines.
     */
    public final static String label(WallpaperClockExtraLine line, AppLanguage language) {
        Names n;
        switch (line) {
            case None:
                n = WallpaperStringNames.INSTANCE.getClockExtraNone();
                break;
            case SmzhHourName:
                n = WallpaperStringNames.INSTANCE.getClockExtraSmzhHourName();
                break;
            case SmzhDayGod:
                n = WallpaperStringNames.INSTANCE.getClockExtraSmzhDayGod();
                break;
            case SmzhDayDescription:
                n = WallpaperStringNames.INSTANCE.getClockExtraSmzhDayDescription();
                break;
            case SmzhTimeOfDay:
                n = WallpaperStringNames.INSTANCE.getClockExtraSmzhTimeOfDay();
                break;
            case GregorianDate:
                n = WallpaperStringNames.INSTANCE.getClockExtraGregorianDate();
                break;
            case GregorianTime:
                n = WallpaperStringNames.INSTANCE.getClockExtraGregorianTime();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return n.byLanguage(language);
    }
}
