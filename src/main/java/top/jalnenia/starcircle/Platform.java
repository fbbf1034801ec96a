/*
 * One-method contract for a platform name, which Greeting puts in its message.
 */
package top.jalnenia.starcircle;

public interface Platform {

    String getName();

}
