/*
 * Stand-in for the app's web service (stubs/server): home screen, search, users, notifications.
 */
package evrodex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CompanyList, GetUnderUserList, Dashboard, CustomerDashboard, GlobalSearch,
 * GetUserLocationNotification, NotificationList, ReadNotification.
 */
public final class HomeOps implements Area {
    @Override
    public void register(StubServer aoServer) {
        aoServer.op("CompanyList", HomeOps::companyList);
        aoServer.op("GetUnderUserList", HomeOps::underUserList);
        aoServer.op("Dashboard", HomeOps::dashboard);
        aoServer.op("CustomerDashboard", HomeOps::customerDashboard);
        aoServer.op("GlobalSearch", HomeOps::globalSearch);
        aoServer.op("GetUserLocationNotification", HomeOps::requestLocation);
        aoServer.op("NotificationList", HomeOps::notificationList);
        aoServer.op("ReadNotification", HomeOps::readNotification);
    }

    /** Token: the active companies. */
    static JSONObject companyList(Call aoCall) {
        aoCall.user();
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loCompany : aoCall.store.table("companies")) {
            if (loCompany.optBoolean("IsActive", true)) {
                laRows.add(Store.copy(loCompany));
            }
        }
        return Reply.ok(laRows.isEmpty() ? "No companies found." : "Success", laRows);
    }

    /** Token + UserId (the caller or one of their team): the active users under that user. */
    static JSONObject underUserList(Call aoCall) throws JSONException {
        JSONObject loCaller = aoCall.user();
        JSONObject loUser = aoCall.i("UserId") == 0 ? loCaller : aoCall.store.user(aoCall.i("UserId"));
        if (loUser == null || !aoCall.store.team(loCaller).contains(loUser.optInt("User_Id"))) {
            return Reply.fail("Invalid user.");
        }
        List<JSONObject> laRows = new ArrayList<>();
        for (int liId : aoCall.store.team(loUser)) {
            JSONObject loUnder = aoCall.store.user(liId);
            if (liId != loUser.optInt("User_Id") && loUnder != null && loUnder.optBoolean("IsActive", true)) {
                laRows.add(publicUser(loUnder));
            }
        }
        return Reply.ok(laRows.isEmpty() ? "No users found." : "Success", laRows);
    }

    /** A user record as lists show it: no password, token, device id or OTP. */
    static JSONObject publicUser(JSONObject aoUser) throws JSONException {
        JSONObject loRow = Store.copy(aoUser);
        for (String lsKey : new String[]{"Password", "Token", "DeviceId", "OTP"}) {
            loRow.remove(lsKey);
        }
        Reply.put(loRow, "Under_User_Ids", aoUser.optJSONArray("Under_User_Ids") == null ? ""
                : aoUser.optJSONArray("Under_User_Ids").join(","));
        return loRow;
    }

    /**
     * Token + UserId, Account_Type_ID, Ledger_Group_ID, DateFrom/DateTo, CompanyID, Managed_By_Id: the
     * number of orders, sales invoices, GRs and receipts/payments dated in the range and of pending
     * commission invoices, among the records the user may see that match the filters; "Total" is the
     * user's unread notification count.
     */
    static JSONObject dashboard(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        Long loFrom = aoCall.date("DateFrom");
        Long loTo = aoCall.date("DateTo");
        int liType = aoCall.i("Account_Type_ID");
        int liSupplierGroupId = liType == 2 ? aoCall.i("Ledger_Group_ID") : 0;
        int liCustomerGroupId = liType == 1 ? aoCall.i("Ledger_Group_ID") : 0;

        List<JSONObject> laData = new ArrayList<>();
        String[][] laCounts = {
                {"TODAYS ORDER", "purchaseOrders", "OrderDate"},
                {"TODAYS SALES/DISPATCH", "salesInvoices", "InvoiceDate"},
                {"TODAYS GR", "salesReturns", "Retun_Date"},
                {"TODAYS PAYMENT", "receiptPayments", "Entry_Date"},
                {"PENDING COMMISSION", "commissionInvoices", null},
        };
        for (String[] laCount : laCounts) {
            int liTotal = 0;
            for (JSONObject loRow : loStore.table(laCount[1])) {
                boolean lbCounts = laCount[2] == null
                        ? loRow.optDouble("Commission_Amount", 0) - loRow.optDouble("Paid_Amount", 0) > 0.005
                        : Dates.inRange(loRow.optLong(laCount[2]), loFrom, loTo);
                if (lbCounts && loStore.visibleTo(loUser, loRow)
                        && loStore.matches(loRow, aoCall.i("CompanyID"), liSupplierGroupId, liCustomerGroupId, aoCall.i("Managed_By_Id"))) {
                    liTotal++;
                }
            }
            JSONObject loEntry = new JSONObject();
            Reply.put(loEntry, "Type", laCount[0]);
            Reply.put(loEntry, "Total", liTotal);
            Reply.put(loEntry, "Show", 1);
            laData.add(loEntry);
        }
        return Reply.put(Reply.ok("Success", laData), "Total", unread(loStore, loUser.optInt("User_Id")));
    }

    static int unread(Store aoStore, int aiUserId) {
        int liUnread = 0;
        for (JSONObject loRow : aoStore.table("notifications")) {
            if (loRow.optInt("To_User_Id") == aiUserId && !loRow.optBoolean("Is_Read")) {
                liUnread++;
            }
        }
        return liUnread;
    }

    /**
     * Token + Ledger_Group_ID (a customer group; a customer-group user only their own): today's and
     * all sales, GR and payment amounts; outstanding = sales - GR - payments; GR and payments settle
     * the oldest invoices first, and what is left on invoices over 60 days old is the overdue.
     */
    static JSONObject customerDashboard(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        int liGroupId = aoCall.i("Ledger_Group_ID");
        if (loStore.find("ledgerGroups", "Ledger_Group_ID", liGroupId) == null
                || (loUser.optInt("Account_Type_Id") == 1 && loUser.optInt("Ledger_Group_ID") != liGroupId)) {
            return Reply.fail("Invalid customer group.");
        }
        long llToday = System.currentTimeMillis();
        double[] laSales = sum(loStore, "salesInvoices", "InvoiceDate", liGroupId, llToday);
        double[] laGr = sum(loStore, "salesReturns", "Retun_Date", liGroupId, llToday);
        double[] laPayment = sum(loStore, "receiptPayments", "Entry_Date", liGroupId, llToday);

        List<JSONObject> laInvoices = new ArrayList<>();
        for (JSONObject loInvoice : loStore.table("salesInvoices")) {
            if (loStore.customerGroupOf(loInvoice) == liGroupId) {
                laInvoices.add(loInvoice);
            }
        }
        Collections.sort(laInvoices, (a, b) -> Long.compare(a.optLong("InvoiceDate"), b.optLong("InvoiceDate")));
        double ldCredit = laGr[1] + laPayment[1];
        double ldOverdue = 0;
        double ldOpenDays = 0;
        double ldOpenAmount = 0;
        for (JSONObject loInvoice : laInvoices) {
            double ldLeft = loInvoice.optDouble("Bill_Amount", 0);
            double ldSettled = Math.min(ldLeft, ldCredit);
            ldCredit -= ldSettled;
            ldLeft -= ldSettled;
            int liAge = Dates.daysBetween(loInvoice.optLong("InvoiceDate"), llToday);
            if (ldLeft > 0 && liAge > 60) {
                ldOverdue += ldLeft;
            }
            ldOpenDays += ldLeft * liAge;
            ldOpenAmount += ldLeft;
        }
        JSONObject loRow = new JSONObject();
        Reply.put(loRow, "Today_Sales", laSales[0]);
        Reply.put(loRow, "Today_Gr", laGr[0]);
        Reply.put(loRow, "Today_Payment", laPayment[0]);
        Reply.put(loRow, "All_Sales", laSales[1]);
        Reply.put(loRow, "All_Gr", laGr[1]);
        Reply.put(loRow, "All_Payment", laPayment[1]);
        Reply.put(loRow, "Tot_Outstanding", laSales[1] - laGr[1] - laPayment[1]);
        Reply.put(loRow, "Tot_OverDue_60", ldOverdue);
        // Average age in days of what is still unpaid, weighted by amount.
        Reply.put(loRow, "Avg_Pays_Days", ldOpenAmount > 0 ? Math.round(ldOpenDays / ldOpenAmount) : 0);
        List<JSONObject> laData = new ArrayList<>();
        laData.add(loRow);
        return Reply.ok("Success", laData);
    }

    /** {today's, all} sum of the table's amount for one customer group. */
    private static double[] sum(Store aoStore, String asTable, String asDateKey, int aiGroupId, long alToday) {
        String lsAmountKey = asTable.equals("receiptPayments") ? "Amount" : "Bill_Amount";
        double[] laSum = new double[2];
        for (JSONObject loRow : aoStore.table(asTable)) {
            if (aoStore.customerGroupOf(loRow) == aiGroupId) {
                double ldAmount = loRow.optDouble(lsAmountKey, 0);
                laSum[1] += ldAmount;
                if (Dates.inRange(loRow.optLong(asDateKey), alToday, alToday)) {
                    laSum[0] += ldAmount;
                }
            }
        }
        return laSum;
    }

    /** Token + Search: ledgers whose name contains the text (a customer/supplier user: their group's only). */
    static JSONObject globalSearch(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        String lsSearch = aoCall.s("Search");
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loLedger : loStore.table("ledgers")) {
            int liGroupId = loLedger.optInt("Ledger_Group_ID");
            if (lsSearch.isEmpty() || !Store.contains(Store.str(loLedger, "Ledger_Name"), lsSearch)
                    || (loUser.optInt("Account_Type_Id") != 0 && liGroupId != loUser.optInt("Ledger_Group_ID"))) {
                continue;
            }
            JSONObject loGroup = loStore.find("ledgerGroups", "Ledger_Group_ID", liGroupId);
            JSONObject loRow = new JSONObject();
            Reply.put(loRow, "Ledger_ID", loLedger.optInt("Ledger_ID"));
            Reply.put(loRow, "Ledger_Name", Store.str(loLedger, "Ledger_Name"));
            Reply.put(loRow, "Address", Store.str(loLedger, "Office_Address"));
            Reply.put(loRow, "City_Name", Store.str(loLedger, "City_Name"));
            Reply.put(loRow, "PinCode", Store.str(loLedger, "PinCode"));
            Reply.put(loRow, "Mobile", Store.str(loLedger, "Mobile"));
            Reply.put(loRow, "Email", Store.str(loLedger, "Email"));
            Reply.put(loRow, "Market_Name", Store.str(loLedger, "Market_Name"));
            Reply.put(loRow, "GSTIN_No", Store.str(loLedger, "GSTIN_No"));
            Reply.put(loRow, "Ledger_Group_ID", liGroupId);
            Reply.put(loRow, "Group_Name", loGroup == null ? "" : Store.str(loGroup, "Group_Name"));
            Reply.put(loRow, "Account_Type", loGroup == null ? "" : Store.str(loGroup, "Account_Type"));
            Reply.put(loRow, "Billing_Company", loStore.nameOf("companies", "Company_ID", loLedger.optInt("Billing_Company_ID"), "Company_Name"));
            laRows.add(loRow);
        }
        return Reply.ok(laRows.isEmpty() ? "No records found." : "Success", laRows);
    }

    /**
     * Token + Logged_In_User_Id (the caller) + UserId (one of the caller's team): records the
     * request as a "Location Request" notification for that user and, as there's no device to
     * answer, a "User Location" notification for the caller with that user's last known position.
     */
    static JSONObject requestLocation(Call aoCall) {
        JSONObject loCaller = aoCall.user();
        Store loStore = aoCall.store;
        int liCallerId = loCaller.optInt("User_Id");
        JSONObject loUser = loStore.user(aoCall.i("UserId"));
        if (aoCall.i("Logged_In_User_Id") != liCallerId || loUser == null || loUser.optInt("User_Id") == liCallerId
                || !loStore.team(loCaller).contains(loUser.optInt("User_Id")) || !loUser.optBoolean("IsActive", true)) {
            return Reply.fail("Invalid user.");
        }
        String lsCaller = Store.str(loCaller, "User_Display_Name");
        String lsUser = Store.str(loUser, "User_Display_Name");
        loStore.notify(loUser.optInt("User_Id"), liCallerId, "Location Request", lsCaller + " asked for your current location.", "");
        if (loUser.has("Latitude") && loUser.has("Longitude")) {
            loStore.notify(liCallerId, loUser.optInt("User_Id"), "User Location", "Location of " + lsUser + ": https://maps.google.com/maps?q="
                    + loUser.optDouble("Latitude") + "," + loUser.optDouble("Longitude"), "");
        }
        return Reply.ok("Location requested from " + lsUser + ".");
    }

    /** Token + UserId (the caller): the caller's notifications, newest first. */
    static JSONObject notificationList(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        if (aoCall.i("UserId") != loUser.optInt("User_Id")) {
            return Reply.fail("Invalid user.");
        }
        List<JSONObject> laMine = new ArrayList<>();
        for (JSONObject loRow : loStore.table("notifications")) {
            if (loRow.optInt("To_User_Id") == loUser.optInt("User_Id")) {
                laMine.add(loRow);
            }
        }
        Collections.sort(laMine, (a, b) -> Long.compare(b.optLong("Create_DateTime"), a.optLong("Create_DateTime")));
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loRow : laMine) {
            JSONObject loFrom = loStore.user(loRow.optInt("From_User_Id"));
            JSONObject loReply = new JSONObject();
            Reply.put(loReply, "Id", loRow.optInt("Id"));
            Reply.put(loReply, "Title", Store.str(loRow, "Title"));
            Reply.put(loReply, "Description", Store.str(loRow, "Description"));
            Reply.put(loReply, "Primary_Key", Store.str(loRow, "Primary_Key"));
            Reply.put(loReply, "Create_DateTime", Dates.wcf(loRow.optLong("Create_DateTime")));
            Reply.put(loReply, "Is_Read", loRow.optBoolean("Is_Read"));
            Reply.put(loReply, "Read_DateTime", loRow.has("Read_DateTime") ? Dates.wcf(loRow.optLong("Read_DateTime")) : null);
            Reply.put(loReply, "Create_User_ID", loRow.optInt("From_User_Id"));
            Reply.put(loReply, "From_User_Display_Name", loFrom == null ? "" : Store.str(loFrom, "User_Display_Name"));
            Reply.put(loReply, "User_Name", Store.str(loUser, "User_Name"));
            Reply.put(loReply, "Is_Delete", false);
            laRows.add(loReply);
        }
        return Reply.ok(laRows.isEmpty() ? "No notifications found." : "Success", laRows);
    }

    /** Token + ID: marks the caller's notification read. */
    static JSONObject readNotification(Call aoCall) {
        JSONObject loUser = aoCall.user();
        for (JSONObject loRow : aoCall.store.table("notifications")) {
            if (loRow.optInt("Id") == aoCall.i("ID") && loRow.optInt("To_User_Id") == loUser.optInt("User_Id")) {
                if (!loRow.optBoolean("Is_Read")) {
                    Reply.put(loRow, "Is_Read", true);
                    Reply.put(loRow, "Read_DateTime", System.currentTimeMillis());
                }
                return Reply.ok("Notification read.");
            }
        }
        return Reply.fail("Notification not found.");
    }
}
