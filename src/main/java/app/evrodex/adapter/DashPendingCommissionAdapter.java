/*
 * Shows pending-commission records in a RecyclerView, one item_pending_commission row per list
 * entry, and requests a commission PDF when a row's details link is tapped. onBindViewHolder fills
 * the voucher, supplier, company, date and three amounts from the record. It hides the supplier
 * line or the details link according to the user's account type. The tap handler reads the row's
 * current position and builds a JSON request through generateCommissionPDFRequest. It sends the
 * request as a ViewPDF broadcast limited to this app's package.
 */
package app.evrodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.entities.DashPendingCommissionResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DashPendingCommissionAdapter extends RecyclerView.Adapter<DashPendingCommissionAdapter.ViewHolder>
{
    Context moContext;
    /**
     * The list is held by reference, not copied; positions from the RecyclerView index straight
     * into it, so it must match what the adapter was last notified of.
     */
    ArrayList<DashPendingCommissionResponse> moDashPendingCommissionList;

    public DashPendingCommissionAdapter(Context loContext, ArrayList<DashPendingCommissionResponse> loDashPendingCommissionList)
    {
        this.moContext = loContext;
        this.moDashPendingCommissionList = loDashPendingCommissionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final ViewHolder loHolder;

        final LayoutInflater loInflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot false, the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        final View loView = loInflater.inflate(R.layout.item_pending_commission, parent, false);

        loHolder = new ViewHolder(loView);

        return loHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final DashPendingCommissionResponse loDashPendingCommissionResponse = moDashPendingCommissionList.get(position);

        holder.loTvVoucherNo.setText(moContext.getString(R.string.TV_VOUCHER_NO, loDashPendingCommissionResponse.getVoucherNo()));
        holder.loTvSupplier.setText(loDashPendingCommissionResponse.getSupplier());
        holder.loTvCompany.setText(loDashPendingCommissionResponse.getCompanyName());
        // Here the date is a formatted string rather than a /Date(n)/ value, and it is converted
        // from the dd/MMM/yyyy pattern to the dd MMM, yyyy pattern for display.
        holder.loTvDate.setText(Common.getConvertedDate(loDashPendingCommissionResponse.getDate(), "dd/MMM/yyyy", "dd MMM, yyyy"));
        // Amount, commission and pending commission all go through the same amount format string.
        holder.loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashPendingCommissionResponse.getAmount()));
        holder.loTvCommission.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashPendingCommissionResponse.getCommission()));
        holder.loTvPendingCommission.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashPendingCommissionResponse.getPendingCommission()));

        // Account type 2 hides the supplier line and type 1 hides the details link. Both sets of
        // visibility are assigned in every branch because recycled holders keep the last row's
        // state.
        if(AppGlobal.getUserDetails().getAccountTypeId() == 2)
            holder.loLlSupplier.setVisibility(View.GONE);
        else
            holder.loLlSupplier.setVisibility(View.VISIBLE);

        if(AppGlobal.getUserDetails().getAccountTypeId() == 1)
            holder.loTvViewDetails.setVisibility(View.GONE);
        else
            holder.loTvViewDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount()
    {
        return moDashPendingCommissionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvVoucherNo)         TextView loTvVoucherNo;
        @BindView(R.id.tvSupplier)          TextView loTvSupplier;
        @BindView(R.id.tvCompany)           TextView loTvCompany;
        @BindView(R.id.tvDate)              TextView loTvDate;
        @BindView(R.id.tvAmount)            TextView loTvAmount;
        @BindView(R.id.tvCommissionAmount)  TextView loTvCommission;
        @BindView(R.id.tvPendingCommission) TextView loTvPendingCommission;

        @BindView(R.id.llSupplier)          LinearLayout loLlSupplier;

        @BindView(R.id.tvViewDetails)       TextView loTvViewDetails;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sends the request and the COMMISSION_PDF method as extras on a ViewPDF broadcast that
         * setPackage confines to this app's package.
         */
        @OnClick(R.id.tvViewDetails)
        public void onDetailsClick(final View loView)
        {
            Intent loIntent = new Intent();
            loIntent.setAction("ViewPDF");
            loIntent.setPackage(moContext.getPackageName());
            // getAdapterPosition reads the row's position at click time; a row without one
            // (being removed or refreshed) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            loIntent.putExtra("Request", generateCommissionPDFRequest(moDashPendingCommissionList.get(getAdapterPosition())));
            loIntent.putExtra("Method", WebService.Methods.COMMISSION_PDF);
            moContext.sendBroadcast(loIntent);
        }
    }

    /**
     * Builds the commission PDF request from the record's company id, voucher number and receipt
     * payment id plus the user's token, with a fixed empty book code and a zero voucher range. A
     * JSONException is logged and yields null, so the broadcast then carries a null Request extra.
     */
    private String generateCommissionPDFRequest(DashPendingCommissionResponse loDashPendingCommissionResponse)
    {
        JSONObject loJsonObject = new JSONObject();

        try
        {
            loJsonObject.put("CompanyID", loDashPendingCommissionResponse.getCompanyId());
            loJsonObject.put("BookCode", "");
            loJsonObject.put("VoucherNo", loDashPendingCommissionResponse.getVoucherNo());
            // Billing_Company_ID is filled from the record's receipt payment id, not from a
            // company id field.
            loJsonObject.put("Billing_Company_ID", loDashPendingCommissionResponse.getReceiptPaymentId());
            loJsonObject.put("FromVoucherNo", 0);
            loJsonObject.put("ToVoucherNo", 0);
            loJsonObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName", "E-Agency1718");
        }
        catch (JSONException loException)
        {
            loException.printStackTrace();
            Log.logException(loException);
            return null;
        }

        return loJsonObject.toString();
    }
}
