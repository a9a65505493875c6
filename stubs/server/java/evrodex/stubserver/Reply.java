/*
 * Stand-in for the app's web service (stubs/server): reply envelopes.
 */
package evrodex.stubserver;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/** Builds {"Status":1|0|2,"Message":...,"Data":...} as the app's managers read it. */
public final class Reply {
    private Reply() {
    }

    /** Status 1; aoData (a JSONObject, JSONArray or collection of records) goes under "Data". */
    public static JSONObject ok(String asMessage, Object aoData) {
        JSONObject loReply = envelope(1, asMessage);
        if (aoData instanceof Collection) {
            aoData = list((Collection<?>) aoData);
        }
        if (aoData != null) {
            put(loReply, "Data", aoData);
        }
        return loReply;
    }

    public static JSONObject ok(String asMessage) {
        return envelope(1, asMessage);
    }

    /** Status 0: the request was refused; the app shows the message. */
    public static JSONObject fail(String asMessage) {
        return envelope(0, asMessage);
    }

    /** Status 2: session expired, the app logs out. */
    public static JSONObject expired() {
        return envelope(2, "Session expired. Please login again.");
    }

    public static JSONArray list(Collection<?> aoRows) {
        JSONArray laRows = new JSONArray();
        for (Object loRow : aoRows) {
            laRows.put(loRow);
        }
        return laRows;
    }

    /** JSONObject.put without the checked exception. */
    public static JSONObject put(JSONObject aoObject, String asKey, Object aoValue) {
        try {
            return aoObject.put(asKey, aoValue == null ? JSONObject.NULL : aoValue);
        } catch (Exception e) {
            throw new IllegalArgumentException(asKey, e);
        }
    }

    private static JSONObject envelope(int aiStatus, String asMessage) {
        JSONObject loReply = new JSONObject();
        put(loReply, "Status", aiStatus);
        put(loReply, "Message", asMessage);
        return loReply;
    }
}
