/*
 * Offers server-side ledger search to a view that filters through this adapter. The Filter from
 * getFilter calls searchData off the UI thread for each constraint. searchData starts a SearchData
 * task, whose constructor turns the text into a JSON request via generateSearchRequest, then waits
 * for the task's SearchListResponse and returns its list. publishResults swaps resultList and
 * refreshes the view, and getView renders each SearchResponse as a name plus an address line.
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
import app.evrodex.business.DashboardManager;
import app.evrodex.entities.SearchListResponse;
import app.evrodex.entities.SearchResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filterable adapter that fetches ledger search results from the server.
 */
public class GlobalSearchAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * publishResults replaces this list as a whole and never changes it in place; it starts empty,
     * so getCount is 0 before the first search.
     */
    private List<SearchResponse> resultList = new ArrayList<>();

    public GlobalSearchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public SearchResponse getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not stable across searches.
        return position;
    }

        @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_search, parent, false);
        }

        TextView loTvName = (TextView) convertView.findViewById(R.id.tvName);
        loTvName.setText(getItem(position).getLedgerName());

        // Address and city are trimmed before the emptiness checks, so values holding only
        // whitespace count as empty.
        String lsAddress = getItem(position).getAddress().trim();
        String lsCity = getItem(position).getCity().trim();

        TextView loTvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
        // If both are empty the line is hidden. City alone shows the city capitalised (ABC gives
        // Abc). Address alone shows the address unchanged. Both together give address, comma,
        // capitalised city (X and ABC give X, Abc).
        if(TextUtils.isEmpty(lsAddress) && TextUtils.isEmpty(lsCity)){
            loTvAddress.setVisibility(View.GONE);
        }else {
            loTvAddress.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(lsAddress) && !TextUtils.isEmpty(lsCity)) {
                lsCity = lsCity.toLowerCase();
                lsAddress = lsCity.substring(0, 1).toUpperCase() + lsCity.substring(1);
            } else if (!TextUtils.isEmpty(lsAddress) && TextUtils.isEmpty(lsCity)) {
                //do nothing
            } else {
                lsCity = lsCity.toLowerCase();
                lsAddress = lsAddress + ", " + lsCity.substring(0, 1).toUpperCase() + lsCity.substring(1);
            }

            loTvAddress.setText(lsAddress);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    List<SearchResponse> searchResponseList = searchData(constraint.toString());
                    // Assign the data to the FilterResults
                    filterResults.values = searchResponseList;
                    filterResults.count = searchResponseList.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only a non-empty result replaces resultList; when there are no results the old
                // list stays and notifyDataSetInvalidated is sent.
                if (results != null && results.count > 0) {
                    resultList = (List<SearchResponse>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }};
        return filter;

    }

    private List<SearchResponse> searchData(String text) {
        try {
            // The task is started through Common.executeOnMainThread, and get() waits for its
            // SearchListResponse; an interrupt or a failure inside the task is printed and null is
            // returned.
            SearchListResponse listResponse = Common.executeOnMainThread(new SearchData(text)).get();

            return listResponse.getSearchList();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public class SearchData extends AsyncTask<String, Integer, SearchListResponse > {

        String lsRequest;
        ProgressDialog loProgress;

        public SearchData(String text) {
            // The request JSON is built once, at construction, using the session token current at
            // that moment.
            lsRequest = generateSearchRequest(text);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute called before doInBackground start
            // Create a progressDialog
            loProgress = new ProgressDialog(mContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected SearchListResponse doInBackground(String... params) {
            // Runs on AsyncTask's background thread; the params array goes unused because the
            // request was prepared in the constructor.
            return new DashboardManager().search(mContext, lsRequest);
        }

        @Override
        protected void onPostExecute(SearchListResponse loSearchListResponse) {
            // Once Searching is finished
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }

            // Response code 1 with isSuccess false shows the server's message. Code 3 logs the
            // user out, code 2 shows the SERVER_ERROR string and code 0 shows the CONNECTION_ERROR
            // string. Any other case shows nothing here; the results reach the adapter only
            // through get() in searchData.
            if (loSearchListResponse.getResponseCode() == 1) {
                if (!loSearchListResponse.isSuccess()) {
                    Common.showErrorDialog(mContext, loSearchListResponse.getMessage());
                }
            } else if (loSearchListResponse.getResponseCode() == 3) {
                Common.logoutUser(mContext);
            }else if(loSearchListResponse.getResponseCode() == 2){
                Common.showErrorDialog(mContext,mContext.getString(R.string.SERVER_ERROR));
            }else if(loSearchListResponse.getResponseCode() == 0){
                Common.showErrorDialog(mContext,mContext.getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Builds a body with the keys Search, Token and Year_DbName from the typed text, the stored
     * user's token and a fixed string; a JSONException is logged and yields null in place of a
     * request.
     */
    public String generateSearchRequest(String lsText) {
        JSONObject loJsonObject = new JSONObject();
        try {
            loJsonObject.put("Search", lsText);
            loJsonObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJsonObject.toString();
    }
}
