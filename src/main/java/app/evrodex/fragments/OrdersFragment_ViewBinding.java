/*
 * Connects OrdersFragment to its layout. The constructor looks up the four required views, stores
 * them in the fragment's fields, and routes clicks on the floating button and both bulk buttons to
 * the fragment's onClick. unbind reverses this, so the fragment must call it once, after its view
 * is destroyed.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  /**
   * Each of the three View fields keeps a clicked view so unbind can remove its listener.
   */
  private View view2131361934;

  private View view2131361850;

  private View view2131361843;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    target.moRvDashboard = Utils.findRequiredViewAsType(source, R.id.rvDashboard, "field 'moRvDashboard'", RecyclerView.class);
    target.moRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'moRlNoResult'", RelativeLayout.class);
    // The floating button is both stored in a field and given a click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.fab, "field 'moFab' and method 'onClick'");
    target.moFab = Utils.castView(view, R.id.fab, "field 'moFab'", FloatingActionButton.class);
    view2131361934 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to the
    // fragment's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moLlAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'moLlAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRejectAll, "method 'onClick'");
    view2131361850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApproveAll, "method 'onClick'");
    view2131361843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // A cleared target marks the binding as released, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields is what the scroll listener's moFab null check relies on after
    // the view is gone.
    target.moRvDashboard = null;
    target.moRlNoResult = null;
    target.moFab = null;
    target.moLlAction = null;

    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131361850.setOnClickListener(null);
    view2131361850 = null;
    view2131361843.setOnClickListener(null);
    view2131361843 = null;
  }
}
