/*
 * Supplies transport master entries to a Filterable list view. When filtering, the typed text is
 * sent as "SName" with the user's token in a JSON request by a TransportMasterData task. That task
 * is started through Common.executeOnMainThread, and getTransportMasterData waits on its result
 * with get(). The returned list then replaces the adapter's data in publishResults. Rows show only
 * the name, hide the address field, and hide the whole row for inactive entries.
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
import app.evrodex.entities.TransportMasterListResponse;
import app.evrodex.entities.TransportMasterResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class TransportMasterAdapter extends BaseAdapter implements Filterable {

    /**
     * Starts empty, so the count is 0 until the first filter run; publishResults replaces the
     * whole list rather than adding to it.
     */
    private List<TransportMasterResponse> resultList = new ArrayList<>();
    private Context moContext;

    public TransportMasterAdapter(Context context) {
        moContext = context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public TransportMasterResponse getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change whenever resultList is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as is. Every call resets the name, the address visibility and
        // the row visibility, so no state is left over from the row's previous entry.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) moContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_search, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.tvAddress)).setVisibility(View.GONE);

        // Inactive entries still count in getCount and keep their position; only their row is
        // hidden with GONE.
        if(getItem(position).isActive())
            convertView.setVisibility(View.VISIBLE);
        else
            convertView.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter loFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {

                    // This call does not return until the task's result is available, so each
                    // change to the constraint costs one full server round trip.
                    List<TransportMasterResponse> loTransportMasterResponseList = getTransportMasterData(constraint.toString());

                    // Assign the data to the FilterResults
                    filterResults.values = loTransportMasterResponseList;
                    filterResults.count = loTransportMasterResponseList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // When the results are empty or missing, resultList keeps its previous entries and
                // the view is only invalidated; non-empty results replace the list.
                if (results != null && results.count > 0) {
                    resultList = (List<TransportMasterResponse>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return loFilter;
    }

    /**
     * get() waits for the task's return value from doInBackground. An interrupt or an execution
     * failure is printed and turned into a null return.
     */
    private List<TransportMasterResponse> getTransportMasterData(String fsName) {
        try {
            return Common.executeOnMainThread(new TransportMasterData(fsName)).get().getTransportMasterList();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the JSON request text with SName, Token and Year_DbName, or null if a put throws.
     */
    public String generateTransportMasterRequest(String fsSName){

        JSONObject loJSONTransportMasterRequest = new JSONObject();
        try{

            loJSONTransportMasterRequest.put("SName", fsSName);
            loJSONTransportMasterRequest.put("Token", AppGlobal.getUserDetails().getToken());
            loJSONTransportMasterRequest.put("Year_DbName", "E-Agency1718");
        }catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJSONTransportMasterRequest.toString();

    }

    public class TransportMasterData extends AsyncTask<String, Integer, TransportMasterListResponse>{

        ProgressDialog loProgress;
        String lsRequest;

        public TransportMasterData(String fsName){
            lsRequest = generateTransportMasterRequest(fsName);
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(moContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected TransportMasterListResponse doInBackground(String... strings) {
            return new MasterManager().getTransportMaster(moContext, lsRequest);
        }

        @Override
        protected void onPostExecute(final TransportMasterListResponse foTransportListResponse) {

            if(loProgress.isShowing()){
                loProgress.dismiss();
            }

            // For code 1 with success, nothing happens here, because the list is read through
            // get() by the filter. A failed code 1 shows the server's message. Code 3 logs out,
            // and codes 2 and 0 show the server and connection error strings.
            if(foTransportListResponse.getResponseCode() == 1){

                if(!foTransportListResponse.isSuccess()){
                    Common.showErrorDialog(moContext, foTransportListResponse.getMessage());
                }
            }else if(foTransportListResponse.getResponseCode() == 3){
                Common.logoutUser(moContext);
            }else if(foTransportListResponse.getResponseCode() == 2){

                Common.showErrorDialog(moContext, moContext.getString(R.string.SERVER_ERROR));
            }else if(foTransportListResponse.getResponseCode() == 0){

                Common.showErrorDialog(moContext, moContext.getString(R.string.CONNECTION_ERROR));
            }

        }

    }
}
