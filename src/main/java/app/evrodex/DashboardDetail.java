/*
 * Shows one of five dashboard reports (payment, orders, GR, sales or pending commission), picked
 * by the ViewId extra, as a list with totals for a chosen date range. Picking a range in
 * setDateTime replaces moStartDate and moEndDate, then callWebService starts the AsyncTask for the
 * current view. Each task builds its JSON request when it is constructed, fetches through
 * DashboardManager off the main thread, caches the list and hands it to a setup*Adapter method.
 * The toolbar popups only regroup or filter the cached list, so they depend on an earlier
 * successful fetch. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * forwards "ViewPDF" requests to viewPDF.
 */
package app.evrodex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.evrodex.adapter.DashGRAdapter;
import app.evrodex.adapter.DashGRFilterAdapter;
import app.evrodex.adapter.DashOrderAdapter;
import app.evrodex.adapter.DashOrderFilterAdapter;
import app.evrodex.adapter.DashPaymentAdapter;
import app.evrodex.adapter.DashPaymentFilterAdapter;
import app.evrodex.adapter.DashPendingCommissionAdapter;
import app.evrodex.adapter.DashSalesAdapter;
import app.evrodex.adapter.DashSalesFilterAdapter;
import app.evrodex.business.DashboardManager;
import app.evrodex.entities.DashGRListResponse;
import app.evrodex.entities.DashGRResponse;
import app.evrodex.entities.DashOrderListResponse;
import app.evrodex.entities.DashOrderResponse;
import app.evrodex.entities.DashPaymentListResponse;
import app.evrodex.entities.DashPaymentResponse;
import app.evrodex.entities.DashPendingCommissionListResponse;
import app.evrodex.entities.DashPendingCommissionResponse;
import app.evrodex.entities.DashSalesListResponse;
import app.evrodex.entities.DashSalesResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardDetail extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar moToolbar;
    @BindView(R.id.llList)
    LinearLayout moLlList;
    @BindView(R.id.rvDashboard)
    RecyclerView moRvDashboard;
    @BindView(R.id.tvAmount)
    TextView moTvAmount;
    @BindView(R.id.llQuantity)
    LinearLayout moLlQuantity;
    @BindView(R.id.tvQuantity)
    TextView moTvQuantity;
    @BindView(R.id.tvAmountTitle)
    TextView moTvAmountTitle;
    @BindView(R.id.rlNoResult)
    RelativeLayout moRlNoResult;

    /**
     * One shared instance, so removeItemDecoration in the setup methods finds and removes the
     * exact divider that addItemDecoration added.
     */
    DividerItemDecoration moDividerItemDecoration;

    /**
     * Last successful response list for each view, kept so the group-by and filter popups can
     * rebuild the list without a new request; each stays null until its fetch returns code 1.
     */
    ArrayList<DashPaymentResponse> moDashPaymentList;
    ArrayList<DashOrderResponse> moDashOrderList;
    ArrayList<DashGRResponse> moDashGRList;
    ArrayList<DashSalesResponse> moDashSalesList;

    /**
     * miViewId is the id of the card that opened this screen and selects the report;
     * miSelectedDateId is the date menu item id that decides the range and the highlighted icon.
     */
    int miViewId, miSelectedDateId = 0, miCompanyId = 0, miManagedById = 0;
    /**
     * Hold the method and request from the latest "ViewPDF" broadcast.
     */
    String msPDFRequest, msPDFMethod;

    /**
     * Start and end of the active range; setDateTime replaces both before every fetch, and the
     * request builders read them.
     */
    Calendar moStartDate, moEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_detail);
        ButterKnife.bind(this);

        // The first fetch starts inside initializeComponents through setDateTime, so the views
        // must be bound before it; the receiver is registered afterwards.
        initializeComponents();
        registerReceiver();
    }

    public void initializeComponents() {
        moToolbar.setTitle(getIntent().getStringExtra("Title"));
        setSupportActionBar(moToolbar);
        setupToolbar(getIntent().getStringExtra("Title"), false);

        // Company and managed-by ids come from the launching intent and go into every request
        // body.
        miCompanyId = getIntent().getExtras().getInt("CompanyId");
        miManagedById = getIntent().getExtras().getInt("ManagedById");

        // The layout manager must be set before setDateTime runs, because a successful fetch sets
        // an adapter on this RecyclerView.
        LinearLayoutManager loLinearLayoutManager = new LinearLayoutManager(this);
        loLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moRvDashboard.setLayoutManager(loLinearLayoutManager);
        moDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        // 0 when the extra is absent, which matches no case in callWebService, so no request is
        // sent.
        miViewId = getIntent().getIntExtra("ViewId", 0);

        // Pending commission opens on the yearly range and every other report on the last week.
        miSelectedDateId = R.id.week;
        if (miViewId == R.id.cvPendingCommission) {
            miSelectedDateId = R.id.year;
        }

        // Computes the range and starts the first request for this view.
        setDateTime(miSelectedDateId);
    }

    /**
     * Runs exactly one task for the current view; a view id outside these five cases sends
     * nothing.
     */
    public void callWebService() {
        switch (miViewId) {
            case R.id.cvPayment:
                new DashPayment().execute();
                break;
            case R.id.cvOrders:
                new DashOrder().execute();
                break;
            case R.id.cvGR:
                new DashGR().execute();
                break;
            case R.id.cvSPD:
                new DashSales().execute();
                break;
            case R.id.cvPendingCommission:
                new DashPendingCommission().execute();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater loInflater = getMenuInflater();
        loInflater.inflate(R.menu.dashboard_items, menu);

        // The first menu item shows only for account type 0 and never on the pending-commission
        // view; every other account type has it hidden.
        if (AppGlobal.getUserDetails().getAccountTypeId() == 0) {
            if (miViewId == R.id.cvPendingCommission) {
                menu.getItem(0).setVisible(false);
            } else {
                menu.getItem(0).setVisible(true);
            }
        } else {
            menu.getItem(0).setVisible(false);
        }

        // The second menu item applies only to the orders view.
        if (miViewId != R.id.cvOrders) {
            menu.getItem(1).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each action anchors its popup on the toolbar view whose id matches the item; every item
     * reports the event as handled, even one that matches no case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.home:
                // CLEAR_TOP goes back to an existing Dashboard in the task and finishes the
                // activities above it instead of stacking a new copy.
                Intent loIntent = new Intent(this, Dashboard.class);
                loIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loIntent);
                break;
            case R.id.filter:
                // The approval filter exists only for orders; on other views the item does
                // nothing.
                if (miViewId == R.id.cvOrders) {
                    showOrderFilterPopup(findViewById(item.getItemId()));
                }
                break;
            case R.id.outstanding:
                // Opens the group-by popup that matches the current report; pending commission has
                // none.
                if (miViewId == R.id.cvPayment) {
                    showPaymentGroupByFilterPopup(findViewById(item.getItemId()));
                } else if (miViewId == R.id.cvOrders) {
                    showOrderGroupByFilterPopup(findViewById(item.getItemId()));
                } else if (miViewId == R.id.cvGR) {
                    showGRGroupByFilterPopup(findViewById(item.getItemId()));
                } else if (miViewId == R.id.cvSPD) {
                    showSalesGroupByFilterPopup(findViewById(item.getItemId()));
                }
                break;
            case R.id.date:
                showDatePopup(findViewById(item.getItemId()));
                break;
        }
        return true;
    }

    /**
     * Filters the cached orders by approval and always shows them ungrouped, whatever grouping was
     * on before.
     */
    @SuppressLint("RestrictedApi")
    public void showOrderFilterPopup(View view) {
        PopupMenu loPopup = new PopupMenu(this, view);
        loPopup.inflate(R.menu.order_filter);

        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (moDashOrderList != null) {
                    // "All" shows every cached order without filtering.
                    if (item.getItemId() == R.id.all) {
                        setupOrderAdapter(moDashOrderList, R.id.all);
                    } else {
                        // Only the approved item sets the match value to true; for any other item
                        // it stays null, and the loop keeps orders whose isApproved() equals it.
                        Boolean lbIsApproved = null;
                        if (item.getItemId() == R.id.approved) {
                            lbIsApproved = true;
                        }
                        ArrayList<DashOrderResponse> loDashOrderList = new ArrayList<>();
                        for (int i = 0; i < moDashOrderList.size(); i++) {
                            if (moDashOrderList.get(i).isApproved() == lbIsApproved) {
                                loDashOrderList.add(moDashOrderList.get(i));
                            }
                        }
                        // Passes R.id.all so the filtered list is shown flat; an empty result
                        // switches to the no-result view inside setupOrderAdapter.
                        setupOrderAdapter(loDashOrderList, R.id.all);
                    }
                } else {
                    // No cached list yet, so nothing can be filtered and the no-result view is
                    // shown.
                    moRvDashboard.setVisibility(View.GONE);
                    moRlNoResult.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // MenuPopupHelper is used instead of loPopup.show() so setForceShowIcon can draw the menu
        // icons, which needs the restricted-API suppression above.
        MenuPopupHelper loPopupHelper = new MenuPopupHelper(this, (MenuBuilder) loPopup.getMenu(), view);
        loPopupHelper.setForceShowIcon(true);
        loPopupHelper.show();
    }

    /**
     * The group-by popups for orders, sales, GR and payment all inflate payment_filter and pass
     * the chosen item id straight to the setup method, where R.id.all means flat, R.id.supplier
     * groups by supplier and any other id by customer.
     */
    @SuppressLint("RestrictedApi")
    public void showOrderGroupByFilterPopup(View view) {
        PopupMenu loPopup = new PopupMenu(this, view);
        loPopup.inflate(R.menu.payment_filter);

        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (moDashOrderList != null) {
                    setupOrderAdapter(moDashOrderList, item.getItemId());
                } else {
                    moRvDashboard.setVisibility(View.GONE);
                    moRlNoResult.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        MenuPopupHelper loPopupHelper = new MenuPopupHelper(this, (MenuBuilder) loPopup.getMenu(), view);
        loPopupHelper.setForceShowIcon(true);
        loPopupHelper.show();
    }

    /**
     * Same pattern as the order group-by popup, applied to the cached sales list.
     */
    @SuppressLint("RestrictedApi")
    public void showSalesGroupByFilterPopup(View view) {
        PopupMenu loPopup = new PopupMenu(this, view);
        loPopup.inflate(R.menu.payment_filter);

        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (moDashSalesList != null) {
                    setupSalesAdapter(moDashSalesList, item.getItemId());
                } else {
                    moRvDashboard.setVisibility(View.GONE);
                    moRlNoResult.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        MenuPopupHelper loPopupHelper = new MenuPopupHelper(this, (MenuBuilder) loPopup.getMenu(), view);
        loPopupHelper.setForceShowIcon(true);
        loPopupHelper.show();
    }

    /**
     * Same pattern as the order group-by popup, applied to the cached GR list.
     */
    @SuppressLint("RestrictedApi")
    public void showGRGroupByFilterPopup(View view) {
        PopupMenu loPopup = new PopupMenu(this, view);
        loPopup.inflate(R.menu.payment_filter);

        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (moDashGRList != null) {
                    setupGRAdapter(moDashGRList, item.getItemId());
                } else {
                    moRvDashboard.setVisibility(View.GONE);
                    moRlNoResult.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        MenuPopupHelper loPopupHelper = new MenuPopupHelper(this, (MenuBuilder) loPopup.getMenu(), view);
        loPopupHelper.setForceShowIcon(true);
        loPopupHelper.show();
    }

    /**
     * Same pattern as the order group-by popup, applied to the cached payment list.
     */
    @SuppressLint("RestrictedApi")
    public void showPaymentGroupByFilterPopup(View view) {
        PopupMenu loPopup = new PopupMenu(this, view);
        loPopup.inflate(R.menu.payment_filter);

        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (moDashPaymentList != null) {
                    setupPaymentAdapter(moDashPaymentList, item.getItemId());
                } else {
                    moRvDashboard.setVisibility(View.GONE);
                    moRlNoResult.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        MenuPopupHelper loPopupHelper = new MenuPopupHelper(this, (MenuBuilder) loPopup.getMenu(), view);
        loPopupHelper.setForceShowIcon(true);
        loPopupHelper.show();
    }

    /**
     * Date range chooser: every icon is tinted grey and the active range is highlighted; picking
     * an item recomputes the range and fetches again.
     */
    @SuppressLint("RestrictedApi")
    public void showDatePopup(View view) {
        PopupMenu loPopup = new PopupMenu(this, view);
        loPopup.inflate(R.menu.date);
        final Menu loMenu = loPopup.getMenu();

        for (int i = 0; i < loMenu.size(); i++) {
            setUpMenuIconColor(loMenu.getItem(i).getIcon(), R.color.lightGray);
        }

        // miSelectedDateId is set in initializeComponents before this can be opened, so findItem
        // has an id to look up; the check keeps a zero id from reaching findItem.
        if (miSelectedDateId != 0) {
            setUpMenuIconColor(loMenu.findItem(miSelectedDateId).getIcon(), R.color.secondaryColor);
        }

        loPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Stored first so the recolouring loop below and the next opening of this popup
                // both see the new selection.
                miSelectedDateId = item.getItemId();
                setDateTime(miSelectedDateId);

                // Recolours on the captured menu so the highlight moves from the old selection to
                // the new one.
                for (int i = 0; i < loMenu.size(); i++) {
                    if (miSelectedDateId == loMenu.getItem(i).getItemId()) {
                        setUpMenuIconColor(loMenu.getItem(i).getIcon(), R.color.secondaryColor);
                    } else {
                        setUpMenuIconColor(loMenu.getItem(i).getIcon(), R.color.lightGray);
                    }
                }
                return true;
            }
        });
        MenuPopupHelper loPopupHelper = new MenuPopupHelper(this, (MenuBuilder) loPopup.getMenu(), view);
        loPopupHelper.setForceShowIcon(true);
        loPopupHelper.show();
    }

    /**
     * Tints an icon with a colour resource; a null icon is skipped.
     */
    public void setUpMenuIconColor(Drawable loIcon, int liResId) {
        if (loIcon != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // uses of the same icon resource.
            loIcon.mutate();
            loIcon.setColorFilter(getResources().getColor(liResId), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Builds a range that ends today or at the end of a period, then always triggers a new fetch,
     * so each selection reloads the current report. Both calendars start at the current moment and
     * keep its time of day.
     */
    public void setDateTime(int liSelectedDateId) {
        moStartDate = Calendar.getInstance();
        moEndDate = Calendar.getInstance();

        switch (liSelectedDateId) {
            // Week: start exactly one week before now, end now; an id outside these four cases
            // leaves both dates at now.
            case R.id.week:
                moStartDate.add(Calendar.WEEK_OF_YEAR, -1);
                break;
            // Month: the first to the last day of the current month, e.g. a day in February of a
            // non-leap year gives the 1st to the 28th.
            case R.id.month:
                moStartDate.set(Calendar.DAY_OF_MONTH, 1);
                moEndDate.set(Calendar.DAY_OF_MONTH, moEndDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case R.id.quarter:
                // Avoid rolling into the next month when today's day does not exist in the quarter's last month
                moEndDate.set(Calendar.DAY_OF_MONTH, 1);
                // Month index divided by 3 gives the quarter: January to March give 0, April to
                // June give 1, e.g. May (index 4) gives 1, so the range is April to June.
                switch (moStartDate.get(Calendar.MONTH) / 3) {
                    case 0:
                        moStartDate.set(Calendar.MONTH, Calendar.JANUARY);
                        moEndDate.set(Calendar.MONTH, Calendar.MARCH);
                        break;
                    case 1:
                        moStartDate.set(Calendar.MONTH, Calendar.APRIL);
                        moEndDate.set(Calendar.MONTH, Calendar.JUNE);
                        break;
                    case 2:
                        moStartDate.set(Calendar.MONTH, Calendar.JULY);
                        moEndDate.set(Calendar.MONTH, Calendar.SEPTEMBER);
                        break;
                    case 3:
                        moStartDate.set(Calendar.MONTH, Calendar.OCTOBER);
                        moEndDate.set(Calendar.MONTH, Calendar.DECEMBER);
                        break;
                    default:
                        break;
                }
                // The end day is set from the quarter's last month, e.g. a day in May gives 1
                // April to 30 June.
                moStartDate.set(Calendar.DAY_OF_MONTH, 1);
                moEndDate.set(Calendar.DAY_OF_MONTH, moEndDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            // Year runs from April to March. The end month is set to March before the year is
            // adjusted; a day in August (month 7, above 2) moves the end to 31 March next year,
            // and a day in February keeps the end in this March and moves the start back a year.
            case R.id.year:
                moEndDate.set(Calendar.MONTH, Calendar.MARCH);
                moEndDate.set(Calendar.DAY_OF_MONTH, moEndDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                if (moStartDate.get(Calendar.MONTH) > 2) {
                    moEndDate.add(Calendar.YEAR, 1);
                } else {
                    moStartDate.add(Calendar.YEAR, -1);
                }
                // The start becomes 1 April of whichever year was left above.
                moStartDate.set(Calendar.MONTH, Calendar.APRIL);
                moStartDate.set(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        // Refetches with the new range; the request builders read moStartDate and moEndDate when
        // the task is constructed.
        callWebService();
    }

    //Dashboard Payment
    public String generateDashPaymentRequest() {
        // Builds the payment request body. User code "S" sends the ledger group as the supplier
        // group and "C" as the customer group; any other code leaves both 0.
        JSONObject loRequestJSON = new JSONObject();
        int liSupplierGroupId = 0;
        int liCustomerGroupId = 0;
        try {
            if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
                liSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            } else if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")) {
                liCustomerGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            }

            loRequestJSON.put("CompanyID", miCompanyId);
            loRequestJSON.put("YearID", 1718);
            loRequestJSON.put("BookCode", "");
            loRequestJSON.put("Customer_ID", 0);
            loRequestJSON.put("Supplier_ID", 0);
            loRequestJSON.put("SupplierGroupID", liSupplierGroupId);
            loRequestJSON.put("CustomerGroupID", liCustomerGroupId);
            loRequestJSON.put("FromVoucherNo", 0);
            loRequestJSON.put("ToVoucherNo", 0);
            loRequestJSON.put("StartIndex", 0);
            loRequestJSON.put("EndIndex", 0);
            loRequestJSON.put("Type", 0);
            // Only the date range, company, managed-by id and token vary between calls; the other
            // fields are fixed values.
            loRequestJSON.put("DateFrom", Common.getDateFormat(moStartDate.getTimeInMillis()));
            loRequestJSON.put("DateTo", Common.getDateFormat(moEndDate.getTimeInMillis()));
            loRequestJSON.put("Managed_By_Id", miManagedById);
            loRequestJSON.put("Token", AppGlobal.getUserDetails().getToken());
            loRequestJSON.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            // A JSONException gives a null request string, which the task still passes to
            // DashboardManager.
            return null;
        }
        return loRequestJSON.toString();
    }

    /**
     * Shows the payment list flat when liId is R.id.all, or grouped by supplier or customer name
     * otherwise; a null or empty list shows the no-result view and leaves the totals unchanged.
     */
    public void setupPaymentAdapter(ArrayList<DashPaymentResponse> loDashPaymentList, int liId) {
        if (loDashPaymentList != null && loDashPaymentList.size() > 0) {
            moLlList.setVisibility(View.VISIBLE);
            moRlNoResult.setVisibility(View.GONE);
            // The flat view drops the divider that a grouped view may have added.
            if (liId == R.id.all) {
                moRvDashboard.setAdapter(new DashPaymentAdapter(this, loDashPaymentList));
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
            } else {
                HashMap<String, List<DashPaymentResponse>> loDashPaymentListGroupByMerchant = groupByPayment(loDashPaymentList, liId);
                // Removed first, so picking one grouping after another adds the divider once.
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
                moRvDashboard.addItemDecoration(moDividerItemDecoration);
                DashPaymentFilterAdapter loDashPaymentFilterAdapter = new DashPaymentFilterAdapter(this, loDashPaymentListGroupByMerchant, liId);
                moRvDashboard.setAdapter(loDashPaymentFilterAdapter);
            }
            // The total always covers the whole list, not a single group.
            setTotalPayment(loDashPaymentList);
        } else {
            moLlList.setVisibility(View.GONE);
            moRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up payment amounts, skipping null or empty strings, and hides the quantity row because
     * payments carry no quantity.
     */
    public void setTotalPayment(ArrayList<DashPaymentResponse> loDashPaymentList) {
        double ldAmount = 0;
        for (int i = 0; i < loDashPaymentList.size(); i++) {
            String lsAmount = loDashPaymentList.get(i).getAmount();
            if (!TextUtils.isEmpty(lsAmount)) {
                ldAmount += Double.parseDouble(lsAmount);
            }
        }
        // Formatted with the device locale's number format, e.g. amounts "100.25" and "50" sum to
        // 150.25, shown as "150.25" in an English locale with grouping separators for thousands.
        moTvAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(ldAmount)));
        moLlQuantity.setVisibility(View.GONE);
    }

    /**
     * Entries sharing a name go into one list in their original order; HashMap gives no order
     * between groups, and a null name is stored under a null key.
     */
    private HashMap<String, List<DashPaymentResponse>> groupByPayment(List<DashPaymentResponse> unsortedList, int liId) {
        // Groups the list by supplier or customer name
        HashMap<String, List<DashPaymentResponse>> groupedHashMap = new HashMap<>();

        for (DashPaymentResponse dashPaymentResponse : unsortedList) {
            String hashMapKey;
            if (liId == R.id.supplier) {
                hashMapKey = dashPaymentResponse.getSupplierName();
            } else {
                hashMapKey = dashPaymentResponse.getCustomerName();
            }
            if (groupedHashMap.containsKey(hashMapKey)) {
                groupedHashMap.get(hashMapKey).add(dashPaymentResponse);
            } else {
                List<DashPaymentResponse> list = new ArrayList<>();
                list.add(dashPaymentResponse);
                groupedHashMap.put(hashMapKey, list);
            }
        }
        return groupedHashMap;
    }

    //Dashboard Sales
    public String generateDashSalesRequest() {
        // Builds the sales request; the entry date range carries the selected period, while the
        // invoice date fields are sent empty. The supplier and customer group rule is the same as
        // for payments.
        JSONObject loRequestJSON = new JSONObject();
        int liSupplierGroupId = 0;
        int liCustomerGroupId = 0;
        try {
            if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
                liSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            } else if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")) {
                liCustomerGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            }

            loRequestJSON.put("CompanyID", miCompanyId);
            loRequestJSON.put("YearID", 1718);
            loRequestJSON.put("BookCode", "");
            loRequestJSON.put("Customer_ID", 0);
            loRequestJSON.put("Supplier_ID", 0);
            loRequestJSON.put("SupplierGroupID", liSupplierGroupId);
            loRequestJSON.put("CustomerGroupID", liCustomerGroupId);
            loRequestJSON.put("BrokerID", 0);
            loRequestJSON.put("TransportID", 0);
            loRequestJSON.put("CityId", 0);
            loRequestJSON.put("InvoiceDateFrom", "");
            loRequestJSON.put("InvoiceDateTo", "");
            loRequestJSON.put("EntryDateFrom", Common.getDateFormat(moStartDate.getTimeInMillis()));
            loRequestJSON.put("EntryDateTo", Common.getDateFormat(moEndDate.getTimeInMillis()));
            loRequestJSON.put("Managed_By_Id", miManagedById);
            loRequestJSON.put("Token", AppGlobal.getUserDetails().getToken());
            loRequestJSON.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loRequestJSON.toString();
    }

    /**
     * Same flat or grouped display as setupPaymentAdapter, with the divider removed before adding
     * so it is added once.
     */
    public void setupSalesAdapter(ArrayList<DashSalesResponse> loDashSalesList, int liId) {
        if (loDashSalesList != null && loDashSalesList.size() > 0) {
            moLlList.setVisibility(View.VISIBLE);
            moRlNoResult.setVisibility(View.GONE);
            if (liId == R.id.all) {
                moRvDashboard.setAdapter(new DashSalesAdapter(this, loDashSalesList));
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
            } else {
                HashMap<String, List<DashSalesResponse>> loDashSalesListGroupByMerchant = groupBySales(loDashSalesList, liId);
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
                moRvDashboard.addItemDecoration(moDividerItemDecoration);
                DashSalesFilterAdapter loDashSalesFilterAdapter = new DashSalesFilterAdapter(this, loDashSalesListGroupByMerchant, liId);
                moRvDashboard.setAdapter(loDashSalesFilterAdapter);
            }
            setTotalSales(loDashSalesList);
        } else {
            moLlList.setVisibility(View.GONE);
            moRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Groups sales by supplier or customer; the same ordering and null-key rules as groupByPayment
     * apply.
     */
    private HashMap<String, List<DashSalesResponse>> groupBySales(List<DashSalesResponse> unsortedList, int liId) {
        // Groups the list by supplier or customer name
        HashMap<String, List<DashSalesResponse>> groupedHashMap = new HashMap<>();

        for (DashSalesResponse dashSalesResponse : unsortedList) {
            String hashMapKey;
            if (liId == R.id.supplier) {
                hashMapKey = dashSalesResponse.getSupplier();
            } else {
                hashMapKey = dashSalesResponse.getCustomer();
            }
            if (groupedHashMap.containsKey(hashMapKey)) {
                groupedHashMap.get(hashMapKey).add(dashSalesResponse);
            } else {
                List<DashSalesResponse> list = new ArrayList<>();
                list.add(dashSalesResponse);
                groupedHashMap.put(hashMapKey, list);
            }
        }
        return groupedHashMap;
    }

    /**
     * Sums amount and quantity separately, skipping empty strings; quantities are parsed as whole
     * numbers into a long.
     */
    public void setTotalSales(ArrayList<DashSalesResponse> loDashSalesList) {
        double ldAmount = 0;
        long liQuantity = 0;
        for (int i = 0; i < loDashSalesList.size(); i++) {
            String lsTotalAmount = loDashSalesList.get(i).getTotalAmount();
            if (!TextUtils.isEmpty(lsTotalAmount)) {
                ldAmount += Double.parseDouble(lsTotalAmount);
            }
            String lsTotalQuantity = loDashSalesList.get(i).getTotalQuantity();
            if (!TextUtils.isEmpty(lsTotalQuantity)) {
                liQuantity += Long.parseLong(lsTotalQuantity);
            }
        }
        // Unlike payments, the quantity row is filled here instead of hidden.
        moTvAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(ldAmount)));
        moTvQuantity.setText(String.valueOf(liQuantity));
    }

    //Dashboard GR
    public String generateDashGRRequest() {
        // Builds the GR request; as with sales, the entry date range holds the selected period and
        // the other date fields are empty.
        JSONObject loRequestJSON = new JSONObject();
        int liSupplierGroupId = 0;
        int liCustomerGroupId = 0;
        try {
            if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
                liSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            } else if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")) {
                liCustomerGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            }

            loRequestJSON.put("CompanyID", miCompanyId);
            loRequestJSON.put("YearID", 1718);
            loRequestJSON.put("BookCode", "");
            loRequestJSON.put("Customer_ID", 0);
            loRequestJSON.put("Supplier_ID", 0);
            loRequestJSON.put("SupplierGroupID", liSupplierGroupId);
            loRequestJSON.put("CustomerGroupID", liCustomerGroupId);
            loRequestJSON.put("TransportID", 0);
            loRequestJSON.put("DateFrom", "");
            loRequestJSON.put("DateTo", "");
            loRequestJSON.put("EntryDateFrom", Common.getDateFormat(moStartDate.getTimeInMillis()));
            loRequestJSON.put("EntryDateTo", Common.getDateFormat(moEndDate.getTimeInMillis()));
            loRequestJSON.put("Managed_By_Id", miManagedById);
            loRequestJSON.put("Token", AppGlobal.getUserDetails().getToken());
            loRequestJSON.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loRequestJSON.toString();
    }

    /**
     * Same flat or grouped display as the payment view, for GR entries.
     */
    public void setupGRAdapter(ArrayList<DashGRResponse> loDashGRList, int liId) {
        if (loDashGRList != null && loDashGRList.size() > 0) {
            moLlList.setVisibility(View.VISIBLE);
            moRlNoResult.setVisibility(View.GONE);
            if (liId == R.id.all) {
                moRvDashboard.setAdapter(new DashGRAdapter(this, loDashGRList));
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
            } else {
                HashMap<String, List<DashGRResponse>> loDashGRListGroupByMerchant = groupByGR(loDashGRList, liId);
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
                moRvDashboard.addItemDecoration(moDividerItemDecoration);
                DashGRFilterAdapter loDashGRFilterAdapter = new DashGRFilterAdapter(this, loDashGRListGroupByMerchant, liId);
                moRvDashboard.setAdapter(loDashGRFilterAdapter);
            }
            setTotalGR(loDashGRList);
        } else {
            moLlList.setVisibility(View.GONE);
            moRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Groups GR entries by supplier or customer name, with the same ordering and null-key rules as
     * groupByPayment.
     */
    private HashMap<String, List<DashGRResponse>> groupByGR(List<DashGRResponse> unsortedList, int liId) {
        // Groups the list by supplier or customer name
        HashMap<String, List<DashGRResponse>> groupedHashMap = new HashMap<>();

        for (DashGRResponse dashGRResponse : unsortedList) {
            String hashMapKey;
            if (liId == R.id.supplier) {
                hashMapKey = dashGRResponse.getSupplierName();
            } else {
                hashMapKey = dashGRResponse.getCustomerName();
            }
            if (groupedHashMap.containsKey(hashMapKey)) {
                groupedHashMap.get(hashMapKey).add(dashGRResponse);
            } else {
                List<DashGRResponse> list = new ArrayList<>();
                list.add(dashGRResponse);
                groupedHashMap.put(hashMapKey, list);
            }
        }
        return groupedHashMap;
    }

    /**
     * Same summing rules as setTotalSales, applied to GR totals.
     */
    public void setTotalGR(ArrayList<DashGRResponse> loDashGRList) {
        double ldAmount = 0;
        long liQuantity = 0;
        for (int i = 0; i < loDashGRList.size(); i++) {
            String lsTotalAmount = loDashGRList.get(i).getTotalAmount();
            if (!TextUtils.isEmpty(lsTotalAmount)) {
                ldAmount += Double.parseDouble(lsTotalAmount);
            }
            String lsTotalQuantity = loDashGRList.get(i).getTotalQuantity();
            if (!TextUtils.isEmpty(lsTotalQuantity)) {
                liQuantity += Long.parseLong(lsTotalQuantity);
            }
        }
        moTvAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(ldAmount)));
        moTvQuantity.setText(String.valueOf(liQuantity));
    }

    //Dashboard Order
    public String generateDashOrderRequest() {
        // Builds the order request; its fields match the sales request.
        JSONObject loRequestJSON = new JSONObject();
        int liSupplierGroupId = 0;
        int liCustomerGroupId = 0;
        try {
            if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
                liSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            } else if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")) {
                liCustomerGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            }

            loRequestJSON.put("CompanyID", miCompanyId);
            loRequestJSON.put("YearID", 1718);
            loRequestJSON.put("BookCode", "");
            loRequestJSON.put("Customer_ID", 0);
            loRequestJSON.put("Supplier_ID", 0);
            loRequestJSON.put("SupplierGroupID", liSupplierGroupId);
            loRequestJSON.put("CustomerGroupID", liCustomerGroupId);
            loRequestJSON.put("BrokerID", 0);
            loRequestJSON.put("TransportID", 0);
            loRequestJSON.put("CityId", 0);
            loRequestJSON.put("InvoiceDateFrom", "");
            loRequestJSON.put("InvoiceDateTo", "");
            loRequestJSON.put("EntryDateFrom", Common.getDateFormat(moStartDate.getTimeInMillis()));
            loRequestJSON.put("EntryDateTo", Common.getDateFormat(moEndDate.getTimeInMillis()));
            loRequestJSON.put("Managed_By_Id", miManagedById);
            loRequestJSON.put("Token", AppGlobal.getUserDetails().getToken());
            loRequestJSON.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loRequestJSON.toString();
    }

    /**
     * Same flat or grouped display as the payment view; also reached from the approval filter with
     * R.id.all.
     */
    public void setupOrderAdapter(ArrayList<DashOrderResponse> loDashOrderList, int liId) {
        if (loDashOrderList != null && loDashOrderList.size() > 0) {
            moLlList.setVisibility(View.VISIBLE);
            moRlNoResult.setVisibility(View.GONE);
            if (liId == R.id.all) {
                moRvDashboard.setAdapter(new DashOrderAdapter(this, loDashOrderList));
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
            } else {
                HashMap<String, List<DashOrderResponse>> loDashOrderListGroupByMerchant = groupByOrder(loDashOrderList, liId);
                moRvDashboard.removeItemDecoration(moDividerItemDecoration);
                moRvDashboard.addItemDecoration(moDividerItemDecoration);
                DashOrderFilterAdapter loDashOrderFilterAdapter = new DashOrderFilterAdapter(this, loDashOrderListGroupByMerchant, liId);
                moRvDashboard.setAdapter(loDashOrderFilterAdapter);
            }
            setTotalOrder(loDashOrderList);
        } else {
            moLlList.setVisibility(View.GONE);
            moRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Groups orders by supplier or customer, with the same ordering and null-key rules as
     * groupByPayment.
     */
    private HashMap<String, List<DashOrderResponse>> groupByOrder(List<DashOrderResponse> unsortedList, int liId) {
        // Groups the list by supplier or customer name
        HashMap<String, List<DashOrderResponse>> groupedHashMap = new HashMap<>();

        for (DashOrderResponse dashOrderResponse : unsortedList) {
            String hashMapKey;
            if (liId == R.id.supplier) {
                hashMapKey = dashOrderResponse.getSupplier();
            } else {
                hashMapKey = dashOrderResponse.getCustomer();
            }
            if (groupedHashMap.containsKey(hashMapKey)) {
                groupedHashMap.get(hashMapKey).add(dashOrderResponse);
            } else {
                List<DashOrderResponse> list = new ArrayList<>();
                list.add(dashOrderResponse);
                groupedHashMap.put(hashMapKey, list);
            }
        }
        return groupedHashMap;
    }

    /**
     * Orders show bales in the amount slot: each order's bales are added as an int, and non-empty
     * quantity strings are summed as a long.
     */
    public void setTotalOrder(ArrayList<DashOrderResponse> loDashOrderList) {
        int liBales = 0;
        long liQuantity = 0;
        for (int i = 0; i < loDashOrderList.size(); i++) {
            String lsTotalQuantity = loDashOrderList.get(i).getTotalQuantity();
            if (!TextUtils.isEmpty(lsTotalQuantity)) {
                liQuantity += Long.parseLong(lsTotalQuantity);
            }
            liBales += loDashOrderList.get(i).getBales();
        }
        // Replaces the amount title, so the amount view here holds a bale count rather than money.
        moTvAmountTitle.setText(getString(R.string.TV_BALES));
        moTvAmount.setText(String.valueOf(liBales));
        moTvQuantity.setText(String.valueOf(liQuantity));
    }

    //Dashboard Pending Commission
    public String generateDashPendingCommissionRequest() {
        // Builds the pending-commission request; only the supplier group is set, for user code
        // "S", and the range is sent as invoice dates with the outstanding flag on.
        JSONObject loRequestJSON = new JSONObject();
        int liSupplierGroupId = 0;
        try {
            if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
                liSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            }
            loRequestJSON.put("CompanyID", miCompanyId);
            loRequestJSON.put("BookCode", "");
            loRequestJSON.put("Supplier_ID", 0);
            loRequestJSON.put("SupplierGroupID", liSupplierGroupId);
            loRequestJSON.put("BillNo", "");
            loRequestJSON.put("InvoiceDateFrom", Common.getDateFormat(moStartDate.getTimeInMillis()));
            loRequestJSON.put("InvoiceDateTo", Common.getDateFormat(moEndDate.getTimeInMillis()));
            loRequestJSON.put("IsOutStanding", true);
            loRequestJSON.put("Managed_By_Id", miManagedById);
            loRequestJSON.put("Token", AppGlobal.getUserDetails().getToken());
            loRequestJSON.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loRequestJSON.toString();
    }

    /**
     * No grouping for this view; the list is always shown flat.
     */
    public void setupPendingCommissionAdapter(ArrayList<DashPendingCommissionResponse> loDashPendingCommissionList) {
        if (loDashPendingCommissionList != null && loDashPendingCommissionList.size() > 0) {
            moLlList.setVisibility(View.VISIBLE);
            moRlNoResult.setVisibility(View.GONE);
            moRvDashboard.setAdapter(new DashPendingCommissionAdapter(this, loDashPendingCommissionList));
            setTotalPendingCommission(loDashPendingCommissionList);
        } else {
            moLlList.setVisibility(View.GONE);
            moRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums pending commission values, skipping empty strings, then sets the title text and hides
     * the quantity row.
     */
    public void setTotalPendingCommission(ArrayList<DashPendingCommissionResponse> loDashPendingCommissionList) {
        double ldAmount = 0;
        for (int i = 0; i < loDashPendingCommissionList.size(); i++) {
            String lsPendingCommission = loDashPendingCommissionList.get(i).getPendingCommission();
            if (!TextUtils.isEmpty(lsPendingCommission)) {
                ldAmount += Double.parseDouble(lsPendingCommission);
            }
        }
        moTvAmountTitle.setText("Total Pending Amount");
        moTvAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(ldAmount)));
        moLlQuantity.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request code 0 reloads the current report over the same range.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                callWebService();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Background fetch for payments; the request string is built when the task object is created
     * on the calling thread, so it holds the dates set just before.
     */
    public class DashPayment extends AsyncTask<String, Integer, DashPaymentListResponse> {
        ProgressDialog loProgress;
        String lsRequest = generateDashPaymentRequest();

        @Override
        protected void onPreExecute() {
            // A non-cancelable spinner blocks input until onPostExecute dismisses it.
            loProgress = new ProgressDialog(DashboardDetail.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected DashPaymentListResponse doInBackground(String... strings) {
            DashboardManager loManager = new DashboardManager();
            // Network work runs here, off the main thread; the result comes back in onPostExecute.
            return loManager.getDashPayment(DashboardDetail.this, lsRequest);
        }

        @Override
        protected void onPostExecute(DashPaymentListResponse response) {
            // The dialog is dismissed before any result handling, so it also closes for unhandled
            // codes.
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 stores and shows the list, 3 logs the user out, 2 shows a server error and 0
            // a connection error; any other code only closes the dialog.
            if (response.getResponseCode() == 1) {
                // Cached so the group-by popup can regroup without another request.
                moDashPaymentList = response.getDashPaymentList();
                setupPaymentAdapter(moDashPaymentList, R.id.all);
            } else if (response.getResponseCode() == 3) {
                Common.logoutUser(DashboardDetail.this);
            } else if (response.getResponseCode() == 2) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.SERVER_ERROR));
            } else if (response.getResponseCode() == 0) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Same flow as DashPayment for orders; the cached list also feeds the approval filter.
     */
    public class DashOrder extends AsyncTask<String, Integer, DashOrderListResponse> {
        ProgressDialog loProgress;
        String lsRequest = generateDashOrderRequest();

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(DashboardDetail.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected DashOrderListResponse doInBackground(String... strings) {
            DashboardManager loManager = new DashboardManager();
            return loManager.getDashOrder(DashboardDetail.this, lsRequest);
        }

        @Override
        protected void onPostExecute(DashOrderListResponse response) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            if (response.getResponseCode() == 1) {
                moDashOrderList = response.getDashOrderList();
                setupOrderAdapter(moDashOrderList, R.id.all);
            } else if (response.getResponseCode() == 3) {
                Common.logoutUser(DashboardDetail.this);
            } else if (response.getResponseCode() == 2) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.SERVER_ERROR));
            } else if (response.getResponseCode() == 0) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Same flow as DashPayment for GR entries.
     */
    public class DashGR extends AsyncTask<String, Integer, DashGRListResponse> {
        ProgressDialog loProgress;
        String lsRequest = generateDashGRRequest();

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(DashboardDetail.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected DashGRListResponse doInBackground(String... strings) {
            DashboardManager loManager = new DashboardManager();
            return loManager.getDashGR(DashboardDetail.this, lsRequest);
        }

        @Override
        protected void onPostExecute(DashGRListResponse response) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            if (response.getResponseCode() == 1) {
                moDashGRList = response.getDashGRList();
                setupGRAdapter(moDashGRList, R.id.all);
            } else if (response.getResponseCode() == 3) {
                Common.logoutUser(DashboardDetail.this);
            } else if (response.getResponseCode() == 2) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.SERVER_ERROR));
            } else if (response.getResponseCode() == 0) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Same flow as DashPayment for sales.
     */
    public class DashSales extends AsyncTask<String, Integer, DashSalesListResponse> {
        ProgressDialog loProgress;
        String lsRequest = generateDashSalesRequest();

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(DashboardDetail.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected DashSalesListResponse doInBackground(String... strings) {
            DashboardManager loManager = new DashboardManager();
            return loManager.getDashSales(DashboardDetail.this, lsRequest);
        }

        @Override
        protected void onPostExecute(DashSalesListResponse response) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            if (response.getResponseCode() == 1) {
                moDashSalesList = response.getDashSalesList();
                setupSalesAdapter(moDashSalesList, R.id.all);
            } else if (response.getResponseCode() == 3) {
                Common.logoutUser(DashboardDetail.this);
            } else if (response.getResponseCode() == 2) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.SERVER_ERROR));
            } else if (response.getResponseCode() == 0) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Same flow as DashPayment for pending commission.
     */
    public class DashPendingCommission extends AsyncTask<String, Integer, DashPendingCommissionListResponse> {
        ProgressDialog loProgress;
        String lsRequest = generateDashPendingCommissionRequest();

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(DashboardDetail.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected DashPendingCommissionListResponse doInBackground(String... strings) {
            DashboardManager loManager = new DashboardManager();
            return loManager.getDashPendingCommission(DashboardDetail.this, lsRequest);
        }

        @Override
        protected void onPostExecute(DashPendingCommissionListResponse response) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            if (response.getResponseCode() == 1) {
                // The list is shown directly and not cached, because this view has no popup that
                // reuses it.
                setupPendingCommissionAdapter(response.getDashPendingCommissionList());
            } else if (response.getResponseCode() == 3) {
                Common.logoutUser(DashboardDetail.this);
            } else if (response.getResponseCode() == 2) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.SERVER_ERROR));
            } else if (response.getResponseCode() == 0) {
                Common.showErrorDialog(DashboardDetail.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Listens for "ViewPDF" broadcasts while this activity exists; onDestroy removes the
     * registration.
     */
    private void registerReceiver() {
        IntentFilter loIntentFilter = new IntentFilter();
        loIntentFilter.addAction("ViewPDF");
        registerReceiver(moReceiver, loIntentFilter);
    }

    private BroadcastReceiver moReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checked against the action, though the filter registers only this one.
            if (intent.getAction().equals("ViewPDF")) {
                // Method and Request extras are kept in fields and then passed to viewPDF.
                msPDFMethod = intent.getExtras().getString("Method");
                msPDFRequest = intent.getExtras().getString("Request");
                viewPDF(msPDFMethod, msPDFRequest);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive this activity.
        unregisterReceiver(moReceiver);
        super.onDestroy();
    }
}
