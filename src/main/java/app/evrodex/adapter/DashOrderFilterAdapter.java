/*
 * Shows orders grouped by a name key, with one expandable card per map entry. Each bind writes the
 * group's name, order count and summed quantity. It then rebuilds the nested list by inflating one
 * order row per DashOrderResponse, showing either the customer or the supplier block depending on
 * the filter id. Tapping the header toggles the nested list and rotates the arrow between 0 and 90
 * degrees.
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

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.entities.DashOrderResponse;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

public class DashOrderFilterAdapter extends RecyclerView.Adapter<DashOrderFilterAdapter.ViewHolder> {

	Context moContext;
	HashMap<String, List<DashOrderResponse>> moDashOrderList;
	/**
	 * A snapshot of the key order, taken once in the constructor. Adapter positions index this
	 * array, so the map's keys must not change afterwards, or positions and getItemCount would
	 * disagree.
	 */
	Object[] moNames;

	/**
	 * Compared only against R.id.supplier. Any other value shows the supplier block instead of the
	 * customer block.
	 */
	int miFilterId;

	public DashOrderFilterAdapter(Context context,HashMap<String, List<DashOrderResponse>> dashOrderResponseList,int fiFilterId) {
		moContext = context;
		moDashOrderList = dashOrderResponseList;
		moNames = moDashOrderList.keySet().toArray();
		miFilterId = fiFilterId;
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


		@OnClick(R.id.rlItem)
		public void onItemClick(View view){
			// The arrow's rotation doubles as the expanded flag, with 90 meaning open. animate()
			// turns the arrow gradually, so a tap mid-animation sees an in-between angle and takes
			// the opening branch.
			if (loIvArrow.getRotation() == 90){
				loIvArrow.animate().rotation(0);
				loLlList.setVisibility(View.GONE);
			}
			else{
				loIvArrow.animate().rotation(90);
				loLlList.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		String lsName = (String) moNames[position];
		int liSize = moDashOrderList.get(lsName).size();

		holder.loTVName.setText(lsName);

		// An empty group hides its count and arrow, but the header stays tappable.
		if (liSize > 0){
			holder.loTvCount.setVisibility(View.VISIBLE);
			holder.loIvArrow.setVisibility(View.VISIBLE);
		}
		else{
			holder.loTvCount.setVisibility(View.GONE);
			holder.loIvArrow.setVisibility(View.GONE);
		}

		holder.loTvCount.setText(String.valueOf(liSize));
		// Holders are reused, so the previous group's rows must be removed before adding this
		// group's, or they would pile up, and the group starts folded.
		holder.loLlList.removeAllViews();
		holder.loLlList.setVisibility(View.GONE);
		holder.loIvArrow.setRotation(0);
		// Rows are inflated fresh on every bind and only filled in here. No click listeners are
		// attached to them.
		LayoutInflater layoutInflater = (LayoutInflater) moContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		long llQuantity = 0;
		for (int i = 0;i<liSize;i++){


			View rowItem = layoutInflater.inflate(R.layout.item_order,null);
			holder.loLlList.addView(rowItem);

			DashOrderResponse loResponse = moDashOrderList.get(lsName).get(i);

			((TextView)rowItem.findViewById(R.id.tvCustomer)).setText(loResponse.getCustomer());
			((TextView)rowItem.findViewById(R.id.tvSupplier)).setText(loResponse.getSupplier());

			LinearLayout loCustomer = (LinearLayout) rowItem.findViewById(R.id.llCustomer);
			LinearLayout loSupplier = (LinearLayout) rowItem.findViewById(R.id.llSupplier);

			// Under the supplier filter each row shows its customer and hides its supplier. Under
			// any other filter it is the reverse.
			if (miFilterId == R.id.supplier){
				loSupplier.setVisibility(View.GONE);
				loCustomer.setVisibility(View.VISIBLE);
			}
			else{
				loSupplier.setVisibility(View.VISIBLE);
				loCustomer.setVisibility(View.GONE);
			}

			((TextView)rowItem.findViewById(R.id.tvTransport)).setText(loResponse.getTransport());
			((TextView)rowItem.findViewById(R.id.tvOrderNo)).setText(moContext.getString(R.string.TV_ORDER_NO, loResponse.getOrderNo()));
			((TextView)rowItem.findViewById(R.id.tvOrderDate)).setText(Common.getConvertedDate(loResponse.getOrderDate(), "dd/MM/yyyy", "dd MMM, yyyy"));
			((TextView)rowItem.findViewById(R.id.tvQuantity)).setText(loResponse.getTotalQuantity());

			TextView loTvStatus = ((TextView)rowItem.findViewById(R.id.tvStatus));

			if (loResponse.isApproved() == null)
				loTvStatus.setText(moContext.getString(R.string.TV_PENDING));
			else {
				loTvStatus.setText(loResponse.isApproved() ? moContext.getString(R.string.TV_APPROVED) : moContext.getString(R.string.TV_REJECTED));
			}

			LinearLayout loAction = (LinearLayout) rowItem.findViewById(R.id.llAction);

			// Uses the same action-bar rule as DashOrderAdapter: only account type 0, approval
			// allowed and still undecided.
			if (AppGlobal.getUserDetails().getAccountTypeId() == 0) {
				if (loResponse.isApprovalAllowed()) {
					if (loResponse.isApproved() == null)
						loAction.setVisibility(View.VISIBLE);
					else
						loAction.setVisibility(View.GONE);
				} else {
					loAction.setVisibility(View.GONE);
				}
			} else {
				loAction.setVisibility(View.GONE);
			}

			// Empty quantities are skipped, and any other value must parse as a long or parseLong
			// throws. For example, quantities "10", "" and "5" give a total of 15, shown as
			// "Quantity: 15".
			if (!TextUtils.isEmpty(loResponse.getTotalQuantity()))
				llQuantity = llQuantity + Long.parseLong(loResponse.getTotalQuantity());

		}
		holder.loTvAmount.setText("Quantity: " + String.valueOf(llQuantity));

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_customer, parent, false);
		// Return a new holder instance
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		// Counts the live map keys, while onBindViewHolder reads the moNames snapshot.
		return moDashOrderList.keySet().size();
	}

}
