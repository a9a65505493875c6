/*
 * Binds a PurchaseOrderAdapter.ViewHolder to its row layout. The constructor finds each TextView
 * and LinearLayout by id and assigns it to the holder's field. It then attaches debounced click
 * listeners to the add-feedback, edit and view texts and the reject and approve buttons, all
 * forwarding to the holder's single OnClick, which branches on the view id. Each of those five
 * clickable views is kept in its own field so unbind can detach its listener. unbind also clears
 * every field and throws if run twice.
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

public class PurchaseOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseOrderAdapter.ViewHolder target;

  /**
   * The tvAddFeedBack view, kept only so unbind can remove its click listener.
   */
  private View view2131362155;

  /**
   * The tvEdit view, kept only so unbind can remove its click listener.
   */
  private View view2131362177;

  /**
   * The tvView view, kept only so unbind can remove its click listener.
   */
  private View view2131362227;

  /**
   * The btnReject view, kept only so unbind can remove its click listener.
   */
  private View view2131361849;

  /**
   * The btnApprove view, kept only so unbind can remove its click listener.
   */
  private View view2131361842;

  @UiThread
  public PurchaseOrderAdapter$ViewHolder_ViewBinding(
      final PurchaseOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description when the layout lacks the id,
    // so a layout change that drops a view fails here rather than later in onBindViewHolder.
    target.loTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'loTvOrderNo'", TextView.class);
    target.loTvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'loTvCustomer'", TextView.class);
    target.loTvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'loTvSupplier'", TextView.class);
    target.loTvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'loTvTransport'", TextView.class);
    target.loTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'loTvDate'", TextView.class);
    target.loTvMetres = Utils.findRequiredViewAsType(source, R.id.tvMetres, "field 'loTvMetres'", TextView.class);
    target.loTvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'loTvQuantity'", TextView.class);
    target.loTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'loTvStatus'", TextView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loTvNarration = Utils.findRequiredViewAsType(source, R.id.tvNarration, "field 'loTvNarration'", TextView.class);
    target.loTvCustomerFeedback = Utils.findRequiredViewAsType(source, R.id.tvCustomerFeedBack, "field 'loTvCustomerFeedback'", TextView.class);
    target.loTvAdminFeedback = Utils.findRequiredViewAsType(source, R.id.tvAdminFeedBack, "field 'loTvAdminFeedback'", TextView.class);
    // The add-feedback text is both a field and a click source, so it is found once as a plain
    // View, cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tvAddFeedBack, "field 'loTvAddFeedback' and method 'OnClick'");
    target.loTvAddFeedback = Utils.castView(view, R.id.tvAddFeedBack, "field 'loTvAddFeedback'", TextView.class);
    view2131362155 = view;
    // The debouncing listener drops a quick second tap, so one press doesn't open two dialogs or
    // start two approve or reject requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These layouts are only shown or hidden by the adapter, so they get fields but no listeners.
    target.loLlCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'loLlCustomer'", LinearLayout.class);
    target.loLlSupplier = Utils.findRequiredViewAsType(source, R.id.llSupplier, "field 'loLlSupplier'", LinearLayout.class);
    target.loLlNarration = Utils.findRequiredViewAsType(source, R.id.llNarration, "field 'loLlNarration'", LinearLayout.class);
    target.loLlCustomerFeedback = Utils.findRequiredViewAsType(source, R.id.llCustomerFeedBack, "field 'loLlCustomerFeedback'", LinearLayout.class);
    target.loLlAdminFeedback = Utils.findRequiredViewAsType(source, R.id.llAdminFeedBack, "field 'loLlAdminFeedback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'loTvEdit' and method 'OnClick'");
    target.loTvEdit = Utils.castView(view, R.id.tvEdit, "field 'loTvEdit'", TextView.class);
    view2131362177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvView, "field 'loTvView' and method 'OnClick'");
    target.loTvView = Utils.castView(view, R.id.tvView, "field 'loTvView'", TextView.class);
    view2131362227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.loLlAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'loLlAction'", LinearLayout.class);
    // The reject and approve buttons have no holder field; only their click is bound, which is why
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.btnReject, "method 'OnClick'");
    view2131361849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApprove, "method 'OnClick'");
    view2131361842 = view;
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
    PurchaseOrderAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvOrderNo = null;
    target.loTvCustomer = null;
    target.loTvSupplier = null;
    target.loTvTransport = null;
    target.loTvDate = null;
    target.loTvMetres = null;
    target.loTvQuantity = null;
    target.loTvStatus = null;
    target.loTvAmount = null;
    target.loTvNarration = null;
    target.loTvCustomerFeedback = null;
    target.loTvAdminFeedback = null;
    target.loTvAddFeedback = null;
    target.loLlCustomer = null;
    target.loLlSupplier = null;
    target.loLlNarration = null;
    target.loLlCustomerFeedback = null;
    target.loLlAdminFeedback = null;
    target.loTvEdit = null;
    target.loTvView = null;
    target.loLlAction = null;

    // Removing each listener breaks the link from the row views back to the holder, so a view that
    // outlives the binding no longer calls into it.
    view2131362155.setOnClickListener(null);
    view2131362155 = null;
    view2131362177.setOnClickListener(null);
    view2131362177 = null;
    view2131362227.setOnClickListener(null);
    view2131362227 = null;
    view2131361849.setOnClickListener(null);
    view2131361849 = null;
    view2131361842.setOnClickListener(null);
    view2131361842 = null;
  }
}
