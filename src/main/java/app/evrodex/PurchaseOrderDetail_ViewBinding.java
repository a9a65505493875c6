/*
 * Connects a PurchaseOrderDetail screen to its layout. The constructor looks up each required view
 * in the source hierarchy, casts it, stores it in the screen's fields, and routes the approve
 * button's debounced clicks to the screen's onClick. unbind reverses this: it nulls the fields and
 * detaches that listener before passing control to the parent binding's unbind. It may run only
 * once per binding.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PurchaseOrderDetail_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Non-null only between construction and the first unbind, so unbind uses it as its
   * already-cleared check.
   */
  private PurchaseOrderDetail target;

  /**
   * Kept so unbind can still reach the approve button to detach its listener after the screen's
   * own field has been nulled.
   */
  private View view7f080075;

  @UiThread
  public PurchaseOrderDetail_ViewBinding(PurchaseOrderDetail target) {
    // The source is the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderDetail_ViewBinding(final PurchaseOrderDetail target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.loTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'loTvOrderNo'", TextView.class);
    target.loTvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'loTvCustomer'", TextView.class);
    target.loTvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'loTvSupplier'", TextView.class);
    target.loTvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'loTvTransport'", TextView.class);
    target.loTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'loTvDate'", TextView.class);
    target.loTvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'loTvQuantity'", TextView.class);
    target.loTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'loTvAmount'", TextView.class);
    target.loLlCustomer = Utils.findRequiredViewAsType(source, R.id.llCustomer, "field 'loLlCustomer'", LinearLayout.class);
    target.loLlSupplier = Utils.findRequiredViewAsType(source, R.id.llSupplier, "field 'loLlSupplier'", LinearLayout.class);
    target.moTlProducts = Utils.findRequiredViewAsType(source, R.id.tlProducts, "field 'moTlProducts'", TableLayout.class);
    target.moTlItems = Utils.findRequiredViewAsType(source, R.id.tlItems, "field 'moTlItems'", TableLayout.class);
    // The button is fetched untyped so one reference can be both cast into the field and given the
    // listener. The description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnApproveOrder, "field 'moBtnApproveOrder' and method 'onClick'");
    target.moBtnApproveOrder = Utils.castView(view, R.id.btnApproveOrder, "field 'moBtnApproveOrder'", Button.class);
    view7f080075 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseOrderDetail target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvOrderNo = null;
    target.loTvCustomer = null;
    target.loTvSupplier = null;
    target.loTvTransport = null;
    target.loTvDate = null;
    target.loTvQuantity = null;
    target.loTvAmount = null;
    target.loLlCustomer = null;
    target.loLlSupplier = null;
    target.moTlProducts = null;
    target.moTlItems = null;
    target.moBtnApproveOrder = null;

    view7f080075.setOnClickListener(null);
    view7f080075 = null;

    super.unbind();
  }
}
