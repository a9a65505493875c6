/*
 * Connects a DashSalesAdapter.ViewHolder to the views of its row. The constructor looks up each
 * view by id in the given source view and stores it in the matching holder field, and unbind
 * clears those fields again. Between the two calls the holder keeps the same nine TextViews and
 * two LinearLayouts, and unbind may run only once per binding.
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

public class DashSalesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashSalesAdapter.ViewHolder target;

  @UiThread
  public DashSalesAdapter$ViewHolder_ViewBinding(DashSalesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup raises an error quoting the description string when the id is absent from source
    // or the view is not of the requested class, so the row layout must contain all eleven ids.
    target.loTvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'loTvCustomer'", TextView.class);
    target.loTvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'loTvSupplier'", TextView.class);
    target.loTvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'loTvTransport'", TextView.class);
    target.loTvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'loTvBillNo'", TextView.class);
    target.loTvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'loTvBillDate'", TextView.class);
    target.loTvLRNo = Utils.findRequiredViewAsType(source, R.id.tvLRNo, "field 'loTvLRNo'", TextView.class);
    target.loTvLRDate = Utils.findRequiredViewAsType(source, R.id.tvLRDate, "field 'loTvLRDate'", TextView.class);
    target.loTvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'loTvQuantity'", TextView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loLlCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'loLlCustomer'", LinearLayout.class);
    target.loLlSupplier = Utils.findRequiredViewAsType(source, R.id.llSupplier, "field 'loLlSupplier'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashSalesAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null here and throws
    // instead of touching the holder again; a subclass that overrides unbind must still call this
    // version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvCustomer = null;
    target.loTvSupplier = null;
    target.loTvTransport = null;
    target.loTvBillNo = null;
    target.loTvBillDate = null;
    target.loTvLRNo = null;
    target.loTvLRDate = null;
    target.loTvQuantity = null;
    target.loTvAmount = null;
    target.loLlCustomer = null;
    target.loLlSupplier = null;
  }
}
