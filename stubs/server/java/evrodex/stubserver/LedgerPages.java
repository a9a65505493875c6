/*
 * Stand-in for the app's web service (stubs/server): the add/edit ledger and ledger group pages
 * that WebViewActivity opens (Ledger_URL / Ledger_Group_URL of the login reply).
 */
package evrodex.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * GET /ledger?User_Id=U shows an empty form, GET /ledger?User_Id=U&amp;Ledger_Id=N the ledger's
 * form; POST of the form adds the ledger (no id) or changes it. /ledgergroup?...&amp;Ledger_Group_Id=N
 * likewise for ledger groups. U must be an active user.
 */
public final class LedgerPages implements Area {
    /** One page: its table, id key and query parameter, name key, and fields (key, label, list or "" for text). */
    private static final class Kind {
        final String table, idKey, idParam, title;
        final String[][] fields;

        Kind(String asTable, String asIdKey, String asIdParam, String asTitle, String[][] aaFields) {
            table = asTable;
            idKey = asIdKey;
            idParam = asIdParam;
            title = asTitle;
            fields = aaFields;
        }
    }

    private static final Kind LEDGER = new Kind("ledgers", "Ledger_ID", "Ledger_Id", "Ledger", new String[][]{
            {"Ledger_Name", "Name", ""},
            {"Ledger_Group_ID", "Group", "groups"},
            {"Office_Address", "Address", ""},
            {"City_Name", "City", ""},
            {"PinCode", "Pin code", ""},
            {"Mobile", "Mobile", ""},
            {"Email", "Email", ""},
            {"GSTIN_No", "GSTIN", ""},
            {"Market_Name", "Market", ""},
            {"Billing_Company_ID", "Billing company", "companies"},
    });

    private static final Kind GROUP = new Kind("ledgerGroups", "Ledger_Group_ID", "Ledger_Group_Id", "Ledger Group", new String[][]{
            {"Group_Name", "Name", ""},
            {"Account_Type_ID", "Account type", "accountTypes"},
            {"Short_Name", "Short name", ""},
            {"Address1", "Address", ""},
            {"City_Name", "City", ""},
            {"State_Name", "State", ""},
            {"Market_Name", "Market", ""},
            {"Mobile", "Mobile", ""},
            {"Transport_Id", "Transport", "transports"},
            {"Managed_By_Id", "Managed by", "staff"},
    });

    @Override
    public void register(StubServer aoServer) {
        aoServer.page("/ledger", aoExchange -> handle(aoServer.store(), aoExchange, LEDGER));
        aoServer.page("/ledgergroup", aoExchange -> handle(aoServer.store(), aoExchange, GROUP));
    }

