/*
 * Connects a UserAdapter.ViewHolder to its row. The constructor looks up the name, phone and email
 * text views into the holder's fields, then attaches a debouncing click listener to the location
 * icon that calls onLocationClick. unbind clears those fields and removes the listener, and throws
 * if called a second time.
 */
package app.evrodex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.ViewHolder target;

  /**
   * Holds the location icon so unbind can remove its listener without looking the view up again.
   */
  private View loIvLocation;

  @UiThread
  public UserAdapter$ViewHolder_ViewBinding(final UserAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.loTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'loTvName'", TextView.class);
    target.loTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'loTvPhone'", TextView.class);
    target.loTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'loTvEmail'", TextView.class);
    // If the layout lacks ivLocation, this throws, and the message names the handler method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'onLocationClick'");
    loIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTvName = null;
    target.loTvPhone = null;
    target.loTvEmail = null;

    loIvLocation.setOnClickListener(null);
    loIvLocation = null;
  }
}
