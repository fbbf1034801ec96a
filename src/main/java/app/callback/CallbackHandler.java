/*
 * Declares a callback that turns an invocation, a response and a session into a result object.
 */
package app.callback;

import response.Response;

import session.Session;

import invocation.Invocation;
import invocation.Callback;

public interface CallbackHandler extends Callback {
  Object handle(Invocation invocation, Response res, Session session);
}
