/*
 * Lists purchase orders in a RecyclerView and lets the user act on them. onBindViewHolder fills
 * each row from a PurchaseOrderResponse and shows or hides sections based on their content, the
 * approval state, the current user's account type from AppGlobal and whether the list was opened
 * from a notification. Taps go through ViewHolder.OnClick: view and edit start activities,
 * add-feedback opens a FeedbackDialog, and approve or reject first ask for confirmation in
 * showPopup. A Yes there starts ApproveRejectOrder, which builds a JSON request from the row's
 * order, sends it through DashboardManager off the main thread and reports the result, closing the
 * host activity on success.
 */
package app.evrodex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.CreatePurchaseOrder;
import app.evrodex.PurchaseOrderDetail;
import app.evrodex.R;
import app.evrodex.business.DashboardManager;
import app.evrodex.dialogs.FeedbackDialog;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.PurchaseOrderResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.ViewHolder> {

    /**
     * Public and the caller's own list, not a copy, so code outside may change it but must notify
     * the adapter for rows to follow.
     */
    public ArrayList<PurchaseOrderResponse> moPurchaseOrderList;
    /**
     * The approve and reject bar can appear only when this is true.
     */
    boolean mbIsFromNotification;
    /**
     * Cast to AppCompatActivity for the fragment manager and finish, so the adapter must be given
     * an activity of that type.
     */
    Context moContext;

    public PurchaseOrderAdapter(Context context, ArrayList<PurchaseOrderResponse> purchaseOrderList, boolean isFromNotification) {
        this.moContext = context;
        this.moPurchaseOrderList = purchaseOrderList;
        this.mbIsFromNotification = isFromNotification;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderNo)
        TextView loTvOrderNo;

        @BindView(R.id.tvCustomer)
        TextView loTvCustomer;

        @BindView(R.id.tvSupplier)
        TextView loTvSupplier;

        @BindView(R.id.tvTransport)
        TextView loTvTransport;

        @BindView(R.id.tvDate)
        TextView loTvDate;

        @BindView(R.id.tvMetres)
        TextView loTvMetres;

        @BindView(R.id.tvQuantity)
        TextView loTvQuantity;

        @BindView(R.id.tvStatus)
        TextView loTvStatus;

        @BindView(R.id.tvAmount)
        TextView loTvAmount;

        @BindView(R.id.tvNarration)
        TextView loTvNarration;

        @BindView(R.id.tvCustomerFeedBack)
        TextView loTvCustomerFeedback;

        @BindView(R.id.tvAdminFeedBack)
        TextView loTvAdminFeedback;

        @BindView(R.id.tvAddFeedBack)
        TextView loTvAddFeedback;

        @BindView(R.id.llCustomer)
        LinearLayout loLlCustomer;

        @BindView(R.id.llSupplier)
        LinearLayout loLlSupplier;

        @BindView(R.id.llNarration)
        LinearLayout loLlNarration;

        @BindView(R.id.llCustomerFeedBack)
        LinearLayout loLlCustomerFeedback;

        @BindView(R.id.llAdminFeedBack)
        LinearLayout loLlAdminFeedback;

        @BindView(R.id.tvEdit)
        TextView loTvEdit;

        @BindView(R.id.tvView)
        TextView loTvView;

        @BindView(R.id.llAction)
        LinearLayout loLlAction;

        public ViewHolder(View iView) {
            super(iView);
            ButterKnife.bind(this, iView);
        }

        /**
         * One handler serves all five ids; the switch picks the action, and an id not listed does
         * nothing.
         */
        @OnClick({R.id.tvAddFeedBack, R.id.tvView, R.id.tvEdit, R.id.btnReject, R.id.btnApprove})
        public void OnClick(View iView) {
            switch (iView.getId()) {

                case R.id.btnApprove:
                    // The position is taken when the button is pressed and passed on, while the
                    // request itself is built from it only once the user presses Yes.
                    showPopup("Approve this", getAdapterPosition(), WebService.Methods.APPROVE_ORDER);
                    break;

                case R.id.btnReject:
                    showPopup("Reject this", getAdapterPosition(), WebService.Methods.REJECT_ORDER);
                    break;

                case R.id.tvAddFeedBack:
                    FeedbackDialog loDialog = new FeedbackDialog();
                    Bundle loBundle = new Bundle();
                    // The order reaches the dialog in its arguments bundle under "OrderDetails",
                    // which is where a FeedbackDialog created this way gets its order.
                    loBundle.putSerializable("OrderDetails", moPurchaseOrderList.get(getAdapterPosition()));
                    loDialog.setArguments(loBundle);
                    loDialog.show(((AppCompatActivity)moContext).getSupportFragmentManager(), "");

                    break;

                case R.id.tvEdit:
                    Intent loIntent = new Intent(moContext, CreatePurchaseOrder.class);
                    // The same activity that creates orders is launched here; the "Edit" action
                    // and the "Item" extra are what set this launch apart.
                    loIntent.setAction("Edit");
                    loIntent.putExtra("Item", moPurchaseOrderList.get(getAdapterPosition()));
                    moContext.startActivity(loIntent);
                    break;

                case R.id.tvView:
                    loIntent = new Intent(moContext, PurchaseOrderDetail.class);
                    loIntent.putExtra("Item", moPurchaseOrderList.get(getAdapterPosition()));
                    moContext.startActivity(loIntent);
                    break;
            }
        }
    }

    @Override
    public PurchaseOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View loView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_order, parent, false);
        ViewHolder vh = new ViewHolder(loView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PurchaseOrderResponse loResponse = moPurchaseOrderList.get(position);

        // TV_ORDER_NO is a format string that receives the order number as text.
        holder.loTvOrderNo.setText(moContext.getString(R.string.TV_ORDER_NO, String.valueOf(loResponse.getOrderNo())));
        holder.loTvCustomer.setText(loResponse.getCustomerGroupName());
        holder.loTvSupplier.setText(loResponse.getSupplierGroupName());
        holder.loTvTransport.setText(loResponse.getTransport());
        // Strips "/Date(" and ")/" from the date text, e.g. "/Date(1500000000000)/" becomes
        // 1500000000000; parseLong throws if anything but a plain integer remains.
        String lsDate = loResponse.getDate().replace("/Date(", "").replace(")/", "");
        holder.loTvDate.setText(Common.getDisplayDateFormat(Long.parseLong(lsDate)));
        holder.loTvMetres.setText(loResponse.getTotalMetres());
        holder.loTvQuantity.setText(loResponse.getTotalQuantity());
        holder.loTvAmount.setText(loResponse.getTotalAmount());

        // Narration, customer feedback and admin feedback each show only when their text is
        // non-empty. The else branches matter because a recycled holder keeps the visibility of
        // the row it showed before.
        if (!TextUtils.isEmpty(loResponse.getNarration())) {
            holder.loLlNarration.setVisibility(View.VISIBLE);
            holder.loTvNarration.setText(loResponse.getNarration());
        } else
            holder.loLlNarration.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(loResponse.getCustomerFeedback())) {
            holder.loLlCustomerFeedback.setVisibility(View.VISIBLE);
            holder.loTvCustomerFeedback.setText(loResponse.getCustomerFeedback());
        } else
            holder.loLlCustomerFeedback.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(loResponse.getAdminFeedback())) {
            holder.loLlAdminFeedback.setVisibility(View.VISIBLE);
            holder.loTvAdminFeedback.setText(loResponse.getAdminFeedback());
        } else
            holder.loLlAdminFeedback.setVisibility(View.GONE);

        // isApproved has three states: null means pending, true approved, false rejected.
        if (loResponse.isApproved() == null) {
            holder.loTvStatus.setText(moContext.getString(R.string.TV_PENDING));
        } else {
            holder.loTvStatus.setText(loResponse.isApproved() ? moContext.getString(R.string.TV_APPROVED) : moContext.getString(R.string.TV_REJECTED));
        }

        // Account type 0 sees View and Edit, but Edit is hidden once the order is approved. For
        // example, a rejected or pending order shows both, an approved one shows only View, and
        // any other account type sees neither.
        if (AppGlobal.getUserDetails().getAccountTypeId() == 0) {
            holder.loTvView.setVisibility(View.VISIBLE);
            holder.loTvEdit.setVisibility(View.VISIBLE);
            // The null check comes first because unboxing a null Boolean would throw.
            if (loResponse.isApproved() != null && loResponse.isApproved()) {
                holder.loTvEdit.setVisibility(View.GONE);
            } else {
                holder.loTvEdit.setVisibility(View.VISIBLE);
            }
        } else {
            holder.loTvView.setVisibility(View.GONE);
            holder.loTvEdit.setVisibility(View.GONE);
        }

        // Account type 1 gets no customer block; every other type sees it.
        if (AppGlobal.getUserDetails().getAccountTypeId() == 1)
            holder.loLlCustomer.setVisibility(View.GONE);
        else
            holder.loLlCustomer.setVisibility(View.VISIBLE);

        // Account type 2 gets neither the supplier block nor the add-feedback link.
        if (AppGlobal.getUserDetails().getAccountTypeId() == 2) {
            holder.loLlSupplier.setVisibility(View.GONE);
            holder.loTvAddFeedback.setVisibility(View.GONE);
        } else {
            holder.loLlSupplier.setVisibility(View.VISIBLE);
            holder.loTvAddFeedback.setVisibility(View.VISIBLE);
        }

        // The approve and reject bar shows only when all of these hold: opened from a
        // notification, account type 0, approval allowed on this order, and no decision yet. An
        // order already approved or rejected, or a plain list, hides it.
        if (mbIsFromNotification && AppGlobal.getUserDetails().getAccountTypeId() == 0) {
            if (loResponse.isApprovalAllowed()) {
               if (loResponse.isApproved() == null)
                   holder.loLlAction.setVisibility(View.VISIBLE);
                else
                    holder.loLlAction.setVisibility(View.GONE);
            } else
                holder.loLlAction.setVisibility(View.GONE);
        } else
            holder.loLlAction.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return moPurchaseOrderList.size();
    }

    /**
     * The message is joined as text, so "Approve this" gives "Are you sure you want to Approve
     * this Order". No just closes the dialog, and Yes runs ApproveRejectOrder with the given
     * position and web method.
     */
    public void showPopup(String message, final int position, final String method) {
        new AlertDialog.Builder(moContext)
                .setMessage("Are you sure you want to " + message + " Order")
                .setNegativeButton(moContext.getString(R.string.ALERT_BUTTON_NO), null)
                .setPositiveButton(moContext.getString(R.string.ALERT_BUTTON_YES), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            // The request JSON is built here, in the task's constructor on the
                            // main thread, before execute moves the call off it.
                            ApproveRejectOrder loRequest = new ApproveRejectOrder(position, method);
                        loRequest.execute();
                    }
                })
                .show();
    }

    /**
     * onPreExecute shows a blocking spinner on the main thread, doInBackground makes the service
     * call on a worker thread, and onPostExecute dismisses the spinner and acts on the
     * CommonResponse back on the main thread.
     */
    private class ApproveRejectOrder extends AsyncTask<String, Integer, CommonResponse> {
        ProgressDialog loProgress;
        String lsRequest, lsMethod;

        private ApproveRejectOrder(int position, String method) {
            // lsRequest is null when building the JSON failed, and that null is what gets sent.
            lsRequest = generateApproveRejectOrderRequest(position);
            lsMethod = method;
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(moContext);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Not cancelable, so the user can't tap other rows until the call returns.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... params) {
            // The only work done off the main thread: the method name and request go to
            // DashboardManager.commonMethod, and its CommonResponse goes to onPostExecute.
            return new DashboardManager().commonMethod(moContext, lsMethod, lsRequest);
        }

        @Override
        protected void onPostExecute(CommonResponse loResponse) {
            // The check avoids dismissing a dialog that is no longer showing.
            if (loProgress.isShowing())
                loProgress.dismiss();

            // Code 1 means the server answered, and isSuccess then chooses between the success
            // alert and the server's error message. Code 3 logs the user out, 2 shows a server
            // error, 0 shows a connection error, and any other code shows nothing.
            if (loResponse.getResponseCode() == 1) {
                if (loResponse.isSuccess()) {
                    new AlertDialog.Builder(moContext)
                            .setMessage(loResponse.getMessage())
                            .setCancelable(false)
                            .setPositiveButton(moContext.getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener() {
                                // The alert isn't cancelable, so OK, which closes the host
                                // activity, is the only way out.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((AppCompatActivity) moContext).finish();
                                }
                            }).show();
                } else {
                    Common.showErrorDialog(moContext, loResponse.getMessage());
                }
            } else if (loResponse.getResponseCode() == 3) {
                Common.logoutUser(moContext);
            } else if (loResponse.getResponseCode() == 2) {
                Common.showErrorDialog(moContext, moContext.getString(R.string.SERVER_ERROR));
            } else if (loResponse.getResponseCode() == 0) {
                Common.showErrorDialog(moContext, moContext.getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Builds the approve or reject body from the order at position: its company, location and
     * order number, a fixed book code and year database name, and the user's token. It returns
     * null if any put throws.
     */
    private String generateApproveRejectOrderRequest(int position) {
        JSONObject loJsonObject = new JSONObject();
        try {
            loJsonObject.put("CompanyID", moPurchaseOrderList.get(position).getCompanyId());
            loJsonObject.put("LocationID",moPurchaseOrderList.get(position).getLocationId());
            loJsonObject.put("VoucherNo",moPurchaseOrderList.get(position).getOrderNo());
            loJsonObject.put("BookCode","O1");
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
