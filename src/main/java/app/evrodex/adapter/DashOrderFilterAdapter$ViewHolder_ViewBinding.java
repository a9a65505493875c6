/*
 * Butter Knife binding for DashOrderFilterAdapter's group holder. The constructor finds the name,
 * arrow, amount, count and nested-list views in the row, throwing if any id is missing or has the
 * wrong type. It sends debounced taps on the group header rlItem to onItemClick. unbind nulls
 * those fields, detaches the header listener and throws if called a second time.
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

public class DashOrderFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashOrderFilterAdapter.ViewHolder target;

  /**
   * The header has no holder field, so it is kept here for unbind to remove its listener.
   */
  private View viewRlItem;

  @UiThread
  public DashOrderFilterAdapter$ViewHolder_ViewBinding(final DashOrderFilterAdapter.ViewHolder target,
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
    DashOrderFilterAdapter.ViewHolder target = this.target;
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
