/*
 * Shows a searchable list of masters, chosen by the Method extra, and returns the row the user
 * taps to the caller. onCreate binds the views, reads the Title, Method and Id extras and starts
 * MasterData. MasterData shows a spinner, loads the list through MasterManager off the main thread
 * and, on success, installs a MasterSelectAdapter. Each change to the search text runs the
 * adapter's filter, which swaps the list on screen. A row click puts Method and the tapped item in
 * the result and finishes the activity.
 */
package app.evrodex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.evrodex.business.MasterManager;
import app.evrodex.entities.GroupMasterListResponse;
import app.evrodex.entities.GroupMasterResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MasterSelect extends ParentActivity {

    @BindView(R.id.etSearch)
    TextInputEditText moEtSearch;
    @BindView(R.id.rvMaster)
    RecyclerView moRvMaster;

    /**
     * This stays null until the load succeeds, and onSearchTextChange depends on that to ignore
     * early typing.
     */
    MasterSelectAdapter moAdapter;
    MasterData moMasterData;
    /**
     * msMethod chooses which manager call MasterData makes and is echoed back in the result.
     * miLedgerGroupId goes into the request.
     */
    String msMethod;
    int miLedgerGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_select);
        ButterKnife.bind(this);
        initializeComponents();
    }

    private void initializeComponents() {

        // The caller must start this screen with extras. Otherwise getExtras() returns null and
        // this line throws.
        String lsTitle = getIntent().getExtras().getString("Title");
        msMethod = getIntent().getExtras().getString("Method");
        miLedgerGroupId = getIntent().getExtras().getInt("Id");

        setupToolbar(lsTitle, false);

        Common.hideSoftKeyboard(this);

        // For example, a Title of "Customer" gives the hint "Search Customer".
        moEtSearch.setHint("Search " + lsTitle);

        moMasterData = new MasterData();
        moMasterData.execute();
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed while loading (e.g. turned) drops its load and spinner; the new one
        // loads again.
        moMasterData.cancel(true);
        moMasterData.loProgress.dismiss();
        super.onDestroy();
    }

    /**
     * The urls parameter of doInBackground is never read. Everything it needs comes from the
     * activity's fields.
     */
    public class MasterData extends AsyncTask<String, Integer, GroupMasterListResponse> {
        ProgressDialog loProgress;

        protected void onPreExecute() {
            loProgress = new ProgressDialog(MasterSelect.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // The spinner cannot be dismissed by the user, so the list cannot be used before the
            // load finishes.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        protected GroupMasterListResponse doInBackground(String... urls) {

            GroupMasterListResponse loResponse;

            // Customer and supplier groups come from the group master service
            if (msMethod.equalsIgnoreCase(WebService.Methods.CUSTOMER_GROUP_MASTER) || msMethod.equalsIgnoreCase(WebService.Methods.SUPPLIER_GROUP_MASTER)) {
                MasterManager loManager = new MasterManager();
                // Both branches send the same request from generateGroupMasterRequest. Only the
                // MasterManager method differs.
                loResponse = loManager.getGroupMaster(MasterSelect.this, generateGroupMasterRequest(), msMethod);
            } else {
                MasterManager loManager = new MasterManager();
                loResponse = loManager.getMaster(MasterSelect.this, generateGroupMasterRequest(), msMethod);
            }

            return loResponse;
        }

        protected void onPostExecute(GroupMasterListResponse moResponse) {

            // The spinner is dismissed before any result dialog is shown.
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 is the only case that fills the list. 3 logs the user out, 2 and 0 show an
            // error and exit, and any other code leaves the list empty.
            if (moResponse.getResponseCode() == 1) {
                if (!moResponse.isSuccess()) {
                    // A code-1 response with success false shows the server's own message, then
                    // exits.
                    Common.showErrorDialogExit(MasterSelect.this, moResponse.getMessage());
                } else {
                    setupData(moResponse.getGroupMasterList());
                }
            } else if (moResponse.getResponseCode() == 3) {
                Common.logoutUser(MasterSelect.this);
            } else if (moResponse.getResponseCode() == 2) {
                Common.showErrorDialogExit(MasterSelect.this, getString(R.string.SERVER_ERROR));
            } else if (moResponse.getResponseCode() == 0) {
                Common.showErrorDialogExit(MasterSelect.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }


    /**
     * Builds the JSON body as a string. If a put fails, it logs the error and returns null.
     */
    public String generateGroupMasterRequest() {
        JSONObject loJsonObject = new JSONObject();

        try {
            loJsonObject.put("Ledger_Group_ID", miLedgerGroupId);
            // SName is always sent empty.
            loJsonObject.put("SName", "");
            loJsonObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }

        return loJsonObject.toString();
    }

    public void setupData(ArrayList<GroupMasterResponse> laGroupMaster) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moRvMaster.setLayoutManager(linearLayoutManager);

        // The adapter keeps the fetched list by reference; it does not copy it.
        moAdapter = new MasterSelectAdapter(this, laGroupMaster);
        moRvMaster.setAdapter(moAdapter);
    }

    public class MasterSelectAdapter extends RecyclerView.Adapter<MasterSelectAdapter.ViewHolder>
            implements Filterable {

        Context moContext;
        ArrayList<GroupMasterResponse> moAdapterGroupMasterList, moAdapterGroupMasterFilterList;

        public MasterSelectAdapter(Context aoContext, ArrayList<GroupMasterResponse> laAdapterGroupMasterList) {
            this.moContext = aoContext;
            this.moAdapterGroupMasterList = laAdapterGroupMasterList;
            // Both fields start as the same list. Only the shown list is ever replaced, so
            // clearing the search can restore the full one.
            this.moAdapterGroupMasterFilterList = laAdapterGroupMasterList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvName)
            TextView loTvName;
            @BindView(R.id.tvAddress)
            TextView loTvAddress;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("Method", msMethod);
                // The position indexes the shown list, so the returned item is the row the user
                // tapped even after a search. A row without a position (mid-update) is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is read from the list on screen, not the full list.
                intent.putExtra("Item", moAdapterGroupMasterFilterList.get(getAdapterPosition()));
                // The caller receives RESULT_OK together with the Method and Item extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        }


        @Override
        public MasterSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View loView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            return new ViewHolder(loView);
        }

        @Override
        public void onBindViewHolder(MasterSelectAdapter.ViewHolder holder, int position) {

            GroupMasterResponse loGroupMasterResponse = moAdapterGroupMasterFilterList.get(position);

            // Surrounding spaces are trimmed first, so a name made only of spaces also shows as
            // "Unknown".
            String lsName = loGroupMasterResponse.getName().trim();
            if (TextUtils.isEmpty(lsName)) {
                lsName = "Unknown";
            }

            holder.loTvName.setText(lsName);

            String lsAddress = loGroupMasterResponse.getAddress().trim();
            String lsCity = loGroupMasterResponse.getCity().trim();

            // Visibility is set in both branches because holders are reused. Without that, a row
            // hidden earlier would stay hidden.
            if (TextUtils.isEmpty(lsAddress) && TextUtils.isEmpty(lsCity)) {
                holder.loTvAddress.setVisibility(View.GONE);
            } else {
                holder.loTvAddress.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(lsAddress) && !TextUtils.isEmpty(lsCity)) {
                    String lsCityLower = lsCity.toLowerCase();
                    // Only a city: it is title-cased, so "MUMBAI" becomes "Mumbai". The substring
                    // calls are safe because the city is not empty here.
                    lsAddress = lsCityLower.substring(0, 1).toUpperCase() + lsCityLower.substring(1);
                } else if (!TextUtils.isEmpty(lsAddress) && TextUtils.isEmpty(lsCity)) {
                    // Address without a city is shown as it is
                } else {
                    // Both address and city are present, so "12 Main Rd" and "pune" become "12
                    // Main Rd, Pune".
                    String lsCityLower = lsCity.toLowerCase();
                    lsAddress = lsAddress + ", " + lsCityLower.substring(0, 1).toUpperCase() + lsCityLower.substring(1);
                }

                holder.loTvAddress.setText(lsAddress);
            }
        }

        @Override
        public int getItemCount() {
            return moAdapterGroupMasterFilterList.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    // Runs on the filter thread, so the shown list is only replaced in
                    // publishResults.
                    String charString = charSequence.toString();
                    ArrayList<GroupMasterResponse> laResult;
                    // An empty query hands back the full list itself, not a copy.
                    if (charString.isEmpty()) {
                        laResult = moAdapterGroupMasterList;
                    } else {
                        ArrayList<GroupMasterResponse> filteredList = new ArrayList<>();
                        for (int i = 0; i < moAdapterGroupMasterList.size(); i++) {
                            GroupMasterResponse loGroupMaster = moAdapterGroupMasterList.get(i);
                            // Matches a case-insensitive substring of the name only. "ram" matches
                            // "Shri Ram Traders"; the address and city are not searched.
                            if (loGroupMaster.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(loGroupMaster);
                            }
                        }

                        laResult = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = laResult;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The cast holds because performFiltering always stores an ArrayList of
                    // GroupMasterResponse.
                    moAdapterGroupMasterFilterList = (ArrayList<GroupMasterResponse>) filterResults.values;
                    // The whole list is redrawn, since the rows shown can change completely.
                    notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * Every text change starts a filter run on the whole current text, once the list has loaded.
     */
    @OnTextChanged(R.id.etSearch)
    public void onSearchTextChange(CharSequence text, int start, int before, int count) {
        // Text typed before the load is not filtered later. The list first shows unfiltered until
        // the text changes again.
        if (moAdapter != null) {
            moAdapter.getFilter().filter(text.toString());
        }
    }

}
