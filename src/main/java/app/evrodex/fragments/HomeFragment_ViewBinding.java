/*
 * Connects HomeFragment to its dashboard layout. It stores the search box, the main layout and
 * four summary text views in named fields, collects six more text views into the moTextViews list,
 * and wires six cards to click handlers. The add card calls onAddCardClick with no argument, while
 * the other five cards all call onCardClick with the clicked view, so that method must branch on
 * the view's id. unbind, allowed only once, nulls the fields and removes each card's listener.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Card views are kept only for unbind; the fragment has no fields for them.
   */
  private View addCardView;
  private View ordersCardView;
  private View spdCardView;
  private View grCardView;
  private View paymentCardView;
  private View pendingCommissionCardView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.moSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'moSearch'", AppCompatAutoCompleteTextView.class);
    target.moLlMainLayout = Utils.findRequiredViewAsType(source, R.id.llMainLayout, "field 'moLlMainLayout'", LinearLayout.class);
    target.moTvFirmName = Utils.findRequiredViewAsType(source, R.id.tvFirmName, "field 'moTvFirmName'", TextView.class);
    target.moTvTotalSales = Utils.findRequiredViewAsType(source, R.id.tvTotalSales, "field 'moTvTotalSales'", TextView.class);
    target.moTvTotalOutstanding = Utils.findRequiredViewAsType(source, R.id.tvTotalOutstanding, "field 'moTvTotalOutstanding'", TextView.class);
    target.moTvTotalOverdue = Utils.findRequiredViewAsType(source, R.id.tvTotalOverdue, "field 'moTvTotalOverdue'", TextView.class);
    // Each card lookup is required, so a missing id fails binding with an exception that names the
    // handler method.
    view = Utils.findRequiredView(source, R.id.cvAdd, "method 'onAddCardClick'");
    addCardView = view;
    // The debouncing listener ignores clicks that arrive while an earlier debounced click is still
    // pending, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvOrders, "method 'onCardClick'");
    ordersCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSPD, "method 'onCardClick'");
    spdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvGR, "method 'onCardClick'");
    grCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvPayment, "method 'onCardClick'");
    paymentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvPendingCommission, "method 'onCardClick'");
    pendingCommissionCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    // List order is fixed by argument position: index 0 is tvOrderValue, 1 and 2 are tvSPD and
    // tvSPDValue, and 3 to 5 are the GR, payment and pending commission values. Fragment code that
    // indexes moTextViews depends on this order.
    target.moTextViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvOrderValue, "field 'moTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvSPD, "field 'moTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvSPDValue, "field 'moTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvGRValue, "field 'moTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvPaymentValue, "field 'moTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvPendingCommissionValue, "field 'moTextViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moSearch = null;
    target.moLlMainLayout = null;
    target.moTvFirmName = null;
    target.moTvTotalSales = null;
    target.moTvTotalOutstanding = null;
    target.moTvTotalOverdue = null;
    // Only the list reference is cleared, which removes the fragment's access to all six views at
    // once.
    target.moTextViews = null;

    // The card views are still held here, so their listeners, which capture the fragment, can be
    // removed after the fields are gone.
    addCardView.setOnClickListener(null);
    addCardView = null;
    ordersCardView.setOnClickListener(null);
    ordersCardView = null;
    spdCardView.setOnClickListener(null);
    spdCardView = null;
    grCardView.setOnClickListener(null);
    grCardView = null;
    paymentCardView.setOnClickListener(null);
    paymentCardView = null;
    pendingCommissionCardView.setOnClickListener(null);
    pendingCommissionCardView = null;
  }
}
