/*
 * Shows dashboard entries grouped by name. Each row is one map key, showing the group's entry
 * count, the summed amount and a folded list with one inflated item_gr per entry. Row positions
 * index moNames, the map's keys captured in the constructor in HashMap iteration order. miFilterId
 * picks which party block the child rows show. Tapping a header toggles its list and rotates the
 * arrow, and every bind resets the group to folded.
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
import app.evrodex.entities.DashGRResponse;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

/**
 * Name        :   DashGRFilterAdapter.java
 * Description :   Main Dashboard List Adapter for Supplier and Customer
 */


public class DashGRFilterAdapter extends RecyclerView.Adapter<DashGRFilterAdapter.ViewHolder> {
    Context moContext;
    int miFilterId;
    HashMap<String, List<DashGRResponse>> moDashGRList;
    /**
     * Snapshot of the keys in HashMap iteration order, not sorted; position n shows moNames[n].
     */
    Object[] moNames;


    public DashGRFilterAdapter(Context context, HashMap<String, List<DashGRResponse>> moDashGRList, int viFilterId) {
        this.moContext = context;
        this.moDashGRList = moDashGRList;
        moNames = moDashGRList.keySet().toArray();
        miFilterId = viFilterId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because the map's keys are Strings.
        String vsName = (String) moNames[position];
        int viSize = moDashGRList.get(vsName).size();
        holder.loTVName.setText(vsName);

        // An empty group hides the count and arrow, though the count text is still set to 0.
        if (viSize > 0) {
            holder.loTvCount.setVisibility(View.VISIBLE);
            holder.loIvArrow.setVisibility(View.VISIBLE);
        } else {
            holder.loTvCount.setVisibility(View.GONE);
            holder.loIvArrow.setVisibility(View.GONE);
        }
        holder.loTvCount.setText(String.valueOf(viSize));

        // Child rows from the holder's previous position are cleared before this group's rows are
        // added, and the group starts folded.
        holder.loLlList.removeAllViews();
        holder.loLlList.setVisibility(View.GONE);
        // Rotation 0 is the folded state that onItemClick checks against.
        holder.loIvArrow.setRotation(0);
        double vdSumAmount = 0;
        LayoutInflater loLayoutInflater = (LayoutInflater) moContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Child rows are rebuilt from scratch on every bind, since removeAllViews above discarded
        // the old ones.
        for (int loop = 0; loop < viSize; loop++) {
            // Inflating with a null parent drops the layout_width and layout_height of item_gr's
            // root, so addView gives the child LinearLayout's default params.
            View loChildView = loLayoutInflater.inflate(R.layout.item_gr, null);
            holder.loLlList.addView(loChildView);
            DashGRResponse loDashGRResponse = moDashGRList.get(vsName).get(loop);
            ((TextView) loChildView.findViewById(R.id.tvCustomer)).setText(loDashGRResponse.getCustomerName());
            ((TextView) loChildView.findViewById(R.id.tvSupplier)).setText(loDashGRResponse.getSupplierName());
            LinearLayout loLlCustomer = (LinearLayout) loChildView.findViewById(R.id.llCustomer);
            LinearLayout loLlSupplier = (LinearLayout) loChildView.findViewById(R.id.llSupplier);
            // With the supplier filter each child hides the supplier block and shows the customer;
            // any other filter id does the reverse.
            if (miFilterId == R.id.supplier) {
                loLlSupplier.setVisibility(View.GONE);
                loLlCustomer.setVisibility(View.VISIBLE);
            } else {
                loLlSupplier.setVisibility(View.VISIBLE);
                loLlCustomer.setVisibility(View.GONE);
            }
            ((TextView) loChildView.findViewById(R.id.tvTransport)).setText(loDashGRResponse.getTransport());
            ((TextView) loChildView.findViewById(R.id.tvInvoiceNo)).setText(moContext.getString(R.string.TV_SR_NO, loDashGRResponse.getSrNo()));
            ((TextView) loChildView.findViewById(R.id.tvReturnDate)).setText(Common.getConvertedDate(loDashGRResponse.getDate(), "dd/MM/yyyy", "dd MMM, yyyy"));
            ((TextView) loChildView.findViewById(R.id.tvLRNo)).setText(moContext.getString(R.string.TV_LR_NO_VALUE, loDashGRResponse.getLRNo()));
            ((TextView) loChildView.findViewById(R.id.tvDeliveryAt)).setText(loDashGRResponse.getDeliveryAt());
            ((TextView) loChildView.findViewById(R.id.tvQuantity)).setText(loDashGRResponse.getTotalQuantity());
            ((TextView) loChildView.findViewById(R.id.tvAmount)).setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashGRResponse.getTotalAmount()));

            // Sum the total amounts of this group's entries
            if (!TextUtils.isEmpty(loDashGRResponse.getTotalAmount())) {
                // Null or empty amounts are skipped; a non-numeric amount throws
                // NumberFormatException out of the bind. For example, "12.5" and "7.5" add up to
                // 20.0.
                vdSumAmount += Double.parseDouble(loDashGRResponse.getTotalAmount());
            }
        }
        // String.valueOf(double) always prints a decimal part, so an empty group shows 0.0 and the
        // example above shows 20.0.
        holder.loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, String.valueOf(vdSumAmount)));
    }

    @Override
    public int getItemCount() {
        // Counts the live key set, which matches moNames only while the map's keys stay unchanged.
        return moDashGRList.keySet().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView loTVName;
        @BindView(R.id.ivArrow)
        ImageView loIvArrow;
        @BindView(R.id.tvAmount)
        TextView loTvAmount;
        @BindView(R.id.tvCount)
        TextView loTvCount;
        @BindView(R.id.llList)
        LinearLayout loLlList;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs through the generated binding's debouncing click listener on rlItem.
         */
        @OnClick(R.id.rlItem)
        public void onItemClick(View view) {
            // Only an arrow resting at exactly 90 counts as open. If a tap lands while the arrow
            // is still mid-rotation, the angle is something else, so the group opens.
            if (loIvArrow.getRotation() == 90.0F) {
                loIvArrow.animate().rotation(0.0F);
                loLlList.setVisibility(View.GONE);
            } else {
                loIvArrow.animate().rotation(90.0F);
                loLlList.setVisibility(View.VISIBLE);
            }
        }
    }


}
