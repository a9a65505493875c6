/*
 * Backs an autocomplete list of broker names. The Filter passes the typed text to getBrokerData,
 * which builds a JSON request, runs a BrokerData task that fetches the list through MasterManager
 * behind a spinner, and waits for its result. publishResults then replaces resultList on the UI
 * thread and refreshes the views. resultList is the only state that getCount, getItem and getView
 * read, and only publishResults changes it. getView shows each broker's name and hides the address
 * line.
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
import app.evrodex.entities.BrokerListResponse;
import app.evrodex.entities.BrokerResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name        :   BrokerAdapter.java
 * Description :   Auto Complete List Adapter
 */


public class BrokerAdapter extends BaseAdapter implements Filterable {
    /**
     * Starts empty, so the list reports zero rows until the first filter result arrives; it is
     * replaced as a whole and never edited in place.
     */
    private List<BrokerResponse> resultList = new ArrayList<BrokerResponse>();
    private Context mContext;

    public BrokerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public BrokerResponse getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since brokers carry no stable id here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; item_search is inflated only when no row is passed in.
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
                // A null constraint skips the fetch and leaves count at 0, so publishResults takes
                // the invalidate branch.
                if (constraint != null) {
                    List<BrokerResponse> brokers = getBrokerData(constraint.toString());
                    filterResults.values = brokers;
                    filterResults.count = brokers.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty result keeps the old resultList but calls notifyDataSetInvalidated, so
                // the view stops treating that data as current.
                if (results != null && results.count > 0) {
                    // The cast holds because performFiltering only ever stores a
                    // List<BrokerResponse> in values.
                    resultList = (List<BrokerResponse>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Called on the Filter's worker thread. get() blocks until BrokerData has finished, so the
     * broker list is ready before performFiltering returns. It returns null when the wait is
     * interrupted or the task throws.
     */
    private List<BrokerResponse> getBrokerData(String keyword) {
        BrokerListResponse loBrokerListResponse = null;
        try {
            loBrokerListResponse = Common.executeOnMainThread(new BrokerData(keyword)).get();
            return loBrokerListResponse.getBrokerList();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The request JSON is built in the constructor, so the params given to execute are never read.
     */
    public class BrokerData extends AsyncTask<String, Integer, BrokerListResponse> {
        ProgressDialog loProgress;
        String lsRequest;

        public BrokerData(String name) {
            // The user's token is read here, when the task is created, not when it runs.
            this.lsRequest = generateBrokerRequest(name);
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(mContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // The spinner can't be dismissed by the user and stays until onPostExecute closes it.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected BrokerListResponse doInBackground(String... params) {
            MasterManager loMasterManager = new MasterManager();
            return loMasterManager.getBroker(mContext, lsRequest);
        }

        @Override
        protected void onPostExecute(BrokerListResponse loBrokerListResponse) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }

            // A code-1 response shows its own message only when it is not a success. Code 3 logs
            // the user out, codes 2 and 0 show fixed error strings, and any other code shows
            // nothing.
            if (loBrokerListResponse.getResponseCode() == 1) {
                if (!loBrokerListResponse.isSuccess()) {
                    Common.showErrorDialog(mContext, loBrokerListResponse.getMessage());
                }
            } else if (loBrokerListResponse.getResponseCode() == 3) {
                Common.logoutUser(mContext);
            } else if (loBrokerListResponse.getResponseCode() == 2) {
                Common.showErrorDialog(mContext, mContext.getString(R.string.SERVER_ERROR));
            } else if (loBrokerListResponse.getResponseCode() == 0) {
                Common.showErrorDialog(mContext, mContext.getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Produces a body with keys SName (the typed text), Token (the logged-in user's token) and
     * Year_DbName (a fixed value). For the text "ab", SName is "ab". It returns null if JSONObject
     * rejects a value.
     */
    public String generateBrokerRequest(String name) {
        JSONObject loJsonObject = new JSONObject();

        try {
            loJsonObject.put("SName", name);
            loJsonObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName", "E-Agency1718");
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.logException(ex);
            return null;
        }

        return loJsonObject.toString();
    }
}
