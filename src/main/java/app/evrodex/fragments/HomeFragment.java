/*
 * Shows the home dashboard and picks a load path from the user's account type. Type 0 fetches the
 * company list, then the under-user list, then the dashboard totals. Type 1 fetches the customer
 * totals, then the dashboard totals, and any other type fetches only the totals. Each step is an
 * AsyncTask whose onPostExecute starts the next one and passes its progress dialog along. The two
 * lists feed option-menu dialogs, whose choices set miCompanyId and miManagedById and reload the
 * totals.
 */
package app.evrodex.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.CreatePurchaseOrder;
import app.evrodex.Dashboard;
import app.evrodex.DashboardDetail;
import app.evrodex.R;
import app.evrodex.SearchDetail;
import app.evrodex.adapter.GlobalSearchAdapter;
import app.evrodex.business.DashboardManager;
import app.evrodex.entities.CompanyListResponse;
import app.evrodex.entities.CompanyResponse;
import app.evrodex.entities.CustomerDashboardResponse;
import app.evrodex.entities.DashboardListResponse;
import app.evrodex.entities.DashboardResponse;
import app.evrodex.entities.LoginResponse;
import app.evrodex.entities.SearchResponse;
import app.evrodex.entities.UnderUserListResponse;
import app.evrodex.entities.UnderUserResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment
{
    /**
     * Root of the inflated home layout; showHideCard looks up cards by id inside it.
     */
    View moView;
    /**
     * Kept so that onStop can dismiss an indefinite error snackbar that is still on screen.
     */
    Snackbar moSnackbar;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.tvSearch)
    AppCompatAutoCompleteTextView moSearch;
    /**
     * The id list fixes the positions: 0 order value, 1 the sales/purchase/dispatch label, 2 its
     * value, 3 GR, 4 payment, 5 pending commission. setUpDashboard indexes by these positions.
     */
    @BindViews({R.id.tvOrderValue, R.id.tvSPD, R.id.tvSPDValue, R.id.tvGRValue, R.id.tvPaymentValue, R.id.tvPendingCommissionValue}) List<TextView> moTextViews;
    @BindView(R.id.llMainLayout)
    LinearLayout moLlMainLayout;

    GlobalSearchAdapter moAdapter;
    /**
     * Null until UnderUserList succeeds; after that its first row is the added 'All' entry with id
     * 0.
     */
    UnderUserAdapter moUnderUserAdapter;

    /**
     * Null until CompanyList succeeds; after that its first row is the added 'All' entry with id
     * 0.
     */
    CompanyAdapter moCompanyAdapter;

    @BindView(R.id.tvTotalSales)
    TextView moTvTotalSales;
    @BindView(R.id.tvTotalOutstanding)
    TextView moTvTotalOutstanding;
    @BindView(R.id.tvTotalOverdue)
    TextView moTvTotalOverdue;
    @BindView(R.id.tvFirmName)
    TextView moTvFirmName;

    /**
     * Items 0 and 1 of the menu, cached by onCreateOptionsMenu so that DashboardData can show them
     * once the lists have loaded.
     */
    MenuItem moCompanyItem, moUnderUserItem;

    /**
     * Filters sent in every dashboard request. Both start at 0, which is also the id of the 'All'
     * rows, so choosing 'All' puts a filter back to its starting value.
     */
    int miCompanyId = 0, miManagedById = 0;

    public static Fragment newInstance()
    {
        return new HomeFragment();
    }

    public HomeFragment()
    {
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        moView = inflater.inflate(R.layout.home, container, false);
        // Binding must come after inflation and before initializeComponents, which uses the bound
        // views.
        unbinder = ButterKnife.bind(this, moView);
        setHasOptionsMenu(true);
        initializeComponents();

        // onCreateView runs on every view creation, so returning to this fragment reloads all its
        // data.
        if (AppGlobal.getUserDetails().getAccountTypeId() == 0) {
            new CompanyList().execute();
        }
        else if (AppGlobal.getUserDetails().getAccountTypeId() == 1) {
            new CustomerDashboard().execute();
        }
        else {
            new DashboardData(null).execute();
        }

        return moView;
    }

    /**
     * The host must be an AppCompatActivity that has a support action bar, because the title is
     * set through it. Search suggestions come from GlobalSearchAdapter.
     */
    private void initializeComponents()
    {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_DASHBOARD));
        moTvFirmName.setText(AppGlobal.getUserDetails().getFirmName());
        moAdapter = new GlobalSearchAdapter(getActivity());
        // With a threshold of 1, suggestions are requested after the first typed character.
        moSearch.setThreshold(1);
        moSearch.setAdapter(moAdapter);
        moSearch.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> aoAdapter, View aoView, int aiPosition, long aiId)
            {
                // Puts the chosen ledger name in the box and moves the cursor to its end, then
                // opens SearchDetail with the whole SearchResponse as the "Search" extra.
                SearchResponse loSearchResponse = (SearchResponse) aoAdapter.getItemAtPosition(aiPosition);
                moSearch.setText(loSearchResponse.getLedgerName());
                moSearch.setSelection(moSearch.getText().toString().length());
                Intent loIntent = new Intent(getActivity(), SearchDetail.class);
                loIntent.putExtra("Search", loSearchResponse);
                startActivity(loIntent);
            }
        });
    }

    /**
     * Builds the customer-totals request from the ledger group id, the token and a fixed
     * Year_DbName. It returns null if a put fails, and CustomerDashboard passes that null to
     * DashboardManager unchanged.
     */
    public String generateCustomerDashboardRequest()
    {
        JSONObject loObjRequestJSON = new JSONObject();
        try {
            LoginResponse loResponse = AppGlobal.getUserDetails();
            loObjRequestJSON.put("Ledger_Group_ID", loResponse.getLedgerGroupId());
            loObjRequestJSON.put("Token", loResponse.getToken());
            loObjRequestJSON.put("Year_DbName", "E-Agency1718");
        }
        catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loObjRequestJSON.toString();
    }

    /**
     * Formats each total with the default locale's grouping before inserting it into
     * TV_AMOUNT_VALUE. For example, 1234567 becomes "1,234,567" under US English. The customer
     * card is then shown.
     */
    public void setupCustomerDashboard(CustomerDashboardResponse aoResponse)
    {
        moTvTotalSales.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(aoResponse.getAllSales())));
        moTvTotalOutstanding.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(aoResponse.getTotalOutstanding())));
        moTvTotalOverdue.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(aoResponse.getTotalOverdue())));
        showHideCard(R.id.cvCustomerDashboard, true);
    }

    /**
     * DashboardData calls this in its constructor, so the filters sent are the ones set when the
     * task was created. DateFrom and DateTo are formatted from the same current time, so both
     * carry the same value.
     */
    public String generateDashboardRequest()
    {
        JSONObject loObjRequestJSON = new JSONObject();
        try {
            LoginResponse loResponse = AppGlobal.getUserDetails();
            loObjRequestJSON.put("UserId", loResponse.getUserId());
            loObjRequestJSON.put("Account_Type_ID", loResponse.getAccountTypeId());
            loObjRequestJSON.put("Ledger_Group_ID", loResponse.getLedgerGroupId());
            loObjRequestJSON.put("DateFrom", Common.getDateFormat(System.currentTimeMillis()));
            loObjRequestJSON.put("DateTo", Common.getDateFormat(System.currentTimeMillis()));
            loObjRequestJSON.put("CompanyID", miCompanyId);
            loObjRequestJSON.put("Managed_By_Id", miManagedById);
            loObjRequestJSON.put("Token", loResponse.getToken());
            loObjRequestJSON.put("Year_DbName", "E-Agency1718");
        }
        catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loObjRequestJSON.toString();
    }

    /**
     * First adjusts cards and the second label by user code. Then it fills each value view from
     * the response rows, matching each row's Type text without regard to case.
     */
    public void setUpDashboard(ArrayList<DashboardResponse> aoResponse)
    {
        int i;
        // Codes other than P, A, C and S match no case, so the cards and the label stay as the
        // layout defines them.
        switch (AppGlobal.getUserDetails().getCode()) {
            case "P":
                showHideCard(R.id.cvPendingCommission, false);
                // falls through
            case "A":
                showHideCard(R.id.cvSearch, true);
                moTextViews.get(1).setText(getString(R.string.TV_TODAY_SALES));
                break;
            case "C":
                showHideCard(R.id.cvPendingCommission, false);
                moTextViews.get(1).setText(getString(R.string.TV_TODAY_PURCHASE));
                break;
            case "S":
                showHideCard(R.id.cvGR, false);
                moTextViews.get(1).setText(getString(R.string.TV_TODAY_DISPATCH));
                break;
        }


        // A value with no matching row stays 0, and when a Type repeats, the last row's total
        // wins. For example, rows TODAYS ORDER 5 and todays gr 2 show 5 and 2, and the other three
        // values show 0.
        int OrderVal = 0, SPDVal = 0, GRVal = 0, PaymentVal = 0, PendingCommissionVal = 0;

        for (i = 0; i < aoResponse.size(); i++) {
            DashboardResponse loResponse = aoResponse.get(i);
            if (loResponse.getType().equalsIgnoreCase("TODAYS ORDER"))
                OrderVal = loResponse.getTotal();
            else if (loResponse.getType().equalsIgnoreCase("TODAYS SALES/DISPATCH"))
                SPDVal = loResponse.getTotal();
            else if (loResponse.getType().equalsIgnoreCase("TODAYS GR"))
                GRVal = loResponse.getTotal();
            else if (loResponse.getType().equalsIgnoreCase("TODAYS PAYMENT"))
                PaymentVal = loResponse.getTotal();
            else if (loResponse.getType().equalsIgnoreCase("PENDING COMMISSION"))
                PendingCommissionVal = loResponse.getTotal();
        }
        moTextViews.get(0).setText(String.valueOf(OrderVal));
        moTextViews.get(2).setText(String.valueOf(SPDVal));
        moTextViews.get(3).setText(String.valueOf(GRVal));
        moTextViews.get(4).setText(String.valueOf(PaymentVal));
        moTextViews.get(5).setText(String.valueOf(PendingCommissionVal));

        // The main layout is revealed only here, after a successful load. invalidateOptionsMenu
        // rebuilds the menu, so the company and under-user items follow the adapters that have now
        // loaded.
        moLlMainLayout.setVisibility(View.VISIBLE);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The id must name a CardView inside moView. Hidden cards use GONE, so they take no layout
     * space.
     */
    public void showHideCard(int aiId, boolean abVisible)
    {
        CardView loCardView = (CardView) moView.findViewById(aiId);
        if (abVisible) {
            loCardView.setVisibility(View.VISIBLE);
        }
        else {
            loCardView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.cvAdd)
    public void onAddCardClick()
    {
        Intent loIntent = new Intent(getActivity(), CreatePurchaseOrder.class);
        loIntent.setAction("Add");
        startActivity(loIntent);
    }

    /**
     * Passes the clicked card's view id, a title and the current filters to DashboardDetail. For
     * the SPD card the title follows the user code, like setUpDashboard's label; for any other
     * code lsTitle stays null and is sent as null.
     */
    @OnClick({R.id.cvOrders, R.id.cvGR, R.id.cvSPD, R.id.cvPayment, R.id.cvPendingCommission})
    public void onCardClick(View aoView)
    {
        String lsTitle = null;
        switch (aoView.getId()) {
            case R.id.cvOrders:
                lsTitle = "Orders";
                break;
            case R.id.cvSPD:
                switch (AppGlobal.getUserDetails().getCode()) {
                    case "P":
                    case "A":
                        lsTitle = "Sales";
                        break;
                    case "C":
                        lsTitle = "Purchase";
                        break;
                    case "S":
                        lsTitle = "Dispatch";
                        break;
                }
                break;
            case R.id.cvGR:
                lsTitle = "GR";
                break;
            case R.id.cvPayment:
                lsTitle = "Payment";
                break;
            case R.id.cvPendingCommission:
                lsTitle = "Pending Commission";
                break;
        }
        Intent loIntent = new Intent(getActivity(), DashboardDetail.class);
        loIntent.putExtra("ViewId", aoView.getId());
        loIntent.putExtra("Title", lsTitle);
        loIntent.putExtra("CompanyId", miCompanyId);
        loIntent.putExtra("ManagedById", miManagedById);
        startActivity(loIntent);
    }

    /**
     * Menu items are used by position, not by id, so the host menu needs at least four items in
     * this order: company, under-user, an item with a LayerDrawable icon for the badge, and a
     * fourth. The method runs again after invalidateOptionsMenu, which recomputes visibility from
     * the current adapters.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        moCompanyItem = menu.getItem(0);
        moUnderUserItem = menu.getItem(1);
        // An item is visible only after its list has loaded; a successful load adds the 'All' row,
        // so getCount is then at least 1.
        moCompanyItem.setVisible(moCompanyAdapter != null && moCompanyAdapter.getCount() > 0);
        moUnderUserItem.setVisible(moUnderUserAdapter != null && moUnderUserAdapter.getCount() > 0);
        // Item 2 always shows, with the notification count from AppGlobal as its badge; item 3 is
        // always hidden on this screen.
        menu.getItem(2).setVisible(true);
        menu.getItem(3).setVisible(false);
        LayerDrawable loIcon = (LayerDrawable) menu.getItem(2).getIcon();
        Common.setBadgeCount(getActivity(), loIcon, String.valueOf(AppGlobal.getTotalNotifications()));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        AlertDialog.Builder loBuilder;
        switch (item.getItemId()) {
            case R.id.company:
                loBuilder = new AlertDialog.Builder(getActivity());
                loBuilder.setAdapter(moCompanyAdapter, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface aoInterface, int aiIndex)
                    {
                        // Dialog indexes match the adapter's list, so index 0 is 'All' and resets
                        // the filter to 0. For example, with rows All(0), A(7) and B(9), tapping B
                        // sets miCompanyId to 9 and reloads the totals with a new spinner.
                        CompanyResponse loResponse = moCompanyAdapter.getItem(aiIndex);
                        miCompanyId = loResponse.getId();
                        new DashboardData(null).execute();
                    }
                });
                loBuilder.show();
                break;
            case R.id.purchaser:
                loBuilder = new AlertDialog.Builder(getActivity());
                loBuilder.setAdapter(moUnderUserAdapter, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface aoInterface, int aiIndex)
                    {
                        // Only the managed-by filter changes; the new request keeps the current
                        // miCompanyId.
                        UnderUserResponse loResponse = moUnderUserAdapter.getItem(aiIndex);
                        miManagedById = loResponse.getId();
                        new DashboardData(null).execute();
                    }
                });
                loBuilder.show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The snackbar is attached to the activity's content view and has no timeout, so it stays
     * until Retry is tapped or onStop dismisses it.
     */
    public void showErrorSnackbar(String asMessage)
    {
        moSnackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), asMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.ALERT_RETRY), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View aoView)
                    {
                        // Retry runs the account type's own load chain, as onCreateView does.
                        if (AppGlobal.getUserDetails().getAccountTypeId() == 0) {
                            new CompanyList().execute();
                        }
                        else if (AppGlobal.getUserDetails().getAccountTypeId() == 1) {
                            new CustomerDashboard().execute();
                        }
                        else {
                            new DashboardData(null).execute();
                        }
                    }
                });

        moSnackbar.setActionTextColor(Color.RED);
        View loSnackbarView = moSnackbar.getView();
        // snackbar_text is the design library's id for the message view; the message is made white
        // and the action red.
        TextView loTextView = (TextView) loSnackbarView.findViewById(R.id.snackbar_text);
        loTextView.setTextColor(Color.WHITE);
        moSnackbar.show();
    }

    @Override
    public void onPause()
    {
        moSearch.clearFocus();
        super.onPause();
    }

    @Override
    public void onStop()
    {
        // moSnackbar is null until the first error.
        if (moSnackbar != null) {
            moSnackbar.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        // Releases the views bound in onCreateView; they are bound again if the view is recreated.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Lists CompanyResponse names in simple_list_item_1 rows for the company dialog. It keeps a
     * reference to the list it is given, which CompanyList builds with 'All' at index 0.
     */
    public class CompanyAdapter extends BaseAdapter
    {
        private Context mContext;
        private List<CompanyResponse> moCompanyResponse;
        /**
         * A single field shared by all rows: getView rebinds it to the current row just before
         * setText, so it ends up pointing at the last row drawn.
         */
        @BindView(android.R.id.text1)
        TextView moTvName;

        public CompanyAdapter(Context context, ArrayList<CompanyResponse> aoCompanyResponse)
        {
            this.mContext = context;
            this.moCompanyResponse = aoCompanyResponse;
        }

        @Override
        public int getCount()
        {
            return moCompanyResponse.size();
        }

        @Override
        public CompanyResponse getItem(int position)
        {
            return moCompanyResponse.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int aiPosition, View aoView, ViewGroup aoParent)
        {
            // A recycled row is reused, and a new row is inflated only when none is passed in.
            if (aoView == null) {
                LayoutInflater loInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                aoView = loInflater.inflate(android.R.layout.simple_list_item_1, aoParent, false);
            }

            ButterKnife.bind(this, aoView);

            CompanyResponse loItem = getItem(aiPosition);
            moTvName.setText(loItem.getName());

            return aoView;
        }
    }

    /**
     * First task of the type-0 chain. It opens a non-cancelable spinner and fetches companies with
     * the UserId and Token request built at construction. Unless the code is 3, it hands that same
     * spinner to UnderUserList.
     */
    public class CompanyList extends AsyncTask<String, Integer, CompanyListResponse>
    {
        ProgressDialog loProgress;
        String lsRequest;

        public CompanyList()
        {
            lsRequest = generateRequest();
        }

        @Override
        protected void onPreExecute()
        {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CompanyListResponse doInBackground(String... aoParams)
        {
            return new DashboardManager().getCompanyList(getActivity(), lsRequest);
        }

        @Override
        protected void onPostExecute(CompanyListResponse aoResponse)
        {
            // With code 1 but no success, or any code other than 1 and 3, moCompanyAdapter stays
            // null, which keeps the company menu item hidden, and the chain still goes on.
            if (aoResponse.getResponseCode() == 1) {
                if (aoResponse.isSuccess()) {
                    CompanyResponse loResponse = new CompanyResponse();
                    loResponse.setId(0);
                    loResponse.setName("All");
                    // Inserting 'All' at index 0 with id 0 shifts every server row down by one
                    // position.
                    aoResponse.getCompanyList().add(0, loResponse);
                    moCompanyAdapter = new CompanyAdapter(getActivity(), aoResponse.getCompanyList());
                }
                new UnderUserList(loProgress).execute();
            }
            else if (aoResponse.getResponseCode() == 3) {
                // Code 3 logs the user out and ends the chain here, so no dashboard request is
                // sent, and the chain's spinner is closed.
                loProgress.dismiss();
                Common.logoutUser(getActivity());
            }
            else {
                new UnderUserList(loProgress).execute();
            }
        }
    }

    /**
     * Handles rows the same way as CompanyAdapter, for the under-user dialog.
     */
    public class UnderUserAdapter extends BaseAdapter
    {
        private Context mContext;
        private List<UnderUserResponse> moUnderUserResponse;
        @BindView(android.R.id.text1)
        TextView moTvName;

        public UnderUserAdapter(Context context, ArrayList<UnderUserResponse> aoUnderUserResponse)
        {
            this.mContext = context;
            this.moUnderUserResponse = aoUnderUserResponse;
        }

        @Override
        public int getCount()
        {
            return moUnderUserResponse.size();
        }

        @Override
        public UnderUserResponse getItem(int position)
        {
            return moUnderUserResponse.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int aiPosition, View aoView, ViewGroup aoParent)
        {
            if (aoView == null) {
                LayoutInflater loInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                aoView = loInflater.inflate(android.R.layout.simple_list_item_1, aoParent, false);
            }

            ButterKnife.bind(this, aoView);

            UnderUserResponse loItem = getItem(aiPosition);
            moTvName.setText(loItem.getName());

            return aoView;
        }
    }

    /**
     * Second task of the type-0 chain. It reuses the spinner it is given, or opens its own when
     * given null. Unless the code is 3, it hands the spinner on to DashboardData.
     */
    public class UnderUserList extends AsyncTask<String, Integer, UnderUserListResponse>
    {
        ProgressDialog loProgress;
        String lsRequest;

        public UnderUserList(ProgressDialog aoProgress)
        {
            this.loProgress = aoProgress;
            lsRequest = generateRequest();
        }

        @Override
        protected void onPreExecute()
        {
            if (loProgress == null) {
                loProgress = new ProgressDialog(getActivity());
                loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loProgress.setMessage("Please wait...");
                loProgress.setCancelable(false);
                loProgress.show();
            }
        }

        @Override
        protected UnderUserListResponse doInBackground(String... aoParams)
        {
            return new DashboardManager().getUnderUserList(getActivity(), lsRequest);
        }

        @Override
        protected void onPostExecute(UnderUserListResponse aoResponse)
        {
            if (aoResponse.getResponseCode() == 1) {
                if (aoResponse.isSuccess()) {
                    UnderUserResponse loResponse = new UnderUserResponse();
                    loResponse.setId(0);
                    loResponse.setName("All");
                    loResponse.setPhone(null);
                    // The same list object, with 'All' first, goes to both the adapter and the
                    // Dashboard activity.
                    aoResponse.getUnderUserList().add(0, loResponse);
                    moUnderUserAdapter = new UnderUserAdapter(getActivity(), aoResponse.getUnderUserList());

                    // getActivity returns null if the fragment was detached while the request ran.
                    // The cast requires the host to be Dashboard.
                    if (getActivity() != null)
                        ((Dashboard) getActivity()).setUser(aoResponse.getUnderUserList());
                }
                new DashboardData(loProgress).execute();
            }
            else if (aoResponse.getResponseCode() == 3) {
                loProgress.dismiss();
                Common.logoutUser(getActivity());
            }
            else {
                new DashboardData(loProgress).execute();
            }
        }
    }

    /**
     * The shared request for the company and under-user lists, carrying only UserId and Token. It
     * returns null if a put fails.
     */
    public String generateRequest()
    {
        JSONObject loObjRequestJSON = new JSONObject();
        try {
            LoginResponse loResponse = AppGlobal.getUserDetails();
            loObjRequestJSON.put("UserId", loResponse.getUserId());
            loObjRequestJSON.put("Token", loResponse.getToken());
        }
        catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loObjRequestJSON.toString();
    }

    /**
     * Last task of every chain. The menu dialogs and Retry also start it alone with null, and in
     * that case it opens its own spinner. Its request is built in the constructor, on the thread
     * that creates the task, so it carries the filters current at that moment.
     */
    public class DashboardData extends AsyncTask<String, Integer, DashboardListResponse>
    {
        ProgressDialog loProgress;
        String lsRequest;

        public DashboardData(ProgressDialog aoProgress)
        {
            this.loProgress = aoProgress;
            lsRequest = generateDashboardRequest();
        }

        @Override
        protected void onPreExecute()
        {
            if (loProgress == null) {
                loProgress = new ProgressDialog(getActivity());
                loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loProgress.setMessage("Please wait...");
                loProgress.setCancelable(false);
                loProgress.show();
            }
        }

        @Override
        protected DashboardListResponse doInBackground(String... aoParams)
        {
            return new DashboardManager().getDashboard(getActivity(), lsRequest);
        }

        @Override
        protected void onPostExecute(DashboardListResponse aoResponse)
        {
            // The isShowing check covers a dialog that CustomerDashboard already dismissed before
            // passing it on.
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 with success fills the dashboard, and code 1 without success shows the
            // server's message. Codes 2 and 0 show fixed errors with Retry, code 3 logs out, and
            // any other code only closes the spinner.
            if (aoResponse.getResponseCode() == 1) {
                if (aoResponse.isSuccess()) {
                    // The cached items are null if the menu has not been created yet. In that case
                    // the invalidateOptionsMenu in setUpDashboard makes onCreateOptionsMenu read
                    // the adapters instead.
                    if (moUnderUserAdapter != null && moUnderUserAdapter.getCount() > 0 && moUnderUserItem != null) {
                        moUnderUserItem.setVisible(true);
                    }
                    if (moCompanyAdapter != null && moCompanyAdapter.getCount() > 0 && moCompanyItem != null) {
                        moCompanyItem.setVisible(true);
                    }
                    setUpDashboard(aoResponse.getDashboardList());
                }
                else {
                    showErrorSnackbar(aoResponse.getMessage());
                }
            }
            else if (aoResponse.getResponseCode() == 3) {
                Common.logoutUser(getActivity());
            }
            else if (aoResponse.getResponseCode() == 2) {
                showErrorSnackbar(getString(R.string.SERVER_ERROR));
            }
            else if (aoResponse.getResponseCode() == 0) {
                showErrorSnackbar(getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Task for account type 1. Unlike the other tasks, its request is built in doInBackground on
     * the worker thread. It dismisses its own spinner and then passes that closed dialog to
     * DashboardData, so the totals load with no spinner of their own.
     */
    public class CustomerDashboard extends AsyncTask<String, Integer, CustomerDashboardResponse>
    {
        ProgressDialog loProgress;

        @Override
        protected void onPreExecute()
        {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CustomerDashboardResponse doInBackground(String... aoParams)
        {
            return new DashboardManager().getCustomerDashboard(getActivity(), generateCustomerDashboardRequest());
        }

        @Override
        protected void onPostExecute(CustomerDashboardResponse aoResponse)
        {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // The customer card is filled only on success, but the totals are loaded for every
            // code except 3.
            if (aoResponse.getResponseCode() == 1) {
                if (aoResponse.isSuccess()) {
                    setupCustomerDashboard(aoResponse);
                }
                new DashboardData(loProgress).execute();
            }
            else if (aoResponse.getResponseCode() == 3) {
                Common.logoutUser(getActivity());
            }
            else {
                new DashboardData(loProgress).execute();
            }
        }
    }
}
