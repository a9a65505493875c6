/*
 * Binds the Dashboard activity's toolbar, navigation view, drawer layout and bottom navigation bar
 * into its fields and releases them on unbind; it has no parent binding of its own.
 */
package app.evrodex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Dashboard_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here means the bindings were already released.
   */
  private Dashboard target;

  @UiThread
  public Dashboard_ViewBinding(Dashboard target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dashboard_ViewBinding(Dashboard target, View source) {
    this.target = target;

    target.moToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'moToolBar'", Toolbar.class);
    target.moNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'moNavigationView'", NavigationView.class);
    target.moDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'moDrawerLayout'", DrawerLayout.class);
    target.moBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'moBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moToolBar = null;
    target.moNavigationView = null;
    target.moDrawerLayout = null;
    target.moBottomNavigationView = null;
  }
}
