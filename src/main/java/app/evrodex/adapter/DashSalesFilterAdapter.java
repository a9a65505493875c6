/*
 * Shows sales grouped under names, one expandable group row per key of the HashMap passed in. For
 * each group, onBindViewHolder rebuilds the entries as nested item_sales views and fills in the
 * entry count and the summed amount. Tapping the row runs onItemClick, which rotates the arrow and
 * shows or hides the nested list. miFilterId decides whether the nested rows show the customer
 * block or the supplier block.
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
import app.evrodex.entities.DashSalesResponse;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

public class DashSalesFilterAdapter  extends RecyclerView.Adapter<DashSalesFilterAdapter.ViewHolder> {

    Context moContext;
    HashMap<String, List<DashSalesResponse>> moDashSalesList;
    /**
     * Key snapshot taken once in the constructor; adapter positions index into it, so group order
     * follows the map's iteration order and is not sorted.
     */
    Object[] moNames;
    /**
     * Compared with R.id.supplier in onBindViewHolder; any other value takes the non-supplier
     * branch.
     */
    int miFilterId;

    public DashSalesFilterAdapter(Context moContext, HashMap<String, List<DashSalesResponse>> loDashSalesList, int miFilterId) {
        this.moContext = moContext;
        this.moDashSalesList = loDashSalesList;
        moNames = moDashSalesList.keySet().toArray();
        this.miFilterId = miFilterId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        int liCount = 0;
        double ldAmount = 0.0;
        String lsName = (String) moNames[position];
        // The group's entry count drives both the number of nested rows built below and whether
        // the count and arrow are shown.
        liCount = moDashSalesList.get(lsName).size();

        holder.loTVName.setText(lsName);
        // An empty group hides its count and arrow, leaving only the name and a zero amount.
        if(liCount > 0){
            holder.loTvCount.setVisibility(View.VISIBLE);
            holder.loIvArrow.setVisibility(View.VISIBLE);
        }else{
            holder.loTvCount.setVisibility(View.GONE);
            holder.loIvArrow.setVisibility(View.GONE);
        }
        holder.loTvCount.setText(String.valueOf(liCount));

        // A recycled holder still carries the previous group's nested rows, so they are removed
        // before the new ones are added, and the group starts folded.
        holder.loLlList.removeAllViews();
        holder.loLlList.setVisibility(View.GONE);
        // Rotation 0 is the folded state that onItemClick tests for, so the first tap after a bind
        // expands the group.
        holder.loIvArrow.setRotation(0);
        LayoutInflater inflater = (LayoutInflater) moContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i=0; i < liCount ; i++) {

            // A new nested row is inflated for each entry on every bind; nothing is reused between
            // binds.
            View loView = inflater.inflate(R.layout.item_sales, null);
            holder.loLlList.addView(loView);

            DashSalesResponse loDashSalesResponse = moDashSalesList.get(lsName).get(i);
            TextView loTvCustomer = (TextView) loView.findViewById(R.id.tvCustomer);
            loTvCustomer.setText(loDashSalesResponse.getCustomer());
            TextView loTvSupplier = (TextView) loView.findViewById(R.id.tvSupplier);
            // Unlike in DashSalesAdapter, the supplier line here leaves out the supplier bill
            // number.
            loTvSupplier.setText(loDashSalesResponse.getSupplier());

            LinearLayout loLlCustomer = (LinearLayout) loView.findViewById(R.id.llCustomer);
            LinearLayout loLlSupplier = (LinearLayout) loView.findViewById(R.id.llSupplier);
            // When miFilterId equals R.id.supplier, each nested row hides its supplier block and
            // shows its customer block; any other id does the reverse.
            if(miFilterId == R.id.supplier){
                loLlSupplier.setVisibility(View.GONE);
                loLlCustomer.setVisibility(View.VISIBLE);
            }else{
                loLlSupplier.setVisibility(View.VISIBLE);
                loLlCustomer.setVisibility(View.GONE);
            }

            TextView loTvTransport = (TextView) loView.findViewById(R.id.tvTransport);
            loTvTransport.setText(loDashSalesResponse.getTransport());

            TextView loTvBillNo = (TextView) loView.findViewById(R.id.tvBillNo);
            loTvBillNo.setText(moContext.getString(R.string.TV_SR_NO, loDashSalesResponse.getBillNo()));

            TextView loTvBillDate = (TextView) loView.findViewById(R.id.tvBillDate);
            loTvBillDate.setText(Common.getConvertedDate(loDashSalesResponse.getBillDate(), "dd/MM/yyyy", "dd MMM, yyyy"));

            TextView loTvLRNo = (TextView) loView.findViewById(R.id.tvLRNo);
            loTvLRNo.setText(loDashSalesResponse.getLRNo());

            TextView loTvLRDate = (TextView) loView.findViewById(R.id.tvLRDate);
            loTvLRDate.setText(Common.getConvertedDate(loDashSalesResponse.getLRDate(), "dd/MM/yyyy", "dd MMM, yyyy"));

            TextView loTvQuantity = (TextView) loView.findViewById(R.id.tvQuantity);
            loTvQuantity.setText(loDashSalesResponse.getTotalQuantity());

            TextView loTvAmount = (TextView) loView.findViewById(R.id.tvAmount);
            loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, loDashSalesResponse.getTotalAmount()));

            // Empty amounts are skipped. Any other value must parse as a double, or a
            // NumberFormatException propagates out of onBindViewHolder. For amounts 100.5, empty
            // and 20, the sum is 120.5.
            if(!TextUtils.isEmpty(loDashSalesResponse.getTotalAmount())){
                ldAmount += Double.parseDouble(loDashSalesResponse.getTotalAmount());
            }
        }

        // The total is formatted with String.valueOf, so a whole sum keeps a trailing .0, as in
        // 120.0.
        holder.loTvAmount.setText(moContext.getString(R.string.TV_AMOUNT_VALUE, String.valueOf(ldAmount)));
    }

    @Override
    public DashSalesFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View loView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_supplier_customer, parent, false);

        return new DashSalesFilterAdapter.ViewHolder(loView);
    }

    @Override
    public int getItemCount() {
        return moDashSalesList.keySet().size();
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rlItem)
        public void onItemClick(View view){

            // The arrow's rotation doubles as the open/closed state: exactly 90 means open, so
            // this tap folds the group. While the rotate animation runs the value lies between 0
            // and 90, so a tap during it takes the expand branch.
            if(loIvArrow.getRotation() == 90){
                loIvArrow.animate().rotation(0);
                loLlList.setVisibility(View.GONE);
            }else {
                loIvArrow.animate().rotation(90);
                loLlList.setVisibility(View.VISIBLE);
            }
        }
    }
}
