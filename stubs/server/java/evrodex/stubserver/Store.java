/*
 * Stand-in for the app's web service (stubs/server): the data, in memory, seeded from seed.json.
 */
package evrodex.stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every top-level array of seed.json is a table of records (JSONObjects, keyed as the replies
 * name the fields); every top-level object (e.g. "config") is kept as one record. A value
 * {"daysAgo": N, "at": "HH:mm"} anywhere becomes epoch milliseconds of that day at load, so all
 * dates in memory are longs. Each load is a fresh copy.
 */
public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, List<JSONObject>> moTables = new LinkedHashMap<>();
    private final Map<String, JSONObject> moObjects = new LinkedHashMap<>();

    public static Store load(Path aoSeed) throws IOException {
        try {
            JSONObject loSeed = new JSONObject(new String(Files.readAllBytes(aoSeed), StandardCharsets.UTF_8));
            Store loStore = new Store();
            Iterator<String> loKeys = loSeed.keys();
            while (loKeys.hasNext()) {
                String lsKey = loKeys.next();
                Object loValue = resolveDates(loSeed.get(lsKey));
                if (loValue instanceof JSONArray) {
                    List<JSONObject> laRows = loStore.table(lsKey);
                    for (int i = 0; i < ((JSONArray) loValue).length(); i++) {
                        laRows.add(((JSONArray) loValue).getJSONObject(i));
                    }
                } else if (loValue instanceof JSONObject) {
                    loStore.moObjects.put(lsKey, (JSONObject) loValue);
                }
            }
            return loStore;
        } catch (org.json.JSONException e) {
            throw new IOException("Bad seed file " + aoSeed + ": " + e.getMessage(), e);
        }
    }

    private static Object resolveDates(Object aoValue) throws org.json.JSONException {
        if (aoValue instanceof JSONObject) {
            JSONObject loObject = (JSONObject) aoValue;
            if (loObject.has("daysAgo")) {
                return Dates.daysAgo(loObject.getInt("daysAgo"), loObject.optString("at", ""));
            }
            List<String> laKeys = new ArrayList<>();
            Iterator<String> loKeys = loObject.keys();
            while (loKeys.hasNext()) {
                laKeys.add(loKeys.next());
            }
            for (String lsKey : laKeys) {
                loObject.put(lsKey, resolveDates(loObject.get(lsKey)));
            }
        } else if (aoValue instanceof JSONArray) {
            JSONArray laArray = (JSONArray) aoValue;
            for (int i = 0; i < laArray.length(); i++) {
                laArray.put(i, resolveDates(laArray.get(i)));
            }
        }
        return aoValue;
    }

    // ---- tables and records -------------------------------------------------------------

    /** The table's live list (created empty when the seed has none); add or remove to change the data. */
    public List<JSONObject> table(String asName) {
        List<JSONObject> laRows = moTables.get(asName);
        if (laRows == null) {
            laRows = new ArrayList<>();
            moTables.put(asName, laRows);
        }
        return laRows;
    }

    /** A top-level object of the seed (e.g. "config"); empty when absent. */
    public JSONObject object(String asName) {
        JSONObject loObject = moObjects.get(asName);
        return loObject == null ? new JSONObject() : loObject;
    }

    /** First record of the table whose asKey equals alId; null if none (or alId is 0). */
    public JSONObject find(String asTable, String asKey, long alId) {
        if (alId == 0) {
            return null;
        }
        for (JSONObject loRow : table(asTable)) {
            if (loRow.optLong(asKey) == alId) {
                return loRow;
            }
        }
        return null;
    }

    /** asNameKey of the record found by find(); "" if none. */
    public String nameOf(String asTable, String asKey, long alId, String asNameKey) {
        JSONObject loRow = find(asTable, asKey, alId);
        return loRow == null ? "" : str(loRow, asNameKey);
    }

    /** One more than the largest asKey in the table. */
    public int nextId(String asTable, String asKey) {
        int liMax = 0;
        for (JSONObject loRow : table(asTable)) {
            liMax = Math.max(liMax, loRow.optInt(asKey));
        }
        return liMax + 1;
    }

    /** Text of a field; "" when missing or null. */
    public static String str(JSONObject aoRow, String asKey) {
        return aoRow.isNull(asKey) ? "" : aoRow.optString(asKey);
    }

    /** A deep copy, to build a reply row without changing the record. */
    public static JSONObject copy(JSONObject aoRow) {
        try {
            return new JSONObject(aoRow.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Case-insensitive "contains"; an empty needle matches everything. */
    public static boolean contains(String asHaystack, String asNeedle) {
        return asNeedle == null || asNeedle.isEmpty() || (asHaystack != null && asHaystack.toLowerCase().contains(asNeedle.toLowerCase()));
    }

    // ---- users and sessions -----------------------------------------------------------

    public JSONObject user(int aiUserId) {
        return find("users", "User_Id", aiUserId);
    }

    public JSONObject userByToken(String asToken) {
        if (asToken == null || asToken.isEmpty()) {
            return null;
        }
        for (JSONObject loUser : table("users")) {
            if (asToken.equals(loUser.optString("Token", null))) {
                return loUser;
            }
        }
        return null;
    }

    /** Gives the user a fresh token; the previous one goes stale. */
    public String newToken(JSONObject aoUser) {
        String lsToken = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        Reply.put(aoUser, "Token", lsToken);
        return lsToken;
    }

    /** The user's id with the ids of the users under them (Under_User_Ids), followed down. */
    public Set<Integer> team(JSONObject aoUser) {
        Set<Integer> laIds = new LinkedHashSet<>();
        List<JSONObject> laTodo = new ArrayList<>();
        laTodo.add(aoUser);
        while (!laTodo.isEmpty()) {
            JSONObject loUser = laTodo.remove(0);
            if (loUser == null || !laIds.add(loUser.optInt("User_Id"))) {
                continue;
            }
            JSONArray laUnder = loUser.optJSONArray("Under_User_Ids");
            for (int i = 0; laUnder != null && i < laUnder.length(); i++) {
                laTodo.add(user(laUnder.optInt(i)));
            }
        }
        return laIds;
    }

    // ---- who a transaction belongs to -------------------------------------------------

    /** Supplier_Group_ID, or the group of the record's supplier ledger (Supplier_Ledger_ID). */
    public int supplierGroupOf(JSONObject aoRow) {
        if (aoRow.has("Supplier_Group_ID")) {
            return aoRow.optInt("Supplier_Group_ID");
        }
        JSONObject loLedger = find("ledgers", "Ledger_ID", aoRow.optInt("Supplier_Ledger_ID"));
        return loLedger == null ? 0 : loLedger.optInt("Ledger_Group_ID");
    }

    /** Customer_Group_ID, or the group of the record's customer ledger (Customer_Ledger_ID). */
    public int customerGroupOf(JSONObject aoRow) {
        if (aoRow.has("Customer_Group_ID")) {
            return aoRow.optInt("Customer_Group_ID");
        }
        JSONObject loLedger = find("ledgers", "Ledger_ID", aoRow.optInt("Customer_Ledger_ID"));
        return loLedger == null ? 0 : loLedger.optInt("Ledger_Group_ID");
    }

    /** The purchaser (user) managing the record: Managed_By_Id of its supplier group. */
    public int managerOf(JSONObject aoRow) {
        JSONObject loGroup = find("ledgerGroups", "Ledger_Group_ID", supplierGroupOf(aoRow));
        return loGroup == null ? 0 : loGroup.optInt("Managed_By_Id");
    }

    /**
     * Whether the user may see the record: a customer-group user (type 1) its group's records, a
     * supplier-group user (type 2) its group's, a purchaser (code P) those managed by their team,
     * an admin all.
     */
    public boolean visibleTo(JSONObject aoUser, JSONObject aoRow) {
        switch (aoUser.optInt("Account_Type_Id")) {
            case 1:
                return customerGroupOf(aoRow) == aoUser.optInt("Ledger_Group_ID");
            case 2:
                return supplierGroupOf(aoRow) == aoUser.optInt("Ledger_Group_ID");
            default:
                return !"P".equals(str(aoUser, "Code")) || team(aoUser).contains(managerOf(aoRow));
        }
    }

    /** The request filters: each id above 0 must match (0 = all). */
    public boolean matches(JSONObject aoRow, int aiCompanyId, int aiSupplierGroupId, int aiCustomerGroupId, int aiManagedById) {
        return (aiCompanyId <= 0 || aoRow.optInt("Company_ID") == aiCompanyId)
                && (aiSupplierGroupId <= 0 || supplierGroupOf(aoRow) == aiSupplierGroupId)
                && (aiCustomerGroupId <= 0 || customerGroupOf(aoRow) == aiCustomerGroupId)
                && (aiManagedById <= 0 || managerOf(aoRow) == aiManagedById);
    }

    // ---- notifications ------------------------------------------------------------------

    /** Adds an unread notification for a user and returns it. */
    public JSONObject notify(int aiToUserId, int aiFromUserId, String asTitle, String asDescription, String asPrimaryKey) {
        JSONObject loRow = new JSONObject();
        Reply.put(loRow, "Id", nextId("notifications", "Id"));
        Reply.put(loRow, "To_User_Id", aiToUserId);
        Reply.put(loRow, "From_User_Id", aiFromUserId);
        Reply.put(loRow, "Title", asTitle);
        Reply.put(loRow, "Description", asDescription);
        Reply.put(loRow, "Primary_Key", asPrimaryKey == null ? "" : asPrimaryKey);
        Reply.put(loRow, "Create_DateTime", System.currentTimeMillis());
        Reply.put(loRow, "Is_Read", false);
        table("notifications").add(loRow);
        return loRow;
    }

    /**
     * Tells everyone concerned with an order what happened to it ("Purchase Order" notification
     * whose Primary_Key is orderKey): its supplier-group and customer-group users, admins and the
     * purchasers whose team manages it; not the actor.
     */
    public void notifyOrder(JSONObject aoOrder, int aiActorUserId, String asDescription) {
        for (JSONObject loUser : table("users")) {
            int liId = loUser.optInt("User_Id");
            if (liId != aiActorUserId && loUser.optBoolean("IsActive", true) && visibleTo(loUser, aoOrder)) {
                notify(liId, aiActorUserId, "Purchase Order", asDescription, orderKey(aoOrder));
            }
        }
    }

    /** "Year-CompanyId-LocationId-BookCode-OrderNo", as OrdersFragment.newInstance splits it. */
    public static String orderKey(JSONObject aoOrder) {
        return aoOrder.optInt("Year_ID") + "-" + aoOrder.optInt("Company_ID") + "-" + aoOrder.optInt("Location_ID")
                + "-" + str(aoOrder, "Book_Code") + "-" + aoOrder.optInt("OrderNo");
    }
}
