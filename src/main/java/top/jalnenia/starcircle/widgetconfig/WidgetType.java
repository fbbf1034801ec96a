/*
 * Lists three widget kinds, whose ordinals run from 0 to 2 in declared order.
 */
package top.jalnenia.starcircle.widgetconfig;

public enum WidgetType {
    Widget1,
    Widget2,
    Widget3;
}
