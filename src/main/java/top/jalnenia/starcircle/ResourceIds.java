/*
 * Groups integer resource ids into nested holder classes by kind: color, drawable, font, id,
 * layout, mipmap, string and xml. Within each nested class the fields are listed in name order,
 * and their values rise in that same order. The eight classes cover separate, non-overlapping
 * number ranges that climb from color up to xml. Every class here has a private constructor, so
 * only the static fields are ever used.
 */
package top.jalnenia.starcircle;

/**
 * The fields are static but not final, so javac does not fold their values into callers and they
 * cannot serve as switch case labels; each use reads the field at run time.
 */
public final class ResourceIds {
    private ResourceIds() {}

    /**
     * Colour ids span 2130903048 to 2130903077, and each day or night variant directly follows its
     * base name, as in widget_text 2130903075, widget_text_day 2130903076 and widget_text_night
     * 2130903077.
     */
    public static final class color {
        /**
         * The jump from this value to 2130903053 for widget_bg shows that values are not
         * consecutive across a group, so an id cannot be found by counting fields.
         */
        public static int colorOnBackground = 2130903048;
        /**
         * color.widget_bg and drawable.widget_bg share a name but not a value, 2130903053 against
         * 2131034189, so a reference must say which nested class it means; widget_bg_night is the
         * same.
         */
        public static int widget_bg = 2130903053;
        public static int widget_bg_day = 2130903054;
        public static int widget_bg_night = 2130903055;
        /**
         * The nine a/b gradient pairs are consecutive, so pair n has a = 2130903056 + 2n and b one
         * above it; for n = 3 that gives 2130903062 and 2130903063.
         */
        public static int widget_gradient_0_a = 2130903056;
        public static int widget_gradient_0_b = 2130903057;
        public static int widget_gradient_1_a = 2130903058;
        public static int widget_gradient_1_b = 2130903059;
        public static int widget_gradient_2_a = 2130903060;
        public static int widget_gradient_2_b = 2130903061;
        public static int widget_gradient_3_a = 2130903062;
        public static int widget_gradient_3_b = 2130903063;
        public static int widget_gradient_4_a = 2130903064;
        public static int widget_gradient_4_b = 2130903065;
        public static int widget_gradient_5_a = 2130903066;
        public static int widget_gradient_5_b = 2130903067;
        public static int widget_gradient_6_a = 2130903068;
        public static int widget_gradient_6_b = 2130903069;
        public static int widget_gradient_7_a = 2130903070;
        public static int widget_gradient_7_b = 2130903071;
        public static int widget_gradient_8_a = 2130903072;
        public static int widget_gradient_8_b = 2130903073;
        public static int widget_subtext = 2130903074;
        public static int widget_text = 2130903075;
        public static int widget_text_day = 2130903076;
        public static int widget_text_night = 2130903077;

        private color() {}
    }

    /**
     * Drawable ids run from 2131034113 to 2131034190, with gaps such as the one between
     * clock_bg_05 at 2131034121 and ic_launcher_background at 2131034128.
     */
    public static final class drawable {
        public static int app_logo = 2131034113;
        public static int app_logo_circle = 2131034114;
        public static int big_arrow_1 = 2131034115;
        public static int big_arrow_2 = 2131034116;
        public static int clock_bg_01 = 2131034117;
        public static int clock_bg_02 = 2131034118;
        public static int clock_bg_03 = 2131034119;
        public static int clock_bg_04 = 2131034120;
        public static int clock_bg_05 = 2131034121;
        public static int ic_launcher_background = 2131034128;
        public static int ic_launcher_foreground = 2131034129;
        public static int rounded_bottom_bg = 2131034143;
        public static int rounded_top_image = 2131034144;
        public static int small_arrow_1 = 2131034145;
        public static int small_arrow_2 = 2131034146;
        public static int smzh_wallpaper_thumbnail = 2131034147;
        public static int spinner_background = 2131034148;
        public static int top_fade_day = 2131034149;
        public static int top_fade_night = 2131034150;
        /**
         * Thirteen consecutive values, from 2131034151 to 2131034163, cover the day, evening,
         * morning and night sets, three layers each plus a night moon.
         */
        public static int wallpaper_09e_day_base = 2131034151;
        public static int wallpaper_09e_day_clouds = 2131034152;
        public static int wallpaper_09e_day_village = 2131034153;
        public static int wallpaper_09e_evening_base = 2131034154;
        public static int wallpaper_09e_evening_clouds = 2131034155;
        public static int wallpaper_09e_evening_village = 2131034156;
        public static int wallpaper_09e_morning_base = 2131034157;
        public static int wallpaper_09e_morning_clouds = 2131034158;
        public static int wallpaper_09e_morning_village = 2131034159;
        public static int wallpaper_09e_night_base = 2131034160;
        public static int wallpaper_09e_night_clouds = 2131034161;
        public static int wallpaper_09e_night_moon = 2131034162;
        public static int wallpaper_09e_night_village = 2131034163;
        public static int wallpaper_month_09_day = 2131034164;
        public static int wallpaper_month_09_evening = 2131034165;
        public static int wallpaper_month_09_morning = 2131034166;
        public static int wallpaper_month_09_night = 2131034167;
        public static int widget1 = 2131034168;
        public static int widget2 = 2131034169;
        public static int widget3 = 2131034170;
        /**
         * Its value, 2131034171, differs from id.widget_2_bottom at 2131165281, so the same name
         * holds two ids of different kinds.
         */
        public static int widget_2_bottom = 2131034171;
        /**
         * The nine hour drawables are consecutive, so hour n is 2131034172 + n; hour 5 gives
         * 2131034177.
         */
        public static int widget_2_hour_0 = 2131034172;
        public static int widget_2_hour_1 = 2131034173;
        public static int widget_2_hour_2 = 2131034174;
        public static int widget_2_hour_3 = 2131034175;
        public static int widget_2_hour_4 = 2131034176;
        public static int widget_2_hour_5 = 2131034177;
        public static int widget_2_hour_6 = 2131034178;
        public static int widget_2_hour_7 = 2131034179;
        public static int widget_2_hour_8 = 2131034180;
        /**
         * Bottom masks 1 to 4 take 2131034181 to 2131034184, and the top masks follow at
         * 2131034185 to 2131034188.
         */
        public static int widget_2_rounded_bottom_mask_1 = 2131034181;
        public static int widget_2_rounded_bottom_mask_2 = 2131034182;
        public static int widget_2_rounded_bottom_mask_3 = 2131034183;
        public static int widget_2_rounded_bottom_mask_4 = 2131034184;
        public static int widget_2_rounded_top_mask_1 = 2131034185;
        public static int widget_2_rounded_top_mask_2 = 2131034186;
        public static int widget_2_rounded_top_mask_3 = 2131034187;
        public static int widget_2_rounded_top_mask_4 = 2131034188;
        public static int widget_bg = 2131034189;
        public static int widget_bg_night = 2131034190;

