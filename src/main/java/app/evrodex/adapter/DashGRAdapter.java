/*
 * Shows one RecyclerView row per DashGRResponse, inflating item_gr and filling it through a
 * ButterKnife-bound ViewHolder. onBindViewHolder copies the names, transport, serial and LR
 * numbers, delivery place, quantity and amount into the row. It reformats the date from dd/MM/yyyy
 * to dd MMM, yyyy and hides the customer or supplier block based on the logged-in user's account
 * type. The caller's ArrayList is stored by reference, so changes to it appear only after the
 * caller notifies the adapter.
 */
package app.evrodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.entities.DashGRResponse;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Name        :   DashGRAdapter.java
 * Description :   Main Dashboard List Adapter
 */


public class DashGRAdapter extends RecyclerView.Adapter<DashGRAdapter.ViewHolder> {
    Context moContext;
    /**
     * Not copied: getItemCount and onBindViewHolder read the caller's list directly.
     */
    ArrayList<DashGRResponse> moDashGRList;

    public DashGRAdapter(Context context, ArrayList<DashGRResponse> voDashGRList) {
        this.moContext = context;
        this.moDashGRList = voDashGRList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DashGRResponse loDashGRResponse = moDashGRList.get(position);
        holder.loTvCustomer.setText(loDashGRResponse.getCustomerName());
        holder.loTvSupplier.setText(loDashGRResponse.getSupplierName());
        holder.loTvTransport.setText(loDashGRResponse.getTransport());
        holder.loTvInvoiceNo.setText(moContext.getString(R.string.TV_SR_NO, loDashGRResponse.getSrNo()));
        // Common.getConvertedDate does the conversion, with the source pattern first and the
        // display pattern second.
        holder.loTvReturnDate.setText(Common.getConvertedDate(loDashGRResponse.getDate(), "dd/MM/yyyy", "dd MMM, yyyy"));
        holder.loTvLRNo.setText(moContext.getString(R.string.TV_LR_NO_VALUE, loDashGRResponse.getLRNo()));
        holder.loTvDeliveryAt.setText(loDashGRResponse.getDeliveryAt());
        holder.loTvQuantity.setText(loDashGRResponse.getTotalQuantity());
        holder.loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashGRResponse.getTotalAmount()));

        // Account type 1 hides the customer block, type 2 hides the supplier block, and any other
        // type shows both. Both blocks are set on every bind because a recycled holder keeps the
        // visibility from its last row.
        if (AppGlobal.getUserDetails().getAccountTypeId() == 1) {
            holder.loLlCustomer.setVisibility(View.GONE);
        } else {
            holder.loLlCustomer.setVisibility(View.VISIBLE);
        }
        if (AppGlobal.getUserDetails().getAccountTypeId() == 2) {
            holder.loLlSupplier.setVisibility(View.GONE);
        } else {
            holder.loLlSupplier.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return moDashGRList.size();
    }

    /**
     * A non-static inner class whose fields are filled by the generated
     * DashGRAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCustomer)
        TextView loTvCustomer;
        @BindView(R.id.tvSupplier)
        TextView loTvSupplier;
        @BindView(R.id.tvTransport)
        TextView loTvTransport;
        @BindView(R.id.tvInvoiceNo)
        TextView loTvInvoiceNo;
        @BindView(R.id.tvLRNo)
        TextView loTvLRNo;
        @BindView(R.id.tvDeliveryAt)
        TextView loTvDeliveryAt;
        @BindView(R.id.tvReturnDate)
        TextView loTvReturnDate;
        @BindView(R.id.tvQuantity)
        TextView loTvQuantity;
        @BindView(R.id.tvAmount)
        TextView loTvAmount;
        @BindView(R.id.llCustomer)
        LinearLayout loLlCustomer;
        @BindView(R.id.llSupplier)
        LinearLayout loLlSupplier;

        public ViewHolder(View view) {
            super(view);
            // Binding has to happen in the constructor, before onBindViewHolder reads any field.
            ButterKnife.bind(this, view);
        }
    }


}
