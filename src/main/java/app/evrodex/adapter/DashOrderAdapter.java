/*
 * Fills a RecyclerView of dashboard orders and lets a user approve or reject one. onBindViewHolder
 * shows each DashOrderResponse's fields and a pending, approved or rejected status taken from the
 * nullable approval flag. It also shows or hides the action bar and the customer and supplier
 * blocks by the logged-in user's account type. An approve or reject tap goes OnClick → showPopup →
 * ApproveRejectOrder, which builds a JSON request from the row, sends it through DashboardManager
 * off the main thread, reports the result and, on success, asks the hosting DashboardDetail to
 * reload. The list passed in is held as given, and row positions index into it throughout.
 */
package app.evrodex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.CreatePurchaseOrder;
import app.evrodex.DashboardDetail;
import app.evrodex.PurchaseOrderDetail;
import app.evrodex.R;
import app.evrodex.business.DashboardManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.DashOrderResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DashOrderAdapter extends RecyclerView.Adapter<DashOrderAdapter.ViewHolder> {

	Context moContext;
	/**
	 * Adapter positions index this list directly, so any change to it must be followed by the
	 * adapter's notify calls.
	 */
	private ArrayList<DashOrderResponse> moDashOrderList;

	public DashOrderAdapter(Context context, ArrayList<DashOrderResponse> dashOrderResponseList) {
		moContext = context;
		moDashOrderList = dashOrderResponseList;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tvCustomer)
		TextView loTvCustomer;
		@BindView(R.id.tvSupplier)
		TextView loTvSupplier;
		@BindView(R.id.tvTransport)
		TextView loTvTransport;
		@BindView(R.id.tvOrderNo)
		TextView loTvOrderNo;
		@BindView(R.id.tvOrderDate)
		TextView loTvOrderDate;
		@BindView(R.id.tvQuantity)
		TextView loTvQuantity;
		@BindView(R.id.tvStatus)
		TextView loTvStatus;
		@BindView(R.id.llAction)
		LinearLayout loLlAction;
		@BindView(R.id.llCustomer)
		LinearLayout loLlCustomer;
		@BindView(R.id.llSupplier)
		LinearLayout loLlSupplier;
		@BindView(R.id.tvEdit)
		TextView loTvEdit;
		@BindView(R.id.tvView)
		TextView loTvView;

		/**
		 * Approve and reject ask for confirmation first. View and edit open their screens at once,
		 * passing the row's order as the "Item" extra, as PurchaseOrderList gives it (getOrder).
		 * The third argument to showPopup is the server method name; the first only goes into the
		 * message.
		 */
		@OnClick({R.id.btnReject, R.id.btnApprove, R.id.tvView, R.id.tvEdit})
		public void OnClick(View view) {
			int viewId = view.getId();
			switch (viewId) {
				case R.id.btnApprove:
					showPopup("Approve this", getAdapterPosition(), WebService.Methods.APPROVE_ORDER);
					break;
				case R.id.btnReject:
					showPopup("Reject this", getAdapterPosition(), WebService.Methods.REJECT_ORDER);
					break;
				case R.id.tvView:
					Intent intent = new Intent(moContext, PurchaseOrderDetail.class);
					intent.putExtra("Item", moDashOrderList.get(getAdapterPosition()).getOrder());
					moContext.startActivity(intent);
					break;

				case R.id.tvEdit:
					intent = new Intent(moContext, CreatePurchaseOrder.class);
					intent.setAction("Edit");
					intent.putExtra("Item", moDashOrderList.get(getAdapterPosition()).getOrder());
					moContext.startActivity(intent);
					break;
			}
		}

		public ViewHolder(View view) {
			super(view);
			// Runs the ViewHolder_ViewBinding, which fills the fields above and attaches OnClick
			// to the four clickable views.
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		DashOrderResponse loResponse = moDashOrderList.get(position);
		holder.loTvCustomer.setText(loResponse.getCustomer());
		holder.loTvSupplier.setText(loResponse.getSupplier());
		holder.loTvTransport.setText(loResponse.getTransport());
		holder.loTvOrderNo.setText(moContext.getString(R.string.TV_ORDER_NO, loResponse.getOrderNo()));
		holder.loTvOrderDate.setText(Common.getConvertedDate(loResponse.getOrderDate(), "dd/MM/yyyy", "dd MMM, yyyy"));
		holder.loTvQuantity.setText(loResponse.getTotalQuantity());

		// A null approval flag means no decision yet. For example, null shows TV_PENDING,
		// Boolean.TRUE shows TV_APPROVED and Boolean.FALSE shows TV_REJECTED.
		if (loResponse.isApproved() == null)
			holder.loTvStatus.setText(moContext.getString(R.string.TV_PENDING));
		else {
			holder.loTvStatus.setText(loResponse.isApproved() ? moContext.getString(R.string.TV_APPROVED) : moContext.getString(R.string.TV_REJECTED));
		}

		// The action bar appears only for account type 0, only when approval is allowed for the
		// order, and only while the order is still undecided. Every other case hides it, which
		// also resets a recycled holder.
		if (AppGlobal.getUserDetails().getAccountTypeId() == 0) {
			if (loResponse.isApprovalAllowed()) {
				if (loResponse.isApproved() == null)
					holder.loLlAction.setVisibility(View.VISIBLE);
				else
					holder.loLlAction.setVisibility(View.GONE);
			} else {
				holder.loLlAction.setVisibility(View.GONE);
			}
		} else {
			holder.loLlAction.setVisibility(View.GONE);
		}

		// The customer block is hidden only for account type 1 and the supplier block only for
		// type 2. Both branches set visibility because holders are reused.
		if (AppGlobal.getUserDetails().getAccountTypeId() == 1)
			holder.loLlCustomer.setVisibility(View.GONE);
		else
			holder.loLlCustomer.setVisibility(View.VISIBLE);

		if (AppGlobal.getUserDetails().getAccountTypeId() == 2)
			holder.loLlSupplier.setVisibility(View.GONE);
		else
			holder.loLlSupplier.setVisibility(View.VISIBLE);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing false for attachToRoot lets RecyclerView add the row itself, while the parent's
		// layout params still apply.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
		// Return a new holder instance
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return moDashOrderList.size();
	}

	/**
	 * The Yes listener only starts the task, and No passes a null listener, which just closes the
	 * dialog. For example, fsAction "Approve this" gives the message "Are you sure you want to
	 * Approve this Order".
	 */
	public void showPopup(String fsAction, final int fiPosition, final String fsMethod) {
		new AlertDialog.Builder(moContext).setMessage("Are you sure you want to " + fsAction + " Order")
				.setNegativeButton(moContext.getString(R.string.ALERT_BUTTON_NO), null)
				.setPositiveButton(moContext.getString(R.string.ALERT_BUTTON_YES), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new ApproveRejectOrder(fiPosition, fsMethod).execute();
					}
				}).show();
	}

	/**
	 * One instance runs one request. The constructor builds the body on the UI thread,
	 * onPreExecute blocks the screen with a spinner, doInBackground calls the server, and
	 * onPostExecute handles the reply back on the UI thread. The String params given to execute
	 * are not used.
	 */
	private class ApproveRejectOrder extends AsyncTask<String, Integer, CommonResponse> {

		String lsRequest;
		ProgressDialog loProgress;
		String lsMethod;

		private ApproveRejectOrder(int fiPosition, String fsMethod) {
			// The body is built when Yes is tapped, from the position captured when the popup was
			// shown.
			lsRequest = generateApproveRejectOrderRequest(fiPosition);
			lsMethod = fsMethod;
		}

		@Override
		protected void onPreExecute() {
			loProgress = new ProgressDialog(moContext);
			loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loProgress.setMessage("Please wait...");
			// The spinner is not cancelable, so the user cannot act on the list while the request
			// is in flight.
			loProgress.setCancelable(false);
			loProgress.show();
		}

		@Override
		protected CommonResponse doInBackground(String... params) {
			DashboardManager loManager = new DashboardManager();
			CommonResponse loResponse = loManager.commonMethod(moContext, lsMethod, lsRequest);
			return loResponse;
		}

		@Override
		protected void onPostExecute(CommonResponse loResponse) {
			if (loProgress.isShowing())
				loProgress.dismiss();
			// Code 1 means the server answered, and isSuccess then picks the message dialog or the
			// error dialog. Code 3 logs the user out, 2 shows the server error and 0 the
			// connection error. Any other code only closes the spinner.
			if (loResponse.getResponseCode() == 1) {
				if (loResponse.isSuccess()) {
					// The success path requires moContext to be a DashboardDetail. Pressing OK
					// reloads the dashboard so the row's new status shows.
					new AlertDialog.Builder(moContext).setMessage(loResponse.getMessage()).setCancelable(false)
							.setPositiveButton(moContext.getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									((DashboardDetail) moContext).callWebService();
								}
							}).show();
				} else
					Common.showErrorDialog(moContext, loResponse.getMessage());
			} else if (loResponse.getResponseCode() == 3)
				Common.logoutUser(moContext);
			else if (loResponse.getResponseCode() == 2)
				Common.showErrorDialog(moContext, moContext.getString(R.string.SERVER_ERROR));
			else if (loResponse.getResponseCode() == 0)
				Common.showErrorDialog(moContext, moContext.getString(R.string.CONNECTION_ERROR));

		}
	}

	/**
	 * Builds the approve/reject body from the row's company, location and order number plus the
	 * current user's token. Returns null when JSONObject.put throws.
	 */
	private String generateApproveRejectOrderRequest(int fiPosition) {
		JSONObject object = new JSONObject();
		try {
			object.put("CompanyID", moDashOrderList.get(fiPosition).getCompanyId());
			object.put("LocationID", moDashOrderList.get(fiPosition).getLocationId());
			object.put("VoucherNo", moDashOrderList.get(fiPosition).getOrderNo());
			object.put("BookCode", "O1");
			object.put("Token", AppGlobal.getUserDetails().getToken());
			object.put("Year_DbName", "E-Agency1718");
		} catch (JSONException e) {
			e.printStackTrace();
			Log.logException(e);
			return null;
		}
		return object.toString();
	}
}
