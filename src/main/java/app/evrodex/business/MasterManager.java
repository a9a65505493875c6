/*
 * Fetches master lists from the server (groups, ledgers, transports, items, item types, brokers
 * and users) and maps each JSON reply into a typed list response. Every public fetch method
 * follows the same pair: it checks Common.isInternetAvailable, calls WebService.callWebService
 * with a method name and the caller's request text, then passes the raw string to its matching
 * parse method. Each parser sets code 1, reads Status, and on Status 1 copies Message and walks
 * the Data array into entity objects. Status 2 becomes code 3, an empty body code 0, and any
 * exception code 2.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.BrokerListResponse;
import app.evrodex.entities.BrokerResponse;
import app.evrodex.entities.GroupMasterListResponse;
import app.evrodex.entities.GroupMasterResponse;
import app.evrodex.entities.ItemListResponse;
import app.evrodex.entities.ItemResponse;
import app.evrodex.entities.ItemTypeListResponse;
import app.evrodex.entities.ItemTypeResponse;
import app.evrodex.entities.TransportMasterListResponse;
import app.evrodex.entities.TransportMasterResponse;
import app.evrodex.entities.UserListResponse;
import app.evrodex.entities.UserResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MasterManager
{
    public static final String TAG = "MasterManager";

    /**
     * The web method comes from strWebServiceType rather than a fixed constant, so callers pick
     * the endpoint; the reply must still use the group keys that parseGroupMasterListResponse
     * reads.
     */
    public GroupMasterListResponse getGroupMaster(Context context, String requestData, String strWebServiceType)
    {
        GroupMasterListResponse response = new GroupMasterListResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(strWebServiceType, requestData, 2);
            response = parseGroupMasterListResponse(responseString);
        }
        else
        {
            // No connection means no call at all and code 0, which the parsers also use for an
            // empty body, so the code alone does not tell the two cases apart.
            response.setResponseCode(0);
        }
        return response;
    }

    /**
     * Works on the raw string alone, with no Context or network, so it can be called directly on
     * any reply text; null and "" both take the empty-body branch because TextUtils.isEmpty treats
     * them alike.
     */
    public GroupMasterListResponse parseGroupMasterListResponse(String responseString)
    {
        GroupMasterListResponse response = new GroupMasterListResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            // Code 1 is set before parsing so a reply that parses cleanly keeps it; later branches
            // overwrite it only for Status 2, an empty body or an exception.
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                // new JSONObject throws JSONException for text that is not a JSON object, such as
                // an HTML page or a bare array, and the catch turns that into code 2.
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    // optJSONArray returns null when Data is missing or is not an array; the null
                    // check below turns that into an empty list with success false.
                    JSONArray arrGroupMaster = responseObj.optJSONArray("Data");
                    GroupMasterResponse groupMasterResponse;
                    // A fresh list is built for each reply, so results from earlier calls are
                    // never merged in.
                    ArrayList<GroupMasterResponse> groupMasterList = new ArrayList<>();
                    // An empty array and a missing one are treated alike: success is false, yet
                    // the response still carries a non-null empty list because the list is
                    // assigned after this if/else.
                    if (arrGroupMaster != null && arrGroupMaster.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject groupMasterObj;
                        for (int count = 0; count < arrGroupMaster.length(); count++)
                        {
                            groupMasterResponse = new GroupMasterResponse();
                            // optJSONObject returns null for an element that is not a JSON object;
                            // the next line would then throw, and the catch reports code 2 for the
                            // whole reply, discarding the list built so far.
                            groupMasterObj = arrGroupMaster.optJSONObject(count);
                            groupMasterResponse.setId(groupMasterObj.optInt("Ledger_Group_ID"));
                            groupMasterResponse.setName(groupMasterObj.optString("Group_Name"));
                            groupMasterResponse.setAddress(groupMasterObj.optString("Address1"));
                            groupMasterResponse.setCity(groupMasterObj.optString("City_Name"));
                            // optBoolean yields false for a missing IsActive, so such a group
                            // reads as inactive.
                            groupMasterResponse.setActive(groupMasterObj.optBoolean("IsActive"));
                            // Entries are appended in array order, so the list mirrors the
                            // server's ordering.
                            groupMasterList.add(groupMasterResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    // The list is attached whenever Status is 1, so on that path callers get a
                    // list even when success is false; for any other Status it is never set.
                    response.setGroupMasterList(groupMasterList);
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    response.setResponseCode(3);
                }
            }
            else
            {
                // An empty or null body sets both code 0 and success false explicitly, unlike the
                // Status branches, which leave success as the new object had it.
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            response.setResponseCode(2);
            Log.logException(exception);
        }
        return response;
    }

    /**
     * Returns the same response type as getGroupMaster but uses a different parser,
     * parseMasterListResponse, which reads ledger keys instead of group keys; pairing an endpoint
     * with the other parser yields entries filled with default values.
     */
    public GroupMasterListResponse getMaster(Context context, String requestData, String strWebServiceType)
    {
        GroupMasterListResponse response = new GroupMasterListResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(strWebServiceType, requestData, 2);
            response = parseMasterListResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public GroupMasterListResponse parseMasterListResponse(String responseString)
    {
        GroupMasterListResponse response = new GroupMasterListResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    JSONArray arrMaster = responseObj.optJSONArray("Data");
                    GroupMasterResponse groupMasterResponse;
                    ArrayList<GroupMasterResponse> groupMasterList = new ArrayList<>();
                    // With Status 1 but an empty Data array, success is false while the code stays
                    // 1, which separates an empty result from a failed call.
                    if (arrMaster != null && arrMaster.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject groupMasterObj;
                        for (int count = 0; count < arrMaster.length(); count++)
                        {
                            groupMasterResponse = new GroupMasterResponse();
                            groupMasterObj = arrMaster.optJSONObject(count);
                            // Ledger_ID and Ledger_Name fill the same id and name fields that
                            // group entries use, so one GroupMasterResponse list type serves both
                            // kinds.
                            groupMasterResponse.setId(groupMasterObj.optInt("Ledger_ID"));
                            groupMasterResponse.setName(groupMasterObj.optString("Ledger_Name"));
                            groupMasterResponse.setAddress(groupMasterObj.optString("Office_Address"));
                            // IsActive is not read here, so each ledger entry's active flag stays
                            // at whatever GroupMasterResponse starts with.
                            groupMasterResponse.setCity(groupMasterObj.optString("City_Name"));
                            groupMasterList.add(groupMasterResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    response.setGroupMasterList(groupMasterList);
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    response.setResponseCode(3);
                }
            }
            else
            {
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            // Code 2 covers both malformed JSON and errors thrown while reading entries.
            response.setResponseCode(2);
            Log.logException(exception);
        }
        return response;
    }

    /**
     * Always uses the TRANSPORT_MASTER method; the request text goes through unchanged.
     */
    public TransportMasterListResponse getTransportMaster(Context context, String requestData)
    {
        TransportMasterListResponse response = new TransportMasterListResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(WebService.Methods.TRANSPORT_MASTER, requestData, 2);
            response = parseTransportMasterListResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public TransportMasterListResponse parseTransportMasterListResponse(String responseString)
    {
        TransportMasterListResponse response = new TransportMasterListResponse();
        try
        {
            // Every parser logs the whole raw reply under TAG before parsing, so even a reply that
            // later fails to parse shows up in the log.
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    // Message is copied only when Status is 1; other replies leave the message
                    // unset even if the server sent one.
                    response.setMessage(responseObj.optString("Message"));
                    JSONArray arrTransportMaster = responseObj.optJSONArray("Data");
                    TransportMasterResponse transportMasterResponse;
                    ArrayList<TransportMasterResponse> transportMasterList = new ArrayList<>();
                    if (arrTransportMaster != null && arrTransportMaster.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject transportMasterObj;
                        for (int count = 0; count < arrTransportMaster.length(); count++)
                        {
                            transportMasterResponse = new TransportMasterResponse();
                            transportMasterObj = arrTransportMaster.optJSONObject(count);
                            // Missing keys map to defaults: id 0, an empty name and inactive.
                            transportMasterResponse.setId(transportMasterObj.optInt("Transport_ID"));
                            transportMasterResponse.setName(transportMasterObj.optString("Transport_Name"));
                            transportMasterResponse.setActive(transportMasterObj.optBoolean("IsActive"));
                            transportMasterList.add(transportMasterResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    response.setTransportMasterList(transportMasterList);
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    response.setResponseCode(3);
                }
            }
            else
            {
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            response.setResponseCode(2);
            Log.logException(exception);
        }
        return response;
    }

    /**
     * Always calls ITEM_LIST; unlike getGroupMaster and getMaster, it takes no endpoint parameter.
     */
    public ItemListResponse getItem(Context context, String requestData)
    {
        ItemListResponse response = new ItemListResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(WebService.Methods.ITEM_LIST, requestData, 2);
            response = parseItemListResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public ItemListResponse parseItemListResponse(String responseString)
    {
        ItemListResponse response = new ItemListResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    JSONArray arrItem = responseObj.optJSONArray("Data");
                    ItemResponse itemResponse;
                    ArrayList<ItemResponse> itemList = new ArrayList<>();
                    if (arrItem != null && arrItem.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject itemObj;
                        for (int count = 0; count < arrItem.length(); count++)
                        {
                            // A new entity object is created for each element, so no two entries
                            // share state.
                            itemResponse = new ItemResponse();
                            itemObj = arrItem.optJSONObject(count);
                            itemResponse.setId(itemObj.optInt("Item_ID"));
                            itemResponse.setName(itemObj.optString("Item_Name"));
                            itemResponse.setItemTypeId(itemObj.optInt("Item_Type_ID"));
                            itemResponse.setItemType(itemObj.optString("Item_Type"));
                            // Rate is read with optInt, so a fractional value is cut to its
                            // integer part (12.5 becomes 12), and a rate that is not numeric
                            // becomes 0.
                            itemResponse.setRate(itemObj.optInt("Rate"));
                            // SSN_Code is also taken as an int; a text code that cannot be parsed
                            // as a number becomes 0.
                            itemResponse.setSSNCode(itemObj.optInt("SSN_Code"));
                            itemList.add(itemResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    // setItemList receives the list even when it is empty, so on the Status 1 path
                    // callers can iterate without a null check.
                    response.setItemList(itemList);
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    response.setResponseCode(3);
                }
            }
            else
            {
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            response.setResponseCode(2);
            Log.logException(exception);
        }
        return response;
    }

    public ItemTypeListResponse getItemType(Context context, String requestData)
    {
        ItemTypeListResponse response = new ItemTypeListResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(WebService.Methods.ITEM_TYPE_MASTER, requestData, 2);
            response = parseItemTypeListResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public ItemTypeListResponse parseItemTypeListResponse(String responseString)
    {
        ItemTypeListResponse response = new ItemTypeListResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    JSONArray arrItemType = responseObj.optJSONArray("Data");
                    ItemTypeResponse itemTypeResponse;
                    ArrayList<ItemTypeResponse> itemTypeList = new ArrayList<>();
                    if (arrItemType != null && arrItemType.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject itemTypeObj;
                        for (int count = 0; count < arrItemType.length(); count++)
                        {
                            itemTypeResponse = new ItemTypeResponse();
                            itemTypeObj = arrItemType.optJSONObject(count);
                            // Item_Type here holds the type's name, the same key that item entries
                            // read for their type text.
                            itemTypeResponse.setId(itemTypeObj.optInt("Item_Type_ID"));
                            itemTypeResponse.setName(itemTypeObj.optString("Item_Type"));
                            itemTypeList.add(itemTypeResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    response.setItemTypeList(itemTypeList);
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    response.setResponseCode(3);
                }
            }
            else
            {
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            response.setResponseCode(2);
            Log.logException(exception);
        }
        return response;
    }

    public BrokerListResponse getBroker(Context context, String requestData)
    {
        BrokerListResponse response = new BrokerListResponse();
        if (Common.isInternetAvailable(context))
        {
            // The BROKER_LIST method name is fixed; only requestData varies between calls.
            String responseString = WebService.callWebService(WebService.Methods.BROKER_LIST, requestData, 2);
            response = parseBrokerListResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public BrokerListResponse parseBrokerListResponse(String responseString)
    {
        BrokerListResponse response = new BrokerListResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    JSONArray arrBroker = responseObj.optJSONArray("Data");
                    BrokerResponse brokerResponse;
                    ArrayList<BrokerResponse> brokerList = new ArrayList<>();
                    if (arrBroker != null && arrBroker.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject brokerObj;
                        for (int count = 0; count < arrBroker.length(); count++)
                        {
                            brokerResponse = new BrokerResponse();
                            brokerObj = arrBroker.optJSONObject(count);
                            // The name is read from the key Aagent_Name exactly as spelled; a
                            // reply that spells the key any other way leaves every broker name
                            // empty.
                            brokerResponse.setId(brokerObj.optInt("Agent_ID"));
                            brokerResponse.setName(brokerObj.optString("Aagent_Name"));
                            // Commission_Rate is kept as a string via optString, so no number
                            // parsing happens here; a numeric value is turned into its text form.
                            brokerResponse.setCommissionRate(brokerObj.optString("Commission_Rate"));
                            brokerList.add(brokerResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    response.setBrokerList(brokerList);
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    response.setResponseCode(3);
                }
            }
            else
            {
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            response.setResponseCode(2);
            Log.logException(exception);
        }
        return response;
    }

    public UserListResponse getUsers(Context context, String requestData)
    {
        UserListResponse response = new UserListResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(WebService.Methods.USER_LIST, requestData, 2);
            response = parseUserListResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public UserListResponse parseUserListResponse(String responseString)
    {
        UserListResponse response = new UserListResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    JSONArray arrUser = responseObj.optJSONArray("Data");
                    UserResponse userResponse;
                    ArrayList<UserResponse> userList = new ArrayList<>();
                    // A single user object produces a one-element list with success true; zero
                    // elements produce success false.
                    if (arrUser != null && arrUser.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject userObj;
                        for (int count = 0; count < arrUser.length(); count++)
                        {
                            userResponse = new UserResponse();
                            userObj = arrUser.optJSONObject(count);
                            // Only the id and display name are taken from each user object; any
                            // other keys in the reply are ignored.
                            userResponse.setId(userObj.optInt("User_Id"));
                            userResponse.setName(userObj.optString("User_Display_Name"));
                            userList.add(userResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    response.setUserList(userList);
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    response.setResponseCode(3);
                }
            }
            else
            {
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            response.setResponseCode(2);
            // The exception is logged and swallowed; callers learn of it only through code 2.
            Log.logException(exception);
        }
        return response;
    }

}
