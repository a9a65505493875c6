/*
 * Wires the group row's views into DashPaymentFilterAdapter.ViewHolder and sends taps on the whole
 * rlItem row to its onItemClick. The rlItem view is not stored on the holder; it is kept here only
 * so that unbind can remove its listener after the holder's fields are cleared. A second unbind
 * throws IllegalStateException.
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

public class DashPaymentFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashPaymentFilterAdapter.ViewHolder target;

  private View viewRlItem;

  @UiThread
  public DashPaymentFilterAdapter$ViewHolder_ViewBinding(final DashPaymentFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from the row or belongs to another view class.
    target.loTVName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'loTVName'", TextView.class);
    target.loIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'loIvArrow'", ImageView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'loTvCount'", TextView.class);
    target.loLlList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'loLlList'", LinearLayout.class);
    // Only the listener needs this view, so it is looked up without a cast and no holder field is
    // set.
    view = Utils.findRequiredView(source, R.id.rlItem, "method 'onItemClick'");
    viewRlItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashPaymentFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTVName = null;
    target.loIvArrow = null;
    target.loTvAmount = null;
    target.loTvCount = null;
    target.loLlList = null;

    viewRlItem.setOnClickListener(null);
    viewRlItem = null;
  }
}