    private static void handle(Store aoStore, HttpExchange aoExchange, Kind aoKind) throws IOException {
        Map<String, String> laQuery = StubServer.form(aoExchange.getRequestURI().getRawQuery());
        JSONObject loUser = aoStore.user(toInt(laQuery.get("User_Id")));
        if (loUser == null || !loUser.optBoolean("IsActive", true)) {
            html(aoExchange, 403, aoKind.title, "<p>Unknown user.</p>");
            return;
        }
        int liId = toInt(laQuery.get(aoKind.idParam));
        JSONObject loRecord = aoStore.find(aoKind.table, aoKind.idKey, liId);
        if (liId != 0 && loRecord == null) {
            html(aoExchange, 404, aoKind.title, "<p>" + aoKind.title + " " + liId + " not found.</p>");
            return;
        }
        String lsMessage = "";
        Map<String, String> laValues = new LinkedHashMap<>();
        for (String[] laField : aoKind.fields) {
            laValues.put(laField[0], loRecord == null ? "" : Store.str(loRecord, laField[0]));
        }
        if ("POST".equals(aoExchange.getRequestMethod())) {
            Map<String, String> laForm = StubServer.form(new String(StubServer.readAll(aoExchange.getRequestBody()), StandardCharsets.UTF_8));
            for (String[] laField : aoKind.fields) {
                String lsValue = laForm.get(laField[0]);
                laValues.put(laField[0], lsValue == null ? "" : lsValue.trim());
            }
            lsMessage = check(aoStore, aoKind, laValues);
            if (lsMessage.isEmpty()) {
                if (loRecord == null) {
                    loRecord = new JSONObject();
                    Reply.put(loRecord, aoKind.idKey, aoStore.nextId(aoKind.table, aoKind.idKey));
                    Reply.put(loRecord, "IsActive", true);
                    aoStore.table(aoKind.table).add(loRecord);
                }
                for (String[] laField : aoKind.fields) {
                    String lsValue = laValues.get(laField[0]);
                    Reply.put(loRecord, laField[0], laField[2].isEmpty() ? lsValue : (Object) toInt(lsValue));
                }
                if (aoKind == GROUP) {
                    Reply.put(loRecord, "Account_Type", loRecord.optInt("Account_Type_ID") == 1 ? "Customer" : "Supplier");
                }
                liId = loRecord.optInt(aoKind.idKey);
                lsMessage = "Saved.";
            }
        }
        StringBuilder loBody = new StringBuilder();
        if (!lsMessage.isEmpty()) {
            loBody.append("<p id=\"message\"><b>").append(escape(lsMessage)).append("</b></p>");
        }
        loBody.append("<form method=\"post\" action=\"?User_Id=").append(loUser.optInt("User_Id"));
        if (liId != 0) {
            loBody.append("&amp;").append(aoKind.idParam).append('=').append(liId);
        }
        loBody.append("\">");
        for (String[] laField : aoKind.fields) {
            loBody.append("<p><label>").append(laField[1]).append("<br>");
            String lsValue = laValues.get(laField[0]);
            if (laField[2].isEmpty()) {
                loBody.append("<input name=\"").append(laField[0]).append("\" value=\"").append(escape(lsValue)).append("\">");
            } else {
                loBody.append("<select name=\"").append(laField[0]).append("\"><option value=\"0\">--</option>");
                for (Map.Entry<Integer, String> loOption : options(aoStore, laField[2]).entrySet()) {
                    loBody.append("<option value=\"").append(loOption.getKey()).append('"')
                            .append(String.valueOf(loOption.getKey()).equals(lsValue) ? " selected" : "")
                            .append('>').append(escape(loOption.getValue())).append("</option>");
                }
                loBody.append("</select>");
            }
            loBody.append("</label></p>");
        }
        loBody.append("<p><button type=\"submit\">Save</button></p></form>");
        html(aoExchange, 200, (liId == 0 ? "Add " : "Edit ") + aoKind.title, loBody.toString());
    }

    /** "" when the values may be saved, else what's wrong. */
    private static String check(Store aoStore, Kind aoKind, Map<String, String> aaValues) {
        if (aaValues.get(aoKind.fields[0][0]).isEmpty()) {
            return "Enter the name.";
        }
        String lsMobile = aaValues.get("Mobile");
        if (!lsMobile.isEmpty() && !lsMobile.matches("\\d{10}")) {
            return "Mobile must have 10 digits.";
        }
        for (String[] laField : aoKind.fields) {
            if (!laField[2].isEmpty() && !options(aoStore, laField[2]).containsKey(toInt(aaValues.get(laField[0])))) {
                if (laField[0].equals("Ledger_Group_ID") || laField[0].equals("Account_Type_ID")) {
                    return "Choose the " + laField[1].toLowerCase() + ".";
                }
                if (toInt(aaValues.get(laField[0])) != 0) {
                    return "Unknown " + laField[1].toLowerCase() + ".";
                }
            }
        }
        return "";
    }

    private static Map<Integer, String> options(Store aoStore, String asList) {
        Map<Integer, String> laOptions = new LinkedHashMap<>();
        if (asList.equals("accountTypes")) {
            laOptions.put(1, "Customer");
            laOptions.put(2, "Supplier");
            return laOptions;
        }
        String[] laKeys = asList.equals("groups") ? new String[]{"ledgerGroups", "Ledger_Group_ID", "Group_Name"}
                : asList.equals("companies") ? new String[]{"companies", "Company_ID", "Company_Name"}
                : asList.equals("transports") ? new String[]{"transports", "Transport_ID", "Transport_Name"}
                : new String[]{"users", "User_Id", "User_Display_Name"};
        for (JSONObject loRow : aoStore.table(laKeys[0])) {
            if (loRow.optBoolean("IsActive", true) && (!asList.equals("staff") || loRow.optInt("Account_Type_Id") == 0)) {
                laOptions.put(loRow.optInt(laKeys[1]), Store.str(loRow, laKeys[2]));
            }
        }
        return laOptions;
    }

    private static int toInt(String asValue) {
        try {
            return asValue == null ? 0 : Integer.parseInt(asValue.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String escape(String asText) {
        return asText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void html(HttpExchange aoExchange, int aiCode, String asTitle, String asBody) throws IOException {
        String lsPage = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(asTitle) + "</title></head><body><h2>" + escape(asTitle) + "</h2>" + asBody + "</body></html>";
        StubServer.send(aoExchange, aiCode, "text/html; charset=utf-8", lsPage.getBytes(StandardCharsets.UTF_8));
    }
}
