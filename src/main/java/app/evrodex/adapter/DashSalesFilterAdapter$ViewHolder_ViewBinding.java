/*
 * Connects a DashSalesFilterAdapter.ViewHolder to its group row. The constructor looks up the
 * name, arrow, amount, count and nested-list views by id and routes clicks on the rlItem view to
 * the holder's onItemClick. unbind reverses both steps, clearing the fields and removing the click
 * listener.
 */
package app.evrodex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashSalesFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashSalesFilterAdapter.ViewHolder target;

  private View rlItemView;

  @UiThread
  public DashSalesFilterAdapter$ViewHolder_ViewBinding(final DashSalesFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.loTVName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'loTVName'", TextView.class);
    target.loIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'loIvArrow'", ImageView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'loTvCount'", TextView.class);
    target.loLlList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'loLlList'", LinearLayout.class);
    // The clicked view is kept in rlItemView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rlItem, "method 'onItemClick'");
    rlItemView = view;
    // The DebouncingOnClickListener wrapper passes each click it accepts to onItemClick together
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashSalesFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTVName = null;
    target.loIvArrow = null;
    target.loTvAmount = null;
    target.loTvCount = null;
    target.loLlList = null;

    // Removing the listener stops later clicks from reaching a holder whose fields are now null.
    rlItemView.setOnClickListener(null);
    rlItemView = null;
  }
}
