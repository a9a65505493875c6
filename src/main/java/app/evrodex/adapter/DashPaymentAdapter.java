/*
 * Shows payment records in a RecyclerView, one item_payment row per entry of the supplied list,
 * and asks for a payment PDF when a row's details link is tapped. onBindViewHolder fills the row's
 * texts from the record and shows or hides the customer, supplier and details parts according to
 * the logged-in user's account type. A details tap builds a JSON request from that row's record
 * through generatePaymentPDFRequest. It sends the request as a ViewPDF broadcast together with the
 * payment PDF method.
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
import app.evrodex.entities.DashPaymentResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DashPaymentAdapter extends RecyclerView.Adapter<DashPaymentAdapter.ViewHolder>
{
    Context moContext;
    /**
     * The backing list is held by reference, not copied; positions from onBindViewHolder and the
     * click handler index into it directly, so it must match what the adapter was last notified
     * of.
     */
    ArrayList<DashPaymentResponse> moDashPaymentList;

    public DashPaymentAdapter(Context loContext, ArrayList<DashPaymentResponse> loDashPaymentList)
    {
        this.moContext = loContext;
        this.moDashPaymentList = loDashPaymentList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final ViewHolder loHolder;

        final LayoutInflater loInflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attachToRoot false lets the RecyclerView supply layout
        // params while it attaches the row itself.
        final View loView = loInflater.inflate(R.layout.item_payment, parent, false);

        loHolder = new ViewHolder(loView);

        return loHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final DashPaymentResponse loDashPaymentResponse = moDashPaymentList.get(position);

        holder.loTvCustomer.setText(loDashPaymentResponse.getCustomerName());
        holder.loTvSupplier.setText(loDashPaymentResponse.getSupplierName());
        holder.loTvInvoiceNo.setText(moContext.getString(R.string.TV_VOUCHER_NO, loDashPaymentResponse.getInvoiceNumber()));
        holder.loTvBillNo.setText(loDashPaymentResponse.getBillNo());
        // The date arrives wrapped as /Date(n)/, and stripping both ends leaves n; for example
        // /Date(1500000000000)/ becomes 1500000000000, which is parsed as a long and formatted.
        // The remainder must be a plain integer, otherwise parseLong throws.
        String lsDate = loDashPaymentResponse.getDate().replace("/Date(", "").replace(")/", "");
        holder.loTvDate.setText(Common.getDisplayDateFormat(Long.parseLong(lsDate)));
        holder.loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashPaymentResponse.getAmount()));

        // Account type 1 hides the customer line, type 2 hides the supplier line, and any other
        // type shows both. Each branch sets visibility both ways because reused holders keep the
        // previous row's state.
        if(AppGlobal.getUserDetails().getAccountTypeId() == 1)
            holder.loLlCustomer.setVisibility(View.GONE);
        else
            holder.loLlCustomer.setVisibility(View.VISIBLE);

        if(AppGlobal.getUserDetails().getAccountTypeId() == 2)
            holder.loLlSupplier.setVisibility(View.GONE);
        else
            holder.loLlSupplier.setVisibility(View.VISIBLE);

        // The details link follows the same type-1 rule as the customer line, so type 1 users get
        // no details link in these rows.
        if(AppGlobal.getUserDetails().getAccountTypeId() == 1)
            holder.loTvViewDetails.setVisibility(View.GONE);
        else
            holder.loTvViewDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount()
    {
        return moDashPaymentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvCustomer)                  TextView loTvCustomer;
        @BindView(R.id.tvSupplier)                  TextView loTvSupplier;
        @BindView(R.id.tvInvoiceNo)                 TextView loTvInvoiceNo;
        @BindView(R.id.tvBillNo)                    TextView loTvBillNo;
        @BindView(R.id.tvDate)                      TextView loTvDate;
        @BindView(R.id.tvAmount)                    TextView loTvAmount;

        @BindView(R.id.llCustomer)                  LinearLayout loLlCustomer;
        @BindView(R.id.llSupplier)                  LinearLayout loLlSupplier;

        @BindView(R.id.tvViewDetails)               TextView loTvViewDetails;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The row position is read at tap time rather than captured at bind time, since the holder
         * may have moved since binding. setPackage confines the broadcast to receivers in this
         * app's package.
         */
        @OnClick(R.id.tvViewDetails)
        public void onDetailsClick(final View loView)
        {
            Intent loIntent = new Intent();
            loIntent.setAction("ViewPDF");
            loIntent.setPackage(moContext.getPackageName());
            loIntent.putExtra("Request", generatePaymentPDFRequest(moDashPaymentList.get(getAdapterPosition())));
            loIntent.putExtra("Method", WebService.Methods.PAYMENT_PDF);
            moContext.sendBroadcast(loIntent);
        }
    }

    /**
     * Builds the PDF request body from one record's ids plus the user's token. On a JSONException
     * it logs and returns null, and the broadcast then carries a null Request extra.
     */
    private String generatePaymentPDFRequest(DashPaymentResponse loDashPaymentResponse)
    {
        JSONObject loJsonObject = new JSONObject();

        try
        {
            loJsonObject.put("CompanyID", loDashPaymentResponse.getCompanyId());
            loJsonObject.put("LocationID", loDashPaymentResponse.getLocationId());
            loJsonObject.put("BookCode", loDashPaymentResponse.getBookCode());
            loJsonObject.put("VoucherNo", loDashPaymentResponse.getInvoiceNumber());
            loJsonObject.put("Supplier_ID", loDashPaymentResponse.getSupplierId());
            loJsonObject.put("Customer_ID", loDashPaymentResponse.getCustomerId());
            loJsonObject.put("ReceiptPaymentID", loDashPaymentResponse.getReceiptPaymentId());
            // Falls back to the company id when the comm company id is zero or negative; for
            // example commCompanyId 0 with companyId 7 gives 7.
            loJsonObject.put("Comm_Company_ID", loDashPaymentResponse.getCommCompanyId() > 0 ?
                    loDashPaymentResponse.getCommCompanyId() : loDashPaymentResponse.getCompanyId());
            loJsonObject.put("Type", "");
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
