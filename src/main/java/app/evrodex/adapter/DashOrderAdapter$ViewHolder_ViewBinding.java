/*
 * Butter Knife binding for one order-row holder of DashOrderAdapter. The constructor looks up each
 * required view in the inflated row and stores it in the holder's fields. It also routes taps on
 * edit, view, reject and approve to the holder's OnClick. unbind clears those fields and listeners
 * and throws if called again. The four clickable views are also kept in this object's own fields,
 * because reject and approve have no holder field through which unbind could reach them.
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

public class DashOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks that the bindings were already cleared.
   */
  private DashOrderAdapter.ViewHolder target;

  private View viewTvEdit;

  private View viewTvView;

  private View viewBtnReject;

  private View viewBtnApprove;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * so the row layout must contain every id used here. The quoted string only names the field or
   * method in that error message.
   */
  @UiThread
  public DashOrderAdapter$ViewHolder_ViewBinding(final DashOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.loTvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'loTvCustomer'", TextView.class);
    target.loTvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'loTvSupplier'", TextView.class);
    target.loTvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'loTvTransport'", TextView.class);
    target.loTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'loTvOrderNo'", TextView.class);
    target.loTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'loTvOrderDate'", TextView.class);
    target.loTvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'loTvQuantity'", TextView.class);
    target.loTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'loTvStatus'", TextView.class);
    target.loLlAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'loLlAction'", LinearLayout.class);
    target.loLlCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'loLlCustomer'", LinearLayout.class);
    target.loLlSupplier = Utils.findRequiredViewAsType(source, R.id.llSupplier, "field 'loLlSupplier'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'loTvEdit' and method 'OnClick'");
    target.loTvEdit = Utils.castView(view, R.id.tvEdit, "field 'loTvEdit'", TextView.class);
    viewTvEdit = view;
    // Butter Knife's debouncing listener ignores a repeat click until it has re-enabled itself on
    // the main thread, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvView, "field 'loTvView' and method 'OnClick'");
    target.loTvView = Utils.castView(view, R.id.tvView, "field 'loTvView'", TextView.class);
    viewTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Reject and approve are bound only for their click, so the holder has no field for them and
    // only this object keeps them.
    view = Utils.findRequiredView(source, R.id.btnReject, "method 'OnClick'");
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApprove, "method 'OnClick'");
    viewBtnApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvCustomer = null;
    target.loTvSupplier = null;
    target.loTvTransport = null;
    target.loTvOrderNo = null;
    target.loTvOrderDate = null;
    target.loTvQuantity = null;
    target.loTvStatus = null;
    target.loLlAction = null;
    target.loLlCustomer = null;
    target.loLlSupplier = null;
    target.loTvEdit = null;
    target.loTvView = null;

    // Removing the listeners drops their references to the holder, so the views can no longer call
    // it after unbinding.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvView.setOnClickListener(null);
    viewTvView = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
    viewBtnApprove.setOnClickListener(null);
    viewBtnApprove = null;
  }
}
