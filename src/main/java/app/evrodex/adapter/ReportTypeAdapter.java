/*
 * Lists report types in a RecyclerView, one row per entry, each showing the type's name. Tapping a
 * row starts GetReportSubType, which builds a JSON request from that row's type, subtype and the
 * user's token. The task fetches the subtypes through ReportsManager in the background while a
 * non-cancelable spinner shows, then branches on the response code. On success setupDialog shows
 * the subtype names in a dialog titled with the type's name, and picking one starts ReportFilter
 * with the chosen subtype item.
 */
package app.evrodex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.ReportFilter;
import app.evrodex.business.ReportsManager;
import app.evrodex.entities.ReportSubTypeListResponse;
import app.evrodex.entities.ReportTypeResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for Reports Type
 */

public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ViewHolder> {

    /**
     * The caller's list itself is stored, so later changes by the caller show up here. Binding,
     * the click handler and the request builder all index it by adapter position.
     */
    private ArrayList<ReportTypeResponse> moReportTypeList;
    Context moContext;

    public ReportTypeAdapter(Context context, ArrayList<ReportTypeResponse> foReportTypeList) {

        this.moContext = context;
        this.moReportTypeList = foReportTypeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reports_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position indexes the list directly; unlike UserAdapter, no entry is skipped.
        ReportTypeResponse loReportTypeResponse = moReportTypeList.get(position);
        holder.loTvReportType.setText(loReportTypeResponse.getName());

    }

    @Override
    public int getItemCount() {
        return moReportTypeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvReportsType)
        TextView loTvReportType;
        @BindView(R.id.rlReportType)
        RelativeLayout loRlReportType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * With no id given, this handler is bound to the whole row view (see the binding class).
         */
        @OnClick
        public void onClick(View view){

            // The same position supplies both the request fields and the dialog title, so the
            // dialog is always titled with the tapped type.
            new GetReportSubType(getAdapterPosition(), moReportTypeList.get(getAdapterPosition()).getName()).execute();
        }
    }

    /**
     * Builds a request such as {"ReportType":…, "SubType":…, "Token":…, "Year_DbName":…} from the
     * entry at fiPosition. If a put throws, it logs the error and returns null instead of a
     * partial request.
     */
    private String generateReportSubTypeRequest(int fiPosition){

        JSONObject loReportRequest = new JSONObject();

        try{
            loReportRequest.put("ReportType", moReportTypeList.get(fiPosition).getType());
            loReportRequest.put("SubType", moReportTypeList.get(fiPosition).getSubType());
            loReportRequest.put("Token", AppGlobal.getUserDetails().getToken());
            loReportRequest.put("Year_DbName", "E-Agency1718");

        }catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loReportRequest.toString();
    }

    /**
     * The String varargs are not used; the request is passed in through the constructor.
     */
    private class GetReportSubType extends AsyncTask<String, Integer, ReportSubTypeListResponse>{

        ProgressDialog loProgress;
        String lsRequest;
        String lsName;

        private GetReportSubType(int fiPosition, String fsName){
            // The request is built here, on the thread that creates the task, so the background
            // step only sends a finished string and never reads the adapter's list.
            lsRequest = generateReportSubTypeRequest(fiPosition);
            lsName = fsName;
        }

        @Override
        protected void onPreExecute() {
            // moContext must be a context that can show a dialog, since both the spinner and the
            // later dialogs are attached to it.
            loProgress = new ProgressDialog(moContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected ReportSubTypeListResponse doInBackground(String... strings) {
            return new ReportsManager().getReportSubType(moContext, lsRequest);
        }

        @Override
        protected void onPostExecute(final ReportSubTypeListResponse foReportSubTypeListResponse) {

            // The spinner is dismissed first, so any error or subtype dialog opened below is not
            // hidden behind it.
            if(loProgress.isShowing()){
                loProgress.dismiss();
            }

            // Code 1 opens the subtype dialog when isSuccess is true, and otherwise shows the
            // server's message. Code 3 logs the user out. Codes 2 and 0 show the server and
            // connection error strings. Any other code only dismisses the spinner.
            if(foReportSubTypeListResponse.getResponseCode() == 1){
                if(foReportSubTypeListResponse.isSuccess()){

                    setupDialog(foReportSubTypeListResponse, lsName);
                }else{
                    Common.showErrorDialog(moContext, foReportSubTypeListResponse.getMessage());
                }
            }else if(foReportSubTypeListResponse.getResponseCode() == 3){
                Common.logoutUser(moContext);
            }else if(foReportSubTypeListResponse.getResponseCode() == 2){

                Common.showErrorDialog(moContext, moContext.getString(R.string.SERVER_ERROR));
            }else if(foReportSubTypeListResponse.getResponseCode() == 0){

                Common.showErrorDialog(moContext, moContext.getString(R.string.CONNECTION_ERROR));
            }

        }
    }

    /**
     * Names are copied in the order the server sent them, so the dialog's `which` index points at
     * the same element of getReportSubTypeList. For example, with three subtypes, tapping the
     * second gives which = 1 and sends element 1 to ReportFilter.
     */
    public void setupDialog(final ReportSubTypeListResponse foReportSubTypeListResponse, String fsName) {

        ArrayList<String> loResultList = new ArrayList<>();

        for(int i = 0; i< foReportSubTypeListResponse.getReportSubTypeList().size(); i++){
            loResultList.add(foReportSubTypeListResponse.getReportSubTypeList().get(i).getName());
        }

        AlertDialog.Builder loAlertDialogBuilder = new AlertDialog.Builder(moContext);
        loAlertDialogBuilder.setTitle(fsName);
        loAlertDialogBuilder.setItems(loResultList.toArray(new String[loResultList.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent loIntent = new Intent(moContext, ReportFilter.class);
                // The subtype item's class implements Serializable, so it goes in as a
                // Serializable extra.
                loIntent.putExtra("ReportSubTypeItem", foReportSubTypeListResponse.getReportSubTypeList().get(which));
                moContext.startActivity(loIntent);
            }
        });

        // The dialog is created before show so its list view can be styled first: no footer
        // divider, and 1-pixel light gray dividers between entries.
        AlertDialog loAlertDialog = loAlertDialogBuilder.create();
        ListView loListView = loAlertDialog.getListView();
        loListView.setFooterDividersEnabled(false);
        loListView.setDivider(new ColorDrawable(Color.LTGRAY));
        loListView.setDividerHeight(1);
        loAlertDialog.show();

    }
}
