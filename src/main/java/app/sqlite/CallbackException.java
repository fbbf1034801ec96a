/*
 * Unchecked exception that carries an int code together with the throwable that caused it.
 */
package app.sqlite;

import util.HashCombiner;

public final class CallbackException extends RuntimeException {

    /**
     * Holds the constructor's callbackName argument.
     */
    public final int code;
    public final Throwable cause;

    public CallbackException(int callbackName, Throwable cause) {
      super(cause);
      HashCombiner.checkParameter(callbackName, "callbackName");
      this.code = callbackName;
      this.cause = cause;
    }

    /**
     * Returns the cause stored in this class's own field.
     */
    @Override
    public final Throwable getCause() {
      return cause;
   }
}
