/*
 * Binds a DashGRFilterAdapter.ViewHolder's name, arrow, amount, count and child-list views. It
 * sends clicks on the rlItem row to the holder's onItemClick through a DebouncingOnClickListener.
 * unbind clears the fields and removes that listener, and throws if it is called a second time.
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

public class DashGRFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashGRFilterAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewRlItem;

  @UiThread
  public DashGRFilterAdapter$ViewHolder_ViewBinding(final DashGRFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.loTVName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'loTVName'", TextView.class);
    target.loIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'loIvArrow'", ImageView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'loTvCount'", TextView.class);
    target.loLlList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'loLlList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlItem, "method 'onItemClick'");
    viewRlItem = view;
    // The debouncing listener ignores a click that arrives right after another, so one quick
    // double tap can't toggle the group twice.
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
    DashGRFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTVName = null;
    target.loIvArrow = null;
    target.loTvAmount = null;
    target.loTvCount = null;
    target.loLlList = null;

    // Removing the listener stops the row from calling into a holder whose fields are already
    // null.
    viewRlItem.setOnClickListener(null);
    viewRlItem = null;
  }
}
