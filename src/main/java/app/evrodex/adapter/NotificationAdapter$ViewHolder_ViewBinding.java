/*
 * Wires a NotificationAdapter.ViewHolder to its row layout. The constructor looks up the icon,
 * title and date views by id and stores them in the holder's fields. It also puts a debounced
 * click listener on the whole row that forwards to the holder's onClick. unbind undoes this by
 * clearing the fields and the listener, and works only once.
 */
package app.evrodex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the row view after the holder reference is
   * dropped.
   */
  private View viewSource;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(final NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.loIvNotificationIcon = Utils.findRequiredViewAsType(source, R.id.ivNotificationIcon, "field 'loIvNotificationIcon'", ImageView.class);
    target.loTvTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationType, "field 'loTvTitle'", TextView.class);
    target.loTvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'loTvDateTime'", TextView.class);
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loIvNotificationIcon = null;
    target.loTvTitle = null;
    target.loTvDateTime = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