        private drawable() {}
    }

    /**
     * Eight font ids fill 2131099648 to 2131099655 with no gap.
     */
    public static final class font {
        public static int baby_happy_font = 2131099648;
        public static int baby_happy_kv = 2131099649;
        public static int bighome = 2131099650;
        public static int bighome_font = 2131099651;
        public static int click_clock = 2131099652;
        public static int click_clock_font = 2131099653;
        public static int forge_garage = 2131099654;
        public static int forge_garage_font = 2131099655;

        private font() {}
    }

    /**
     * View ids range from 2131165240 to 2131165288 with gaps, such as ivClock at 2131165240
     * followed by lvDetails at 2131165243.
     */
    public static final class id {
        public static int ivClock = 2131165240;
        public static int lvDetails = 2131165243;
        public static int main_image = 2131165244;
        public static int tvDate = 2131165270;
        public static int tvSubtitle = 2131165271;
        public static int tvTime = 2131165272;
        public static int tvTitle = 2131165273;
        public static int tvWeekDescription = 2131165274;
        public static int tvWeekGodName = 2131165275;
        public static int widget_2_bottom = 2131165281;
        public static int widget_2_bottom_bg = 2131165282;
        public static int widget_2_top = 2131165283;
        public static int widget_2_top_bg = 2131165284;
        public static int widget_background = 2131165285;
        public static int widget_item_root = 2131165286;
        public static int widget_root = 2131165287;
        public static int widget_root_alt = 2131165288;

        private id() {}
    }

    /**
     * Seven layout ids occupy 2131296265 to 2131296271 without gaps.
     */
    public static final class layout {
        public static int spinner_dropdown_item = 2131296265;
        public static int spinner_item = 2131296266;
        public static int spinner_selected_item = 2131296267;
        public static int widget_2_smzh = 2131296268;
        public static int widget_3_smzh = 2131296269;
        public static int widget_list_item = 2131296270;
        public static int widget_smzh = 2131296271;

        private layout() {}
    }

    /**
     * Two adjacent ids, 2131361792 and 2131361793.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131361792;
        public static int ic_launcher_round = 2131361793;

        private mipmap() {}
    }

    /**
     * app_name at 2131427329 sits far below wallpaper_description at 2131427417, while the five
     * fields after it are consecutive.
     */
    public static final class string {
        public static int app_name = 2131427329;
        public static int wallpaper_description = 2131427417;
        public static int wallpaper_name = 2131427418;
        public static int widget_description_1 = 2131427419;
        public static int widget_description_2 = 2131427420;
        public static int widget_description_3 = 2131427421;

        private string() {}
    }

    /**
     * Four consecutive ids, from 2131623936 to 2131623939.
     */
    public static final class xml {
        public static int smzh_live_wallpaper = 2131623936;
        public static int widget_smzh_1_info = 2131623937;
        public static int widget_smzh_2_info = 2131623938;
        public static int widget_smzh_3_info = 2131623939;

        private xml() {}
    }
}
