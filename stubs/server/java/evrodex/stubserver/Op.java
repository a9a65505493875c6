/*
 * Stand-in for the app's web service (stubs/server): one service operation.
 */
package evrodex.stubserver;

import org.json.JSONObject;

/** Answers one operation: reads the request from the call and returns the reply envelope. */
public interface Op {
    JSONObject handle(Call aoCall) throws Exception;
}
