/*
 * Binds a DashGRAdapter.ViewHolder's nine text views and two layouts to views found by id in the
 * row, and clears them again on unbind. The constructor throws at once if a required view is
 * missing or has the wrong type. unbind can run only once, because a second call finds target
 * already null and throws.
 */
package app.evrodex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DashGRAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private DashGRAdapter.ViewHolder target;

  @UiThread
  public DashGRAdapter$ViewHolder_ViewBinding(DashGRAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view isn't found.
    target.loTvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'loTvCustomer'", TextView.class);
    target.loTvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'loTvSupplier'", TextView.class);
    target.loTvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'loTvTransport'", TextView.class);
    target.loTvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'loTvInvoiceNo'", TextView.class);
    target.loTvLRNo = Utils.findRequiredViewAsType(source, R.id.tvLRNo, "field 'loTvLRNo'", TextView.class);
    target.loTvDeliveryAt = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAt, "field 'loTvDeliveryAt'", TextView.class);
    target.loTvReturnDate = Utils.findRequiredViewAsType(source, R.id.tvReturnDate, "field 'loTvReturnDate'", TextView.class);
    target.loTvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'loTvQuantity'", TextView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loLlCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'loLlCustomer'", LinearLayout.class);
    target.loLlSupplier = Utils.findRequiredViewAsType(source, R.id.llSupplier, "field 'loLlSupplier'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashGRAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind call fails fast.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.loTvCustomer = null;
    target.loTvSupplier = null;
    target.loTvTransport = null;
    target.loTvInvoiceNo = null;
    target.loTvLRNo = null;
    target.loTvDeliveryAt = null;
    target.loTvReturnDate = null;
    target.loTvQuantity = null;
    target.loTvAmount = null;
    target.loLlCustomer = null;
    target.loLlSupplier = null;
  }
}
