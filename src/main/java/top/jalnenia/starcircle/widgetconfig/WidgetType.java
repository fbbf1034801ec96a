package top.jalnenia.starcircle.widgetconfig;

import F1.y_2;

public enum WidgetType {
    Widget1,
    Widget2,
    Widget3;

    /**
     * Built once from values(), so it follows the declaration order.
     */
    private static final c2.a_2 $ENTRIES = y_2.A(values());

    public static c2.a_2 getEntries() {
        return $ENTRIES;
    }
}
