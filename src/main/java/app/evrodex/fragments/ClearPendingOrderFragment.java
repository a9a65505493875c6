/*
 * Shows a filter form for pending orders: four autocomplete fields, two date fields filled from a
 * date picker, a managed-by spinner and a result list. Each autocomplete field has its own adapter
 * and keeps the chosen entry's id in an int field. The id starts at 0, takes the picked entry's
 * id, and goes to -1 when the user types. Choosing a supplier group rebuilds the product adapter
 * for that group, and choosing a product also fills in the product type. When the view is created,
 * GetUsers loads the users in the background, and setUpArrays turns them into parallel name and id
 * arrays for the spinner; the spinner's selection sets miManageById.
 */
package app.evrodex.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.adapter.GroupMasterAdapter;
import app.evrodex.adapter.ItemAdapter;
import app.evrodex.adapter.ItemTypeAdapter;
import app.evrodex.business.MasterManager;
import app.evrodex.entities.GroupMasterResponse;
import app.evrodex.entities.ItemResponse;
import app.evrodex.entities.ItemTypeResponse;
import app.evrodex.entities.UserListResponse;
import app.evrodex.entities.UserResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemSelectedListener so the managed-by spinner reports its choices here once
 * setUpArrays registers this fragment.
 */
public class ClearPendingOrderFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Set in onCreateView and released at the end of onDestroyView.
     */
    Unbinder moUnbinder;
    /**
     * Held so onDestroyView can cancel the running request and close its dialog.
     */
    GetUsers moGetUsers;

    @BindView(R.id.autoCompleteSupplierGroup)
    AppCompatAutoCompleteTextView moSupplierGroup;

    @BindView(R.id.autoCompleteCustomerGroup)
    AppCompatAutoCompleteTextView moCustomerGroup;

    @BindView(R.id.autoCompleteProductType)
    AppCompatAutoCompleteTextView moProductType;

    @BindView(R.id.autoCompleteProduct)
    AppCompatAutoCompleteTextView moProduct;

    @BindView(R.id.etFromDate)
    TextInputEditText moEtFromDate;

    @BindView(R.id.etToDate)
    TextInputEditText moEtToDate;

    @BindView(R.id.etOrderNo)
    TextInputEditText moEtOrderNo;

    @BindView(R.id.ilSupplierGroup)
    TextInputLayout moIlSupplierGroup;

    @BindView(R.id.ilCustomerGroup)
    TextInputLayout moIlCustomerGroup;

    @BindView(R.id.ilProductType)
    TextInputLayout moIlProductType;

    @BindView(R.id.ilProduct)
    TextInputLayout moIlProduct;

    @BindView(R.id.ilOrderNo)
    TextInputLayout moIlOrderNo;

    @BindView(R.id.ilFromDate)
    TextInputLayout moIlFromDate;

    @BindView(R.id.ilToDate)
    TextInputLayout moIlToDate;

    @BindView(R.id.btnHide)
    Button moBtnHide;

    @BindView(R.id.llInput)
    LinearLayout moLlInput;

    @BindView(R.id.spManageBy)
    AppCompatSpinner moSpManageBy;

    @BindView(R.id.rvPendingOrder)
    RecyclerView moRvPendingOrder;

    /**
     * Root of the inflated layout; ButterKnife binds the fields above against it.
     */
    View moView;

    /**
     * Null until a users request succeeds; afterwards it holds the placeholder at index 0, then
     * the server's users.
     */
    ArrayList<UserResponse> moUserList;
    /**
     * Parallel to moUserIds: entry i of each belongs to spinner position i.
     */
    String[] moUserNames;
    int[] moUserIds;
    int miOrderNo = 0;
    /**
     * Selection ids for the four autocomplete fields: 0 before any choice, the entry's id after a
     * dropdown pick, -1 after manual typing.
     */
    int miSupplierGroupId = 0;
    int miCustomerGroupId = 0;
    int miManageById = 0;
    int miProductTypeId = 0;
    int miProductId = 0;

    public static Fragment newInstance() {
        return new ClearPendingOrderFragment();
    }

    /**
     * Onto a fragment created here, onCreateView requests the options menu again.
     */
    public ClearPendingOrderFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        moView = inflater.inflate(R.layout.clear_pending_order, container, false);
        // Binding has to come before initializeComponents, which uses the bound views.
        moUnbinder = ButterKnife.bind(this, moView);
        setHasOptionsMenu(true);
        initializeComponents();
        return moView;
    }

    /**
     * Assumes the host is an AppCompatActivity with a support action bar; it wires each
     * autocomplete field to its adapter and click handler, then starts the users request.
     */
    private void initializeComponents() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_PENDING_ORDER));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moRvPendingOrder.setLayoutManager(layoutManager);

        moCustomerGroup.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult));
        // A threshold of 1 shows suggestions after a single typed character.
        moCustomerGroup.setThreshold(1);
        // The method constant tells the shared GroupMasterAdapter which group list to fetch, here
        // customers and below suppliers.
        moCustomerGroup.setAdapter(new GroupMasterAdapter(getActivity(), WebService.Methods.CUSTOMER_GROUP_MASTER));
        moCustomerGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMasterResponse roGroupMasterResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                // The id is stored after setText, so it overwrites any -1 that the text-changed
                // handler writes while setText runs.
                moCustomerGroup.setText(roGroupMasterResponse.getName());
                // Moves the caret to the end of the inserted name.
                moCustomerGroup.setSelection(moCustomerGroup.length());
                miCustomerGroupId = roGroupMasterResponse.getId();
            }
        });

        moSupplierGroup.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult));
        moSupplierGroup.setThreshold(1);
        moSupplierGroup.setAdapter(new GroupMasterAdapter(getActivity(), WebService.Methods.SUPPLIER_GROUP_MASTER));
        moSupplierGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMasterResponse roGroupMasterResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                moSupplierGroup.setText(roGroupMasterResponse.getName());
                moSupplierGroup.setSelection(moSupplierGroup.length());
                miSupplierGroupId = roGroupMasterResponse.getId();
                // Product suggestions are rebuilt for the newly chosen supplier group; until then
                // the product adapter uses whatever id the field held when it was built.
                moProduct.setAdapter(new ItemAdapter(getActivity(), miSupplierGroupId));
            }
        });

        moProductType.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult));
        moProductType.setThreshold(1);
        moProductType.setAdapter(new ItemTypeAdapter(getActivity()));
        moProductType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemTypeResponse roItemTypeResponse = (ItemTypeResponse) parent.getItemAtPosition(position);
                moProductType.setText(roItemTypeResponse.getName());
                moProductType.setSelection(moProductType.length());
                miProductTypeId = roItemTypeResponse.getId();
            }
        });

        moProduct.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult));
        moProduct.setThreshold(1);
        // On first setup miSupplierGroupId is still 0, so this adapter starts without a supplier
        // group choice.
        moProduct.setAdapter(new ItemAdapter(getActivity(), miSupplierGroupId));
        moProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemResponse roItemResponse = (ItemResponse) parent.getItemAtPosition(position);
                moProduct.setText(roItemResponse.getName());
                moProduct.setSelection(moProduct.length());
                miProductId = roItemResponse.getId();
                // A picked product sets the product type field and id, replacing any type chosen
                // before; the id follows setText for the same reason as above.
                moProductType.setText(roItemResponse.getItemType());
                miProductTypeId = roItemResponse.getItemTypeId();
            }
        });

        // One request per created view; onDestroyView cancels it.
        moGetUsers = new GetUsers();
        moGetUsers.execute();
    }

    // Manual typing invalidates the selected id; dropdown completion keeps it
    @OnTextChanged(R.id.autoCompleteCustomerGroup)
    public void onCustomerGroupTextChanged(CharSequence text, int start, int before, int count) {
        if (!moCustomerGroup.isPerformingCompletion()) {
            miCustomerGroupId = -1;
        }
    }

    @OnTextChanged(R.id.autoCompleteSupplierGroup)
    public void onSupplierGroupTextChanged(CharSequence text, int start, int before, int count) {
        if (!moSupplierGroup.isPerformingCompletion()) {
            miSupplierGroupId = -1;
        }
    }

    @OnTextChanged(R.id.autoCompleteProduct)
    public void onProductTextChanged(CharSequence text, int start, int before, int count) {
        if (!moProduct.isPerformingCompletion()) {
            miProductId = -1;
        }
    }

    @OnTextChanged(R.id.autoCompleteProductType)
    public void onProductTypeTextChanged(CharSequence text, int start, int before, int count) {
        if (!moProductType.isPerformingCompletion()) {
            miProductTypeId = -1;
        }
    }

    @OnClick({R.id.btnSearch, R.id.btnHide, R.id.etFromDate, R.id.etToDate})
    public void onClick(View view) {
        // Search only collapses an open input panel and hides the keyboard; unlike btnHide it
        // never reopens the panel.
        if (view.getId() == R.id.btnSearch) {
            if (moLlInput.getVisibility() == View.VISIBLE) {
                moLlInput.setVisibility(View.GONE);
                moBtnHide.setText(getString(R.string.BTN_SHOW));
                moBtnHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
            Common.hideSoftKeyboard((AppCompatActivity) getActivity());
        } else if (view.getId() == R.id.btnHide) {
            // The down arrow marks a collapsed panel; the branch that shows the panel switches it
            // to the up arrow.
            int liResIconId = R.drawable.ic_arrow_down;
            if (moLlInput.getVisibility() == View.VISIBLE) {
                moLlInput.setVisibility(View.GONE);
                moBtnHide.setText(getString(R.string.BTN_SHOW));
            } else {
                moLlInput.setVisibility(View.VISIBLE);
                moBtnHide.setText(getString(R.string.BTN_HIDE));
                liResIconId = R.drawable.ic_arrow_up;
            }
            moBtnHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, liResIconId, 0);
        } else {
            // Only the two date fields are left among the bound ids, so the view id selects which
            // one gets the date.
            startDatePickerDialog(view.getId());
        }
    }

    /**
     * Opens the picker on today's date and writes the chosen date into the From field if fiViewId
     * is etFromDate; any other id writes to the To field.
     */
    public void startDatePickerDialog(final int fiViewId) {
        // Final so the listener can fill the same Calendar; months are zero-based in both Calendar
        // and DatePicker, so picking 5 March passes month 2.
        final Calendar loCalendar = Calendar.getInstance();
        int liYear = loCalendar.get(Calendar.YEAR);
        int liMonth = loCalendar.get(Calendar.MONTH);
        int liDay = loCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog loDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                loCalendar.set(Calendar.YEAR, year);
                loCalendar.set(Calendar.MONTH, month);
                loCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String lsDateText = Common.getDateText(loCalendar);
                if (fiViewId == R.id.etFromDate) {
                    moEtFromDate.setText(lsDateText);
                } else {
                    moEtToDate.setText(lsDateText);
                }
            }
        }, liYear, liMonth, liDay);
        loDatePickerDialog.show();
    }

    /**
     * onPreExecute shows a non-cancelable spinner dialog on the UI thread, doInBackground makes
     * the request off it, and onPostExecute handles the result back on the UI thread.
     */
    public class GetUsers extends AsyncTask<String, Integer, UserListResponse> {

        ProgressDialog loProgress;

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected UserListResponse doInBackground(String... params) {
            // The request body is built on the background thread; if building it fails,
            // generateUsersRequest returns null and that null is passed on.
            return new MasterManager().getUsers(getActivity(), generateUsersRequest());
        }

        @Override
        protected void onPostExecute(UserListResponse roUserListResponse) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Response codes: 1 means the server replied and isSuccess decides; 3 logs the user
            // out; 2 is a server error; 0 a connection error; any other code is ignored. Only the
            // success path gives the spinner an adapter.
            if (roUserListResponse.getResponseCode() == 1) {
                if (roUserListResponse.isSuccess()) {
                    moUserList = roUserListResponse.getUserList();
                    // Placeholder entry shown first in the spinner
                    UserResponse roUserResponse = new UserResponse();
                    roUserResponse.setId(0);
                    roUserResponse.setName("Select Managed By");
                    // Inserting at 0 makes spinner position 0 map to id 0, so with two users the
                    // first real user sits at position 1.
                    moUserList.add(0, roUserResponse);
                    setUpArrays();
                } else {
                    Common.showErrorDialog(getActivity(), roUserListResponse.getMessage());
                }
            } else if (roUserListResponse.getResponseCode() == 3) {
                Common.logoutUser(getActivity());
            } else if (roUserListResponse.getResponseCode() == 2) {
                Common.showErrorDialog(getActivity(), getString(R.string.SERVER_ERROR));
            } else if (roUserListResponse.getResponseCode() == 0) {
                Common.showErrorDialog(getActivity(), getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Builds the JSON body for the users request from the stored user details plus a fixed
     * Year_DbName value; returns null if a put throws.
     */
    public String generateUsersRequest() {
        JSONObject loJsonObject = new JSONObject();
        try {
            loJsonObject.put("Ledger_Group_ID", AppGlobal.getUserDetails().getLedgerGroupId());
            loJsonObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJsonObject.toString();
    }

    /**
     * Copies names and ids into arrays the size of moUserList, placeholder included; two users
     * give arrays of length 3 with the placeholder at index 0.
     */
    public void setUpArrays() {
        String[] loUserNames = new String[moUserList.size()];
        int[] loUserIds = new int[moUserList.size()];
        for (int liIndex = 0; liIndex < moUserList.size(); liIndex++) {
            loUserNames[liIndex] = moUserList.get(liIndex).getName();
            loUserIds[liIndex] = moUserList.get(liIndex).getId();
        }
        moUserNames = loUserNames;
        moUserIds = loUserIds;
        // The adapter is set before the listener; the spinner starts on position 0, the
        // placeholder, whose id is 0.
        moSpManageBy.setAdapter(getAdapter());
        moSpManageBy.setOnItemSelectedListener(this);
    }

    public ArrayAdapter<String> getAdapter() {
        ArrayAdapter<String> loArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, moUserNames);
        loArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return loArrayAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.setSelected(true);
        // Position indexes moUserIds directly because the adapter was built from moUserNames in
        // the same order.
        miManageById = moUserIds[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are addressed by index, so the menu must have at least four; the first three are
        // hidden here and the fourth is shown.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // A request still running when the view goes (screen left or turned) is dropped with its
        // spinner, so nothing touches the old view or activity; a turned screen asks again.
        moGetUsers.cancel(true);
        // loProgress is already set here, because execute runs onPreExecute on the calling thread
        // before it returns.
        moGetUsers.loProgress.dismiss();
        super.onDestroyView();
        // Unbinding comes last, after the task that could update the bound views has been
        // cancelled.
        moUnbinder.unbind();
    }
}
