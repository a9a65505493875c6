/*
 * Shows purchase orders fetched from a web service, filters them by approval status or outstanding
 * balance, and approves or rejects all orders at once. newInstance packs an order key into the
 * arguments, and onCreateView binds the views and starts PurchaseOrderList through
 * initializeComponents. On success that task stores the full list in moPurchaseOrderList and
 * passes it to setupPurchaseOrderAdapter. Both filter popups rebuild the adapter from a filtered
 * copy of that stored list. A confirmed bulk action runs ApproveRejectAllOrder, which reloads the
 * list once the user acknowledges success.
 */
package app.evrodex.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.CreatePurchaseOrder;
import app.evrodex.Dashboard;
import app.evrodex.R;
import app.evrodex.adapter.PurchaseOrderAdapter;
import app.evrodex.business.PurchaseOrderManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.PurchaseOrderListResponse;
import app.evrodex.entities.PurchaseOrderResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersFragment extends Fragment {

//bind controls
    @BindView(R.id.rvDashboard) RecyclerView moRvDashboard;
    @BindView(R.id.rlNoResult) RelativeLayout moRlNoResult;
    @BindView(R.id.fab) FloatingActionButton moFab;
    @BindView(R.id.llAction) LinearLayout moLlAction;

    //decleration
    View moView;
    /**
     * mbIsApprovalAllowed is copied from the first entry of every non-empty list given to
     * setupPurchaseOrderAdapter, so applying a filter can change it; mbIsFromNotification is read
     * from the arguments and passed to each new adapter.
     */
    boolean mbIsApprovalAllowed=false,mbIsFromNotification;
    /**
     * Holds the unfiltered list from the last successful fetch and stays null until then; both
     * popups show the no-result view while it is null.
     */
    ArrayList<PurchaseOrderResponse> moPurchaseOrderList;
    Unbinder moUnbinder;
    /**
     * Kept in a field so onStop can dismiss the indefinite error snackbar.
     */
    Snackbar moSnackbar;
    /**
     * Enabling the options menu here means onCreateOptionsMenu and onOptionsItemSelected are
     * called for this fragment.
     */
    public OrdersFragment() {
        setHasOptionsMenu(true);
    }

    //get instane
    public static Fragment newInstance(String fsOrderKey, boolean fbIsFromNotification) {
        Fragment loFragment = new OrdersFragment();
        // These defaults are stored when the key is null or empty, and an OrderNo of 0 also makes
        // onCreateOptionsMenu install the list menu.
        int liYear=1718,liCompanyId=0,liOrderNo=0;
        String lsBookCode="";
        if(!TextUtils.isEmpty(fsOrderKey)) {
            // Fields 0, 1, 3 and 4 of the dash-separated key are used and field 2 is skipped, so
            // "2-5-x-B1-42" gives Year 2, CompanyId 5, BookCode "B1" and OrderNo 42. A key with
            // fewer than five parts, or a non-numeric number field, throws.
            String[] lsOrderData = fsOrderKey.split("-");
            liYear=Integer.parseInt(lsOrderData[0]);
            liCompanyId=Integer.parseInt(lsOrderData[1]);
            lsBookCode=lsOrderData[3];
            liOrderNo=Integer.parseInt(lsOrderData[4]);
        }
        Bundle loBundle = new Bundle();
        loBundle.putInt("Year", liYear);
        loBundle.putInt("CompanyId", liCompanyId);
        loBundle.putInt("OrderNo", liOrderNo);
        loBundle.putString("BookCode",lsBookCode);
        loBundle.putBoolean("IsFromNotification",fbIsFromNotification);

        loFragment.setArguments(loBundle);
        return loFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moView= inflater.inflate(R.layout.purchase_order_list, container, false);
        // The Unbinder returned here is released in onDestroyView, which sets the bound view
        // fields back to null.
        moUnbinder= ButterKnife.bind(this,moView);
        setHasOptionsMenu(true);

        initializeComponents();

        return moView;
    }

    private void initializeComponents() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_PURCHASE_ORDER));
        LinearLayoutManager loLlm = new LinearLayoutManager(getActivity());
        loLlm.setOrientation(LinearLayoutManager.VERTICAL);
        moRvDashboard.setLayoutManager(loLlm);

        //hide fab while the list is dragged, show it again when scrolling stops
        moRvDashboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The null check matters because unbinding clears moFab while a scroll callback
                // may still arrive.
                if (moFab != null) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        moFab.hide();
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        moFab.show();
                    }
                }
            }
        });
        // Read before the task starts so the flag is set by the time onPostExecute builds the
        // adapter.
        mbIsFromNotification=getArguments().getBoolean("IsFromNotification");
        new PurchaseOrderList().execute();
    }

    /**
     * Builds the list request from the fragment arguments and the logged-in user, and returns null
     * if the JSON cannot be built.
     */
    public String generatePurchaseOrderListRequest() {
        JSONObject loObjectRequest = new JSONObject();
        try {
            int liCustomerGroupId=0,liSupplierGroupId=0;
            // A user code of "S" fills SupplierGroupID, "C" fills CustomerGroupID, and any other
            // code leaves both group ids at 0.
            if(AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
                liSupplierGroupId=AppGlobal.getUserDetails().getLedgerGroupId();
            }
            else if(AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")) {
                liCustomerGroupId=AppGlobal.getUserDetails().getLedgerGroupId();
            }

            loObjectRequest.put("CompanyID", getArguments().getInt("CompanyId"));
            loObjectRequest.put("YearID", getArguments().getInt("Year"));
            loObjectRequest.put("BookCode", getArguments().getString("BookCode"));
            loObjectRequest.put("SupplierGroupID", liSupplierGroupId);
            loObjectRequest.put("CustomerGroupID", liCustomerGroupId);
            loObjectRequest.put("OrderNo", getArguments().getInt("OrderNo"));
            // The index range is fixed, so a single request asks for entries 1 to 100.
            loObjectRequest.put("StartIndex", 1);
            loObjectRequest.put("EndIndex", 100);
            loObjectRequest.put("ApproveStatus", "All");
            loObjectRequest.put("IsOutStanding", true);
            loObjectRequest.put("Token", AppGlobal.getUserDetails().getToken());
            loObjectRequest.put("Year_DbName", "E-Agency1718");
        }
        catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loObjectRequest.toString();
    }

    //setup adapter for orders
    public void setupPurchaseOrderAdapter(ArrayList<PurchaseOrderResponse> foPurchaseOrderListArray) {
        // A null or empty list hides the RecyclerView and shows the no-result layout instead,
        // leaving mbIsApprovalAllowed unchanged.
        if(foPurchaseOrderListArray!=null && foPurchaseOrderListArray.size()>0) {
            mbIsApprovalAllowed=foPurchaseOrderListArray.get(0).isApprovalAllowed();
            moRvDashboard.setVisibility(View.VISIBLE);
            moRlNoResult.setVisibility(View.GONE);
            // A new adapter is created on every call, so each filter change replaces the whole
            // list shown.
            PurchaseOrderAdapter loAdapter =new PurchaseOrderAdapter(getActivity(),foPurchaseOrderListArray,mbIsFromNotification);
            moRvDashboard.setAdapter(loAdapter);
        }
        else {
            moRvDashboard.setVisibility(View.GONE);
            moRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    //menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is replaced only when no single order was requested, that is, when OrderNo is
        // 0.
        if(getArguments().getInt("OrderNo")==0) {
            menu.clear();
            inflater.inflate(R.menu.dashboard_items, menu);
            // Hides the third item of the inflated dashboard menu.
            menu.getItem(2).setVisible(false);
            // Menu.add with only a title resource gives the item id 0, which is why
            // onOptionsItemSelected routes case 0 to Dashboard.home().
            menu.add(R.string.ITEM_HOME).setIcon(R.drawable.ic_home).setTitle(R.string.ITEM_HOME).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                // The popup is anchored to the view the activity shows for the selected action
                // item, looked up by that item's id.
                View loFilterItemView = getActivity().findViewById(item.getItemId());
                showPurchaseOrderFilterPopup(loFilterItemView);
                break;

            case R.id.outstanding:
                View loOutstandingItemView = getActivity().findViewById(item.getItemId());
                showPurchaseOrderOutstandingPopup(loOutstandingItemView);
                break;

            case 0:
                ((Dashboard)getActivity()).home();
                break;
        }
        // The superclass result is returned for every item, including the ones handled here.
        return super.onOptionsItemSelected(item);
    }

    //popup to filter order
    @SuppressLint("RestrictedApi")
    public void showPurchaseOrderFilterPopup(View foAnchor) {
        PopupMenu loPopup = new PopupMenu(getActivity(), foAnchor);
        loPopup.inflate(R.menu.order_filter);
        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(moPurchaseOrderList!=null) {
                    // The approve and reject buttons are shown only for account type 0 when
                    // approval is allowed, and only under the pending filter.
                    if (AppGlobal.getUserDetails().getAccountTypeId() == 0 && mbIsApprovalAllowed) {
                        if (item.getItemId() == R.id.pending)
                            moLlAction.setVisibility(View.VISIBLE);
                        else
                            moLlAction.setVisibility(View.GONE);
                    }
                    if (item.getItemId() == R.id.all)
                        setupPurchaseOrderAdapter(moPurchaseOrderList);
                    else {
                        // Only the approved item sets the value compared against below; for any
                        // other item it stays null.
                        Boolean lbIsApproved = null;
                        if (item.getItemId() == R.id.approved) {
                            lbIsApproved = true;
                        }

                        ArrayList<PurchaseOrderResponse> lofilteredPurchaseOrderList = new ArrayList<>();
                        for (int liIndex = 0; liIndex < moPurchaseOrderList.size(); liIndex++) {
                            if (moPurchaseOrderList.get(liIndex).isApproved() == lbIsApproved) {
                                lofilteredPurchaseOrderList.add(moPurchaseOrderList.get(liIndex));
                            }
                        }
                        // An empty result also hides the approve and reject buttons, since
                        // setupPurchaseOrderAdapter only switches to the no-result view.
                        if (lofilteredPurchaseOrderList.size() <= 0)
                            moLlAction.setVisibility(View.GONE);
                        setupPurchaseOrderAdapter(lofilteredPurchaseOrderList);
                    }
                }
                else {
                    moRvDashboard.setVisibility(View.GONE);
                    moRlNoResult.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // MenuPopupHelper is a restricted support class, hence the SuppressLint; it is used to
        // force the menu icons to appear.
        MenuPopupHelper loMenuHelper = new MenuPopupHelper(getActivity(), (MenuBuilder) loPopup.getMenu(), foAnchor);
        loMenuHelper.setForceShowIcon(true);
        loMenuHelper.show();
    }

    //popup to filter order by outstanding quantity
    @SuppressLint("RestrictedApi")
    public void showPurchaseOrderOutstandingPopup(View foAnchor) {
        PopupMenu loPopup = new PopupMenu(getActivity(), foAnchor);
        loPopup.inflate(R.menu.order_outstanding);
        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(moPurchaseOrderList!=null) {
                    if (item.getItemId() == R.id.all)
                        setupPurchaseOrderAdapter(moPurchaseOrderList);
                    else {
                        ArrayList<PurchaseOrderResponse> lofilteredPurchaseOrderList = new ArrayList<>();
                        for (int liIndex = 0; liIndex < moPurchaseOrderList.size(); liIndex++) {
                            // Pending keeps entries with a balance above 0 and clear keeps the
                            // rest. For balances 5, 0 and -2, pending gives one entry and clear
                            // gives two; any other item id gives an empty list and the no-result
                            // view.
                            if (item.getItemId() == R.id.pending && moPurchaseOrderList.get(liIndex).getBalanceQuantity() > 0) {
                                lofilteredPurchaseOrderList.add(moPurchaseOrderList.get(liIndex));
                            } else if (item.getItemId() == R.id.clear && moPurchaseOrderList.get(liIndex).getBalanceQuantity() <= 0) {
                                lofilteredPurchaseOrderList.add(moPurchaseOrderList.get(liIndex));
                            }
                        }
                        setupPurchaseOrderAdapter(lofilteredPurchaseOrderList);
                    }
                }
                else {
                    moRvDashboard.setVisibility(View.GONE);
                    moRlNoResult.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        MenuPopupHelper loMenuHelper = new MenuPopupHelper(getActivity(), (MenuBuilder) loPopup.getMenu(), foAnchor);
        loMenuHelper.setForceShowIcon(true);
        loMenuHelper.show();
    }

    //button click listener
    @OnClick({R.id.btnRejectAll,R.id.btnApproveAll,R.id.fab})
    public void onClick(View foView) {
        // The floating button opens CreatePurchaseOrder with the action "Add", while the two bulk
        // buttons ask for confirmation first.
        switch (foView.getId()) {
            case R.id.fab:
                Intent intent=new Intent(getActivity(),CreatePurchaseOrder.class);
                intent.setAction("Add");
                startActivity(intent);
                break;
            case R.id.btnApproveAll:
                showPopup("Approve",true);
                break;
            case R.id.btnRejectAll:
                showPopup("Reject",false);
                break;
        }
    }

    //generate approve and reject all order data
    private String generateApproveRejectAllOrderRequest(boolean fbIsApprove) {
        JSONObject loObjectRequest = new JSONObject();
        try {
            int liCustomerGroupId=0,liSupplierGroupId=0;
            if(AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
                liSupplierGroupId=AppGlobal.getUserDetails().getLedgerGroupId();
            }
            else if(AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")) {
                liCustomerGroupId=AppGlobal.getUserDetails().getLedgerGroupId();
            }

            loObjectRequest.put("CompanyID", 0);
            loObjectRequest.put("YearID", 1718);
            loObjectRequest.put("BookCode", "O1");
            loObjectRequest.put("SupplierGroupID", liSupplierGroupId);
            loObjectRequest.put("CustomerGroupID", liCustomerGroupId);
            loObjectRequest.put("OrderNo", 0);
            loObjectRequest.put("ApproveStatus", "All");
            loObjectRequest.put("Is_Approve",fbIsApprove);
            loObjectRequest.put("Token", AppGlobal.getUserDetails().getToken());
            loObjectRequest.put("Year_DbName", "E-Agency1718");
        }
        catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            // A JSONException yields null, which ApproveRejectAllOrder sends as its request.
            return null;
        }
        return loObjectRequest.toString();
    }

    //show popup for confirmation
    public void showPopup(String fsAction,final boolean fbIsApprove) {
        // The action word is inserted into the message, as in "Are you sure you want to Approve
        // all orders?"; the No button has no listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to "+fsAction+" all orders?")
                .setNegativeButton(getActivity().getString(R.string.ALERT_BUTTON_NO), null)
                .setPositiveButton(getActivity().getString(R.string.ALERT_BUTTON_YES), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new ApproveRejectAllOrder(fbIsApprove).execute();
                    }
                }).show();
    }

    public void showErrorSnackbar(String fsMessage) {
        // LENGTH_INDEFINITE keeps the message up until Retry is pressed or onStop dismisses it;
        // Retry starts a fresh list fetch.
        moSnackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), fsMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.ALERT_RETRY), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new PurchaseOrderList().execute();
                    }
                });
        moSnackbar.setActionTextColor(Color.RED);
        View loSbView = moSnackbar.getView();
        // Finds the snackbar's text view so its colour can be set to white.
        TextView loTextView =  loSbView.findViewById(R.id.snackbar_text);
        loTextView.setTextColor(Color.WHITE);
        moSnackbar.show();
    }

    @Override
    public void onStop() {
        if(moSnackbar!=null)
            moSnackbar.dismiss();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone clears the bound fields; calling it a second time would
        // throw.
        moUnbinder.unbind();
    }

    //get the purchase order list
    public class PurchaseOrderList extends AsyncTask<String, Integer, PurchaseOrderListResponse> {
        ProgressDialog loProgress;
        /**
         * This initializer runs when the task is constructed on the calling thread, so the request
         * reflects the arguments and user at that moment, before onPreExecute.
         */
        String lsRequest = generatePurchaseOrderListRequest();

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Not cancelable, so the user cannot interact with the list until the response is
            // handled.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected PurchaseOrderListResponse doInBackground(String... strings) {
            return new PurchaseOrderManager().getPurchaseOrder(getActivity(), lsRequest);
        }

        @Override
        protected void onPostExecute(PurchaseOrderListResponse loResult) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 stores and shows the list, 3 logs the user out, 2 and 0 show a retryable
            // server or connection snackbar, and any other code only closes the spinner.
            if (loResult.getResponseCode() == 1) {
                // The unfiltered list is kept so later filter choices can start again from all
                // orders.
                moPurchaseOrderList=loResult.getPurchaseOrderList();
                setupPurchaseOrderAdapter(loResult.getPurchaseOrderList());
            } else if (loResult.getResponseCode() == 3) {
                Common.logoutUser(getActivity());
            } else if (loResult.getResponseCode() == 2) {
                showErrorSnackbar(getString(R.string.SERVER_ERROR));
            } else if (loResult.getResponseCode() == 0) {
                showErrorSnackbar(getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Sends the bulk approve or reject request and reports the outcome in dialogs rather than a
     * snackbar.
     */
    private class ApproveRejectAllOrder extends AsyncTask<String, Integer, CommonResponse> {
        ProgressDialog loProgress;
        String lsRequest;

        private ApproveRejectAllOrder(boolean fbIsApprove) {
            // The request is built once, when the task is constructed, from the flag chosen in
            // showPopup.
            this.lsRequest = generateApproveRejectAllOrderRequest(fbIsApprove);
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... strings) {
            return new PurchaseOrderManager().commonMethod(getActivity(), lsRequest, WebService.Methods.APPROVE_REJECT_ALL_ORDER);
        }

        @Override
        protected void onPostExecute(CommonResponse loResult) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 can still carry a failure, so isSuccess decides between the confirmation
            // dialog and an error dialog showing the server message.
            if (loResult.getResponseCode() == 1) {
                //turn approve and reject layout to gone again.
                if(loResult.isSuccess()) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(loResult.getMessage())
                            .setCancelable(false)
                            .setPositiveButton(getActivity().getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hides the bulk buttons and reloads only after the user
                                    // presses OK on the non-cancelable dialog.
                                    moLlAction.setVisibility(View.GONE);
                                    new PurchaseOrderList().execute();
                                }
                            }).show();
                }
                else
                    Common.showErrorDialog(getActivity(), loResult.getMessage());
            } else if (loResult.getResponseCode() == 3) {
                Common.logoutUser(getActivity());
            } else if (loResult.getResponseCode() == 2) {
                Common.showErrorDialog(getActivity(), getString(R.string.SERVER_ERROR));
            } else if (loResult.getResponseCode() == 0) {
                Common.showErrorDialog(getActivity(), getString(R.string.CONNECTION_ERROR));
            }
        }
    }
}
