/*
 * Shows payments grouped by name, one collapsible row per key of the supplied map, and each row
 * lists that key's payments and their total. The constructor copies the map's keys into moNames,
 * whose HashMap iteration order gives each position its group. getItemCount reads the map's live
 * key count, so the keys must not change after construction. onBindViewHolder rebuilds a group's
 * nested payment rows on every bind. A tap on the row header toggles the nested list and rotates
 * the arrow.
 */
package app.evrodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.R;
import app.evrodex.entities.DashPaymentResponse;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

public class DashPaymentFilterAdapter extends RecyclerView.Adapter<DashPaymentFilterAdapter.ViewHolder>
{
    Context moContext;
    HashMap<String, List<DashPaymentResponse>> moDashPaymentList;
    Object[] moNames;
    /**
     * View id of the chosen filter; whether it equals R.id.supplier decides which of the customer
     * and supplier lines each nested row shows.
     */
    int miFilterId;

    public DashPaymentFilterAdapter(Context loContext, HashMap<String, List<DashPaymentResponse>> loDashPaymentList, int liFilterId)
    {
        this.moContext = loContext;
        this.moDashPaymentList = loDashPaymentList;
        this.moNames = moDashPaymentList.keySet().toArray();
        this.miFilterId = liFilterId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final ViewHolder loHolder;

        final LayoutInflater loInflater = LayoutInflater.from(parent.getContext());
        final View loView = loInflater.inflate(R.layout.item_supplier_customer, parent, false);

        loHolder = new ViewHolder(loView);

        return loHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final String lsName = (String) moNames[position];
        // Every key must map to a non-null list, since size() is called on it directly.
        final int liListSize = moDashPaymentList.get(lsName).size();

        holder.loTVName.setText(lsName);
        if(liListSize > 0)
        {
            holder.loTvCount.setVisibility(View.VISIBLE);
            holder.loIvArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.loTvCount.setVisibility(View.GONE);
            holder.loIvArrow.setVisibility(View.GONE);
        }

        holder.loTvCount.setText(String.valueOf(liListSize));

        // Clearing first is needed because holders are recycled; without it, a rebound holder
        // would keep the previous group's rows and append these after them.
        holder.loLlList.removeAllViews();

        LayoutInflater loInflater = (LayoutInflater) moContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        double ldAmount = 0;
        for (int liIndex = 0; liIndex < liListSize; liIndex++)
        {
            // Each payment in the group gets its own view, inflated without a parent and then
            // added to the nested list.
            View loView = loInflater.inflate(R.layout.item_payment, null);
            holder.loLlList.addView(loView);

            DashPaymentResponse loDashPaymentResponse = moDashPaymentList.get(lsName).get(liIndex);

            TextView loTvCustomer = loView.findViewById(R.id.tvCustomer);
            TextView loTvSupplier = loView.findViewById(R.id.tvSupplier);
            loTvCustomer.setText(loDashPaymentResponse.getCustomerName());
            loTvSupplier.setText(loDashPaymentResponse.getSupplierName());

            LinearLayout loLlCustomer = loView.findViewById(R.id.llCustomer);
            LinearLayout loLlSupplier = loView.findViewById(R.id.llSupplier);
            // The supplier filter shows only the customer line, and any other filter id shows only
            // the supplier line.
            if(miFilterId == R.id.supplier)
            {
                loLlSupplier.setVisibility(View.GONE);
                loLlCustomer.setVisibility(View.VISIBLE);
            }
            else
            {
                loLlSupplier.setVisibility(View.VISIBLE);
                loLlCustomer.setVisibility(View.GONE);
            }

            TextView loTvInvoiceNo = loView.findViewById(R.id.tvInvoiceNo);
            loTvInvoiceNo.setText(moContext.getString(R.string.TV_VOUCHER_NO, loDashPaymentResponse.getInvoiceNumber()));

            TextView loTvBillNo = loView.findViewById(R.id.tvBillNo);
            loTvBillNo.setText(loDashPaymentResponse.getBillNo());

            TextView loTvDate = loView.findViewById(R.id.tvDate);
            final String lsDate = loDashPaymentResponse.getDate().replace("/Date(", "").replace(")/", "");
            loTvDate.setText(Common.getDisplayDateFormat(Long.parseLong(lsDate)));

            TextView loTvAmount = loView.findViewById(R.id.tvAmount);
            loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashPaymentResponse.getAmount()));

            // Empty amounts are left out of the total but still shown in their row, and a
            // non-empty amount that is not a number makes parseDouble throw. For example, amounts
            // 100, empty and 50.5 give a total of 150.5.
            if(!TextUtils.isEmpty(loDashPaymentResponse.getAmount()))
                ldAmount += Double.parseDouble(loDashPaymentResponse.getAmount());

        }

        // The total is a double turned into text with String.valueOf before the amount format is
        // applied, so 150.5 stays 150.5 and 200 becomes 200.0.
        holder.loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, String.valueOf(ldAmount)));
    }

    @Override
    public int getItemCount()
    {
        return moDashPaymentList.keySet().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvName)                  TextView loTVName;
        @BindView(R.id.tvCount)                 TextView loTvCount;
        @BindView(R.id.llList)                  LinearLayout loLlList;
        @BindView(R.id.tvAmount)                TextView loTvAmount;
        @BindView(R.id.ivArrow)                 ImageView loIvArrow;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rlItem)
        public void onItemClick(final View loView)
        {
            // The arrow's rotation doubles as the expanded flag. Exactly 90 means open, so the tap
            // rotates the arrow back to 0 and hides the list. Any other angle, including one read
            // mid-animation, opens the list.
            if(loIvArrow.getRotation() == 90)
            {
                loIvArrow.animate().rotation(0);

                loLlList.setVisibility(View.GONE);
            }
            else
            {
                loIvArrow.animate().rotation(90);

                loLlList.setVisibility(View.VISIBLE);
            }
        }
    }
}
