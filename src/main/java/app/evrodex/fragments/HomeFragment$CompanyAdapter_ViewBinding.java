/*
 * Connects a CompanyAdapter to one row: the constructor stores the row's required
 * android.R.id.text1 TextView in the adapter's moTvName, and unbind nulls that field and the
 * target.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment$CompanyAdapter_ViewBinding implements Unbinder {
  private HomeFragment.CompanyAdapter target;

  @UiThread
  public HomeFragment$CompanyAdapter_ViewBinding(HomeFragment.CompanyAdapter target, View source) {
    this.target = target;

    target.moTvName = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'moTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.CompanyAdapter target = this.target;
    // A second unbind throws, because only the constructor ever sets target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moTvName = null;
  }
}
