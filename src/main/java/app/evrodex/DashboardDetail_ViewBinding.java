/*
 * Binds DashboardDetail's toolbar, dashboard list, no-result layout, list container and amount and
 * quantity views from a view tree into its fields, on top of the parent activity's binding, and
 * clears them again on unbind. The parent binding runs first in the constructor and last in
 * unbind, so the parent's fields are set before these and released after them.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

public class DashboardDetail_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private DashboardDetail target;

  @UiThread
  public DashboardDetail_ViewBinding(DashboardDetail target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardDetail_ViewBinding(DashboardDetail target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.moToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'moToolbar'", Toolbar.class);
    target.moRvDashboard = Utils.findRequiredViewAsType(source, R.id.rvDashboard, "field 'moRvDashboard'", RecyclerView.class);
    target.moRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'moRlNoResult'", RelativeLayout.class);
    target.moLlList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'moLlList'", LinearLayout.class);
    target.moTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'moTvAmount'", TextView.class);
    target.moTvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvAmountTitle, "field 'moTvAmountTitle'", TextView.class);
    target.moTvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'moTvQuantity'", TextView.class);
    target.moLlQuantity = Utils.findRequiredViewAsType(source, R.id.llQuantity, "field 'moLlQuantity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moToolbar = null;
    target.moRvDashboard = null;
    target.moRlNoResult = null;
    target.moLlList = null;
    target.moTvAmount = null;
    target.moTvAmountTitle = null;
    target.moTvQuantity = null;
    target.moLlQuantity = null;

    super.unbind();
  }
}
