/*
 * Stand-in for the app's web service (stubs/server): one request as an operation sees it.
 */
package evrodex.stubserver;

import org.json.JSONObject;

/** The request body, the data and the server, with readers that treat a missing or null key as 0 / "". */
public final class Call {
    /** Thrown by user() for an unknown or stale token; the server answers Status 2. */
    public static final class Expired extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Expired() {
            super("Session expired");
        }
    }

    public final String method;
    public final JSONObject body;
    public final Store store;
    public final StubServer server;

    Call(String asMethod, JSONObject aoBody, Store aoStore, StubServer aoServer) {
        method = asMethod;
        body = aoBody;
        store = aoStore;
        server = aoServer;
    }

    /** The user whose current token is the request's "Token"; else throws Expired. */
    public JSONObject user() {
        return user("Token");
    }

    /** As user(), reading the token from another top-level key. */
    public JSONObject user(String asTokenKey) {
        return userWithToken(s(asTokenKey));
    }

    /** The user whose current token is asToken (e.g. PurchaseOrderMaster's "App_Token"); else throws Expired. */
    public JSONObject userWithToken(String asToken) {
        JSONObject loUser = store.userByToken(asToken);
        if (loUser == null) {
            throw new Expired();
        }
        return loUser;
    }

    public int i(String asKey) {
        return body.optInt(asKey);
    }

    public boolean b(String asKey) {
        return body.optBoolean(asKey);
    }

    public double d(String asKey) {
        double ldValue = body.optDouble(asKey);
        return Double.isNaN(ldValue) ? 0 : ldValue;
    }

    /** Trimmed text; "" for a missing key or JSON null. */
    public String s(String asKey) {
        return body.isNull(asKey) ? "" : body.optString(asKey).trim();
    }

    /** A date sent in any form Dates.parse reads; null when empty. */
    public Long date(String asKey) {
        return Dates.parse(s(asKey));
    }
}
