/*
 * Feeds group-master search results into a filterable list or dropdown widget. Each filter pass
 * turns the typed text into a JSON request and runs a GroupMasterData task, which shows a spinner
 * and asks MasterManager for matches using the method name given at construction. The filter then
 * waits for that result. A non-empty result replaces resultList, which getCount, getItem and
 * getView all read; an empty one leaves the previous rows in place. Each row shows the name and an
 * optional address line built from address and city, and is hidden when the record is inactive.
 */
package app.evrodex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.business.MasterManager;
import app.evrodex.entities.GroupMasterListResponse;
import app.evrodex.entities.GroupMasterResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMasterAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * Rows currently shown. It starts empty, so getCount is 0 until the first non-empty search,
     * and publishResults replaces it whole rather than editing it.
     */
    private List<GroupMasterResponse> resultList = new ArrayList<>();
    /**
     * Passed unchanged to MasterManager.getGroupMaster on every search; nothing in this class
     * reads it otherwise.
     */
    private String msMethod;

    public GroupMasterAdapter(Context context, String method) {
        mContext = context;
        msMethod = method;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public GroupMasterResponse getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across searches: after resultList
        // is swapped, the same position can hold a different record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. A recycled row keeps the text and
        // visibility left by its previous item, which is why every branch below sets them again.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_search, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position).getName());

        // Trimming makes an address of only spaces count as empty in the checks below.
        String lsAddress = getItem(position).getAddress().trim();
        String lsCity = getItem(position).getCity().trim();
        TextView lvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
        if (TextUtils.isEmpty(lsAddress) && TextUtils.isEmpty(lsCity)) {
            lvAddress.setVisibility(View.GONE);
        } else {
            lvAddress.setVisibility(View.VISIBLE);
            // Show the city capitalised, appended to the address when both are present
            if (TextUtils.isEmpty(lsAddress) && !TextUtils.isEmpty(lsCity)) {
                // City alone: "PUNE" becomes "pune" and then "Pune". Only the first character is
                // upper-cased, so "NEW DELHI" shows as "New delhi".
                lsCity = lsCity.toLowerCase();
                lsAddress = lsCity.substring(0, 1).toUpperCase() + lsCity.substring(1);
            } else if (TextUtils.isEmpty(lsAddress) || !TextUtils.isEmpty(lsCity)) {
                lsCity = lsCity.toLowerCase();
                lsAddress = lsAddress + ", " + lsCity.substring(0, 1).toUpperCase() + lsCity.substring(1);
            }
            lvAddress.setText(lsAddress);
        }

        // Inactive records stay in resultList and still count in getCount; only their row is
        // hidden. Active rows are set back to VISIBLE because a recycled view may have been
        // hidden.
        if (getItem(position).isActive()) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint, such as cleared text, leaves count at 0, which publishResults
                // treats as nothing found.
                if (constraint != null) {
                    // Android runs performFiltering on a worker thread, so blocking here until the
                    // network task finishes does not stall the UI thread.
                    List<GroupMasterResponse> groupMasters = getGroupMasterData(constraint.toString());
                    // Assign the data to the FilterResults
                    filterResults.values = groupMasters;
                    filterResults.count = groupMasters.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only a non-empty result replaces resultList. On zero matches the old list is
                // kept and observers are told the data is invalid.
                if (results != null && results.count > 0) {

                    // This unchecked cast holds because performFiltering only ever stores a
                    // List<GroupMasterResponse> in values.
                    resultList = (List<GroupMasterResponse>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Builds a task for the search text, hands it to Common.executeOnMainThread and blocks on
     * get() until the task's result is ready, then unwraps the list. Returns null if the wait is
     * interrupted or the task throws.
     */
    private List<GroupMasterResponse> getGroupMasterData(String search) {
        GroupMasterData loGroupMasterData = new GroupMasterData(search);
        try {
            return Common.executeOnMainThread(loGroupMasterData).get().getGroupMasterList();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One task per search. The constructor builds the request, onPreExecute shows a spinner,
     * doInBackground queries MasterManager, and onPostExecute dismisses the spinner and reports
     * errors. The same result object is what get() hands back to getGroupMasterData.
     */
    public class GroupMasterData extends AsyncTask<String, Integer, GroupMasterListResponse> {

        ProgressDialog loProgress;
        String lsRequest;

        public GroupMasterData(String search) {
            // The request is fixed here, so doInBackground never reads the varargs passed to
            // execute.
            this.lsRequest = generateGroupMasterRequest(search);
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(mContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Back press cannot close the spinner; only onPostExecute dismisses it.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected GroupMasterListResponse doInBackground(String... strings) {
            MasterManager loMasterMgr = new MasterManager();
            return loMasterMgr.getGroupMaster(mContext, lsRequest, msMethod);
        }

        @Override
        protected void onPostExecute(GroupMasterListResponse result) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }

            // Code 1 shows the server's message only when isSuccess is false. Code 3 logs the user
            // out, 2 shows the server error string and 0 the connection error string, and any
            // other code shows nothing. The list still reaches the filter in every case.
            if (result.getResponseCode() == 1) {
                if (!result.isSuccess()) {
                    Common.showErrorDialog(mContext, result.getMessage());
                }
            } else if (result.getResponseCode() == 3) {
                Common.logoutUser(mContext);
            } else if (result.getResponseCode() == 2) {
                Common.showErrorDialog(mContext, mContext.getString(R.string.SERVER_ERROR));
            } else if (result.getResponseCode() == 0) {
                Common.showErrorDialog(mContext, mContext.getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Builds the search body: ledger group 0, the typed text under SName, the user's token and a
     * fixed year database name. Returns null if JSONObject rejects a value, and the task then
     * carries a null request.
     */
    public String generateGroupMasterRequest(String searchText) {
        JSONObject loJson = new JSONObject();
        try {
            loJson.put("Ledger_Group_ID", 0);
            loJson.put("SName", searchText);
            // AppGlobal.getUserDetails() must return a user here, since getToken is called on it
            // directly.
            loJson.put("Token", AppGlobal.getUserDetails().getToken());
            loJson.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }

        return loJson.toString();
    }
}
