/*
 * Assigns Notifications' RecyclerView and empty-result layout from the view tree after the parent
 * binding has run. unbind clears them before unbinding the parent and throws if it is called
 * twice.
 */
package app.evrodex;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

public class Notifications_ViewBinding extends ParentActivity_ViewBinding {
  private Notifications target;

  @UiThread
  public Notifications_ViewBinding(Notifications target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Notifications_ViewBinding(Notifications target, View source) {
    super(target, source);

    this.target = target;

    target.moRvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'moRvNotifications'", RecyclerView.class);
    target.moRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'moRlNoResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Notifications target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moRvNotifications = null;
    target.moRlNoResult = null;

    super.unbind();
  }
}
