/*
 * Stand-in for the app's web service (stubs/server): the lookups (masters) the pickers and
 * auto-complete fields search.
 */
package evrodex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetAllSupplierGroup, GetAllCustomerGroup, GetAllSupplier, GetAllCustomer, GetAllTransport,
 * GetAllBroker, GetItemTypeName, GetItemNameByLedgerGroup, GetAllUser. Each needs the caller's
 * Token and filters by the search text ("SName", or "Search" for items) and the group sent
 * (Ledger_Group_ID, 0 or less = all). A customer-group user sees only their own customer group,
 * a supplier-group user their own supplier group, a purchaser the supplier groups their team
 * manages (as Store.visibleTo does for orders).
 */
public final class MasterOps implements Area {
    private static final int SUPPLIER = 2;
    private static final int CUSTOMER = 1;

    @Override
    public void register(StubServer aoServer) {
        aoServer.op("GetAllSupplierGroup", c -> groups(c, SUPPLIER));
        aoServer.op("GetAllCustomerGroup", c -> groups(c, CUSTOMER));
        aoServer.op("GetAllSupplier", c -> ledgers(c, SUPPLIER));
        aoServer.op("GetAllCustomer", c -> ledgers(c, CUSTOMER));
        aoServer.op("GetAllTransport", MasterOps::transports);
        aoServer.op("GetAllBroker", MasterOps::brokers);
        aoServer.op("GetItemTypeName", MasterOps::itemTypes);
        aoServer.op("GetItemNameByLedgerGroup", MasterOps::items);
        aoServer.op("GetAllUser", MasterOps::users);
    }

    /** Whether the user may pick the ledger group (see the class comment). */
    static boolean groupVisible(Store aoStore, JSONObject aoUser, JSONObject aoGroup) {
        int liType = aoGroup.optInt("Account_Type_ID");
        int liUserType = aoUser.optInt("Account_Type_Id");
        if (liUserType == liType) {
            return aoGroup.optInt("Ledger_Group_ID") == aoUser.optInt("Ledger_Group_ID");
        }
        return liType != SUPPLIER || liUserType != 0 || !"P".equals(Store.str(aoUser, "Code"))
                || aoStore.team(aoUser).contains(aoGroup.optInt("Managed_By_Id"));
    }

