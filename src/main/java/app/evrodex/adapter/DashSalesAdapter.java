/*
 * Shows a list of DashSalesResponse entries in a RecyclerView, one item_sales row per entry.
 * onCreateViewHolder inflates the row, and its ViewHolder binds the row's views through
 * ButterKnife. onBindViewHolder then copies the entry at the given position into those views and
 * hides the customer or supplier block according to the logged-in user's account type.
 * getItemCount and onBindViewHolder both read the list reference passed to the constructor, so
 * they always see the same list.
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
import app.evrodex.entities.DashSalesResponse;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class DashSalesAdapter  extends RecyclerView.Adapter<DashSalesAdapter.ViewHolder> {

    Context moContext;
    ArrayList<DashSalesResponse> moDashSalesList;

    public DashSalesAdapter(Context moContext, ArrayList<DashSalesResponse> moDashSalesList) {
        this.moContext = moContext;
        this.moDashSalesList = moDashSalesList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DashSalesResponse loDashSalesResponse = moDashSalesList.get(position);
        holder.loTvCustomer.setText(loDashSalesResponse.getCustomer());
        // Supplier and supplier bill number share one line: supplier ABC with bill 17 shows as ABC
        // (17).
        holder.loTvSupplier.setText(loDashSalesResponse.getSupplier() + " (" + loDashSalesResponse.getSupplierBillNo() + ")");
        holder.loTvTransport.setText(loDashSalesResponse.getTransport());
        holder.loTvBillNo.setText(moContext.getString(R.string.TV_SR_NO, loDashSalesResponse.getBillNo()));
        // Both the bill date and the LR date go through Common.getConvertedDate with the patterns
        // dd/MM/yyyy and dd MMM, yyyy.
        holder.loTvBillDate.setText(Common.getConvertedDate(loDashSalesResponse.getBillDate(), "dd/MM/yyyy", "dd MMM, yyyy"));
        holder.loTvLRNo.setText(loDashSalesResponse.getLRNo());
        holder.loTvLRDate.setText(Common.getConvertedDate(loDashSalesResponse.getLRDate(), "dd/MM/yyyy", "dd MMM, yyyy"));
        holder.loTvQuantity.setText(loDashSalesResponse.getTotalQuantity());
        holder.loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashSalesResponse.getTotalAmount()));

        // Account type 1 hides the customer block and type 2 hides the supplier block; any other
        // type shows both. Each branch sets visibility explicitly because a recycled holder keeps
        // whatever its previous binding set.
        if( AppGlobal.getUserDetails().getAccountTypeId() == 1) {
            holder.loLlCustomer.setVisibility(View.GONE);
        }else{
            holder.loLlCustomer.setVisibility(View.VISIBLE);
        }

        if( AppGlobal.getUserDetails().getAccountTypeId() == 2) {
            holder.loLlSupplier.setVisibility(View.GONE);
        }else{
            holder.loLlSupplier.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public DashSalesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View loView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sales, parent, false);

        return new DashSalesAdapter.ViewHolder(loView);
    }

    @Override
    public int getItemCount() {
        return moDashSalesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCustomer)
        TextView loTvCustomer;
        @BindView(R.id.tvSupplier)
        TextView loTvSupplier;
        @BindView(R.id.tvTransport)
        TextView loTvTransport;
        @BindView(R.id.tvBillNo)
        TextView loTvBillNo;
        @BindView(R.id.tvBillDate)
        TextView loTvBillDate;
        @BindView(R.id.tvLRNo)
        TextView loTvLRNo;
        @BindView(R.id.tvLRDate)
        TextView loTvLRDate;
        @BindView(R.id.tvQuantity)
        TextView loTvQuantity;
        @BindView(R.id.tvAmount)
        TextView loTvAmount;

        @BindView(R.id.llCustomer)
        LinearLayout loLlCustomer;
        @BindView(R.id.llSupplier)
        LinearLayout loLlSupplier;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so they are usable as soon as
         * the constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
