/*
 * Holds widget data-exchange constants: a reload notification name, a snapshot file name, a key
 * for a stored JSON snapshot and a group suite name. The private constructor makes INSTANCE the
 * only instance.
 */
package top.jalnenia.starcircle.widget;

public final class WidgetAppGroup {
    
    public static final int $stable = 0;
    
    public static final String RELOAD_NOTIFICATION = "example.vendor.starcircle.reloadWidgets";

    public static final String SNAPSHOT_FILE_NAME = "smzh_widgets_snapshot.json";
    
    public static final String SNAPSHOT_USER_DEFAULTS_KEY = "smzh_widgets_snapshot_json";

    public static final String SUITE_NAME = "group.example.vendor.starcircle";

    public static final WidgetAppGroup INSTANCE = new WidgetAppGroup();

    private WidgetAppGroup() {
    }
}