    /** Token, Ledger_Group_ID, SName: the groups of that account type whose name or short name holds the text. */
    static JSONObject groups(Call aoCall, int aiType) {
        JSONObject loUser = aoCall.user();
        String lsSearch = aoCall.s("SName");
        int liGroupId = aoCall.i("Ledger_Group_ID");
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loGroup : aoCall.store.table("ledgerGroups")) {
            if (loGroup.optInt("Account_Type_ID") != aiType || (liGroupId > 0 && loGroup.optInt("Ledger_Group_ID") != liGroupId)
                    || !groupVisible(aoCall.store, loUser, loGroup)
                    || !(Store.contains(Store.str(loGroup, "Group_Name"), lsSearch) || Store.contains(Store.str(loGroup, "Short_Name"), lsSearch))) {
                continue;
            }
            JSONObject loRow = Store.copy(loGroup);
            Reply.put(loRow, "Transport_Name", aoCall.store.nameOf("transports", "Transport_ID", loGroup.optInt("Transport_Id"), "Transport_Name"));
            Reply.put(loRow, "Ledger_Group_Type", Store.str(loGroup, "Account_Type"));
            Reply.put(loRow, "IsActive", loGroup.optBoolean("IsActive", true));
            laRows.add(loRow);
        }
        return found(laRows);
    }

    /** Token, Ledger_Group_ID, SName: the ledgers (suppliers or customers) of that group, or of every group the user may pick. */
    static JSONObject ledgers(Call aoCall, int aiType) {
        JSONObject loUser = aoCall.user();
        String lsSearch = aoCall.s("SName");
        int liGroupId = aoCall.i("Ledger_Group_ID");
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loLedger : aoCall.store.table("ledgers")) {
            JSONObject loGroup = aoCall.store.find("ledgerGroups", "Ledger_Group_ID", loLedger.optInt("Ledger_Group_ID"));
            if (loGroup == null || loGroup.optInt("Account_Type_ID") != aiType
                    || (liGroupId > 0 && loLedger.optInt("Ledger_Group_ID") != liGroupId)
                    || !groupVisible(aoCall.store, loUser, loGroup) || !Store.contains(Store.str(loLedger, "Ledger_Name"), lsSearch)) {
                continue;
            }
            JSONObject loRow = Store.copy(loLedger);
            Reply.put(loRow, "Group_Name", Store.str(loGroup, "Group_Name"));
            Reply.put(loRow, "IsActive", loLedger.optBoolean("IsActive", true));
            laRows.add(loRow);
        }
        return found(laRows);
    }

    /** Token, SName: transports whose name holds the text. */
    static JSONObject transports(Call aoCall) {
        aoCall.user();
        return found(search(aoCall.store.table("transports"), "Transport_Name", aoCall.s("SName")));
    }

    /** Token, SName: brokers (agents) whose name holds the text. */
    static JSONObject brokers(Call aoCall) {
        aoCall.user();
        return found(search(aoCall.store.table("brokers"), "Aagent_Name", aoCall.s("SName")));
    }

    /** Token, SName: item types whose name holds the text. */
    static JSONObject itemTypes(Call aoCall) {
        aoCall.user();
        return found(search(aoCall.store.table("itemTypes"), "Item_Type", aoCall.s("SName")));
    }

    /** Status 1 with the rows; the message says when there are none (the app then shows it). */
    static JSONObject found(List<JSONObject> aaRows) {
        return Reply.ok(aaRows.isEmpty() ? "No records found." : "Success", aaRows);
    }

    /** Copies of the rows whose asKey holds the text. */
    private static List<JSONObject> search(List<JSONObject> aaRows, String asKey, String asSearch) {
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loRow : aaRows) {
            if (Store.contains(Store.str(loRow, asKey), asSearch)) {
                JSONObject loCopy = Store.copy(loRow);
                Reply.put(loCopy, "IsActive", loRow.optBoolean("IsActive", true));
                laRows.add(loCopy);
            }
        }
        return laRows;
    }

    /**
     * Token, Ledger_Group_ID (the supplier group selling them; 0 or less = all), Search: items whose
     * name or quality holds the text, with their type's name and tax rates.
     */
    static JSONObject items(Call aoCall) {
        aoCall.user();
        String lsSearch = aoCall.s("Search");
        int liGroupId = aoCall.i("Ledger_Group_ID");
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loItem : aoCall.store.table("items")) {
            if ((liGroupId > 0 && loItem.optInt("Ledger_Group_ID") != liGroupId)
                    || !(Store.contains(Store.str(loItem, "Item_Name"), lsSearch) || Store.contains(Store.str(loItem, "Quality"), lsSearch))) {
                continue;
            }
            JSONObject loType = aoCall.store.find("itemTypes", "Item_Type_ID", loItem.optInt("Item_Type_ID"));
            JSONObject loRow = Store.copy(loItem);
            Reply.put(loRow, "Item_Type", loType == null ? "" : Store.str(loType, "Item_Type"));
            for (String lsRate : new String[]{"CGST_Rate", "SGST_Rate", "IGST_Rate"}) {
                Reply.put(loRow, lsRate, loType == null ? 0 : loType.optDouble(lsRate, 0));
            }
            Reply.put(loRow, "Item_Cut", loItem.optDouble("Cut", 0));
            laRows.add(loRow);
        }
        return Reply.ok(laRows.isEmpty() ? "No items found." : "Success", laRows);
    }

    /**
     * Token, Ledger_Group_ID: the purchasers a "managed by" filter can name. Staff get the active
     * purchasers of their team; a customer- or supplier-group user (whose own group counts, not the
     * id sent) the purchasers managing their supplier group or the supplier groups of their
     * customer group's orders.
     */
    static JSONObject users(Call aoCall) throws JSONException {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        int liGroupId = loUser.optInt("Account_Type_Id") == 0 ? aoCall.i("Ledger_Group_ID") : loUser.optInt("Ledger_Group_ID");
        Set<Integer> laIds = new LinkedHashSet<>();
        if (liGroupId <= 0) {
            laIds.addAll(loStore.team(loUser));
        } else {
            JSONObject loGroup = loStore.find("ledgerGroups", "Ledger_Group_ID", liGroupId);
            if (loGroup != null && loGroup.optInt("Account_Type_ID") == SUPPLIER) {
                laIds.add(loGroup.optInt("Managed_By_Id"));
            }
            for (JSONObject loOrder : loStore.table("purchaseOrders")) {
                if (loStore.customerGroupOf(loOrder) == liGroupId) {
                    laIds.add(loStore.managerOf(loOrder));
                }
            }
        }
        List<JSONObject> laRows = new ArrayList<>();
        for (int liId : laIds) {
            JSONObject loMember = loStore.user(liId);
            if (loMember != null && loMember.optBoolean("IsActive", true) && loMember.optInt("Account_Type_Id") == 0
                    && "P".equals(Store.str(loMember, "Code"))) {
                JSONObject loRow = HomeOps.publicUser(loMember);
                Reply.put(loRow, "Account_Type_ID", loMember.optInt("Account_Type_Id"));
                laRows.add(loRow);
            }
        }
        return Reply.ok(laRows.isEmpty() ? "No users found." : "Success", laRows);
    }
}
