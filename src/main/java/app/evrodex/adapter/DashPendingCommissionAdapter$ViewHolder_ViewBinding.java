/*
 * Wires the pending-commission row's views into DashPendingCommissionAdapter.ViewHolder and sends
 * taps on the details link to its onDetailsClick. The constructor fills each holder field from the
 * row by id and keeps the details view so that unbind can detach its listener. unbind clears the
 * fields and the listener once; calling it again throws.
 */
package app.evrodex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashPendingCommissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to reject a second call.
   */
  private DashPendingCommissionAdapter.ViewHolder target;

  private View viewTvViewDetails;

  @UiThread
  public DashPendingCommissionAdapter$ViewHolder_ViewBinding(final DashPendingCommissionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class in the row makes any of these lookups throw.
    target.loTvVoucherNo = Utils.findRequiredViewAsType(source, R.id.tvVoucherNo, "field 'loTvVoucherNo'", TextView.class);
    target.loTvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'loTvSupplier'", TextView.class);
    target.loTvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'loTvCompany'", TextView.class);
    target.loTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'loTvDate'", TextView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    // The field name and the view id differ here, because loTvCommission is bound to
    // tvCommissionAmount.
    target.loTvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommissionAmount, "field 'loTvCommission'", TextView.class);
    target.loTvPendingCommission = Utils.findRequiredViewAsType(source, R.id.tvPendingCommission, "field 'loTvPendingCommission'", TextView.class);
    target.loLlSupplier = Utils.findRequiredViewAsType(source, R.id.llSupplier, "field 'loLlSupplier'", LinearLayout.class);
    // The details view serves both as a holder field and as the click source, so it is looked up
    // once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tvViewDetails, "field 'loTvViewDetails' and method 'onDetailsClick'");
    target.loTvViewDetails = Utils.castView(view, R.id.tvViewDetails, "field 'loTvViewDetails'", TextView.class);
    viewTvViewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashPendingCommissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvVoucherNo = null;
    target.loTvSupplier = null;
    target.loTvCompany = null;
    target.loTvDate = null;
    target.loTvAmount = null;
    target.loTvCommission = null;
    target.loTvPendingCommission = null;
    target.loLlSupplier = null;
    target.loTvViewDetails = null;

    // Detaching the listener releases its captured reference to the holder.
    viewTvViewDetails.setOnClickListener(null);
    viewTvViewDetails = null;
  }
}
