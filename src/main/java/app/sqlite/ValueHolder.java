/*
 * Mutable holder for one CacheSlot reference, which starts as null.
 */
package app.sqlite;

public final class ValueHolder {
  public CacheSlot value = null;
}
