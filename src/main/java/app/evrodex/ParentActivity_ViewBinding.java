/*
 * Binds ParentActivity's toolbar views by id and clears them again on unbind.
 */
package app.evrodex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target) {
    // Without an explicit source view, lookups search the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target, View source) {
    this.target = target;

    // The toolbar is required, and the lookup fails with an error naming the field if it is
    // absent. tvToolbarText is optional and stays null when missing.
    target.moToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'moToolBar'", Toolbar.class);
    target.moTvTitle = Utils.findOptionalViewAsType(source, R.id.tvToolbarText, "field 'moTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentActivity target = this.target;
    // unbind works once. A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moToolBar = null;
    target.moTvTitle = null;
  }
}
