/*
 * Wires the payment row's views into DashPaymentAdapter.ViewHolder and routes taps on the details
 * link to its onDetailsClick. The constructor finds each view by id in the inflated row and
 * assigns it to the holder's field. It keeps the details view so that unbind can later detach its
 * listener. unbind clears the holder's fields and the listener, and it must run at most once,
 * because a second call throws.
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

public class DashPaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private DashPaymentAdapter.ViewHolder target;

  private View viewTvViewDetails;

  @UiThread
  public DashPaymentAdapter$ViewHolder_ViewBinding(final DashPaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from the row or the view is not
    // of the given class, so the row layout must contain every one of these ids.
    target.loTvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'loTvCustomer'", TextView.class);
    target.loTvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'loTvSupplier'", TextView.class);
    target.loTvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'loTvInvoiceNo'", TextView.class);
    target.loTvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'loTvBillNo'", TextView.class);
    target.loTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'loTvDate'", TextView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loLlCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'loLlCustomer'", LinearLayout.class);
    target.loLlSupplier = Utils.findRequiredViewAsType(source, R.id.llSupplier, "field 'loLlSupplier'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvViewDetails, "field 'loTvViewDetails' and method 'onDetailsClick'");
    target.loTvViewDetails = Utils.castView(view, R.id.tvViewDetails, "field 'loTvViewDetails'", TextView.class);
    viewTvViewDetails = view;
    // The debouncing listener filters rapid repeated taps before it calls onDetailsClick on the
    // captured holder.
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
    DashPaymentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvCustomer = null;
    target.loTvSupplier = null;
    target.loTvInvoiceNo = null;
    target.loTvBillNo = null;
    target.loTvDate = null;
    target.loTvAmount = null;
    target.loLlCustomer = null;
    target.loLlSupplier = null;
    target.loTvViewDetails = null;

    // Removing the listener drops its captured reference to the holder.
    viewTvViewDetails.setOnClickListener(null);
    viewTvViewDetails = null;
  }
}
