/*
 * Supplies item-type search results to a filterable list or dropdown. Each filter pass sends the
 * typed text, the user token and a fixed year database name through an ItemTypeData task, which
 * shows a spinner and calls MasterManager.getItemType. The filter thread waits for that result.
 * Non-empty results replace resultList, which getCount, getItem and getView read, and each row
 * shows just the type name.
 */
package app.evrodex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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
import app.evrodex.entities.ItemTypeListResponse;
import app.evrodex.entities.ItemTypeResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemTypeAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * Backing list for every adapter method. It stays empty until a search returns at least one
     * match, and publishResults reassigns it whole after that.
     */
    private List<ItemTypeResponse> resultList = new ArrayList<>();

    public ItemTypeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public ItemTypeResponse getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it identifies a slot, not a particular item type.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_search, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.tvAddress)).setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint yields count 0, and the previous rows remain.
                if (constraint != null) {
                    // Runs on the Filter's worker thread, so the blocking network wait inside
                    // getItemTypeData does not run on the UI thread.
                    List<ItemTypeResponse> itemTypeMasters = getItemTypeData(constraint.toString());
                    // Assign the data to the FilterResults
                    filterResults.values = itemTypeMasters;
                    filterResults.count = itemTypeMasters.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A count above 0 is the only path that changes resultList. Otherwise observers
                // are just told the data is invalid.
                if (results != null && results.count > 0) {

                    // Safe to cast because performFiltering only stores the list returned by
                    // getItemTypeData.
                    resultList = (List<ItemTypeResponse>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Executes the task through Common.executeOnMainThread and blocks on get(). Interrupts and
     * task exceptions are printed, and null is returned.
     */
    private List<ItemTypeResponse> getItemTypeData(String search) {
        ItemTypeData loItemTypeData = new ItemTypeData(search);
        try {
            return Common.executeOnMainThread(loItemTypeData).get().getItemTypeList();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each search gets its own task. The constructor builds the JSON, onPreExecute shows a
     * spinner, doInBackground queries MasterManager, and onPostExecute clears the spinner and
     * handles the response code.
     */
    public class ItemTypeData extends AsyncTask<String, Integer, ItemTypeListResponse> {

        ProgressDialog loProgress;
        String lsRequest;

        public ItemTypeData(String search) {
            // The request is captured at construction, so the arguments given to execute are not
            // used.
            this.lsRequest = generateItemTypeRequest(search);
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(mContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Cannot be cancelled by the user; it stays up until onPostExecute runs.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected ItemTypeListResponse doInBackground(String... strings) {
            MasterManager loMasterMgr = new MasterManager();
            return loMasterMgr.getItemType(mContext, lsRequest);
        }

        @Override
        protected void onPostExecute(ItemTypeListResponse result) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 with isSuccess false shows the server's own message, and code 3 logs the user
            // out. Codes 2 and 0 show the fixed server and connection error strings, and unknown
            // codes do nothing.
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
     * Unlike the group searches, this body carries no ledger group id, only SName, the token and
     * the fixed year database name. Returns null if a put throws.
     */
    public String generateItemTypeRequest(String searchText) {
        JSONObject loJson = new JSONObject();
        try {
            loJson.put("SName", searchText);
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
