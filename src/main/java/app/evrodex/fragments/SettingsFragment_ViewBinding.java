/*
 * Wires SettingsFragment to its layout: the constructor fills the push-notification checkbox field
 * and routes save-button clicks to the fragment's onClick. unbind clears the field and detaches
 * the click listener.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View btnSaveSettingsView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.moCbPushNotification = Utils.findRequiredViewAsType(source, R.id.cbPushNotification, "field 'moCbPushNotification'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSaveSettings, "method 'onClick'");
    // Kept only so that unbind can remove the listener from this button.
    btnSaveSettingsView = view;
    // Rapid repeated clicks are dropped, so onClick fires only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, because unbind sets this.target to null.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moCbPushNotification = null;

    // The listener is removed before the button reference is dropped, because once the reference
    // is gone the listener could no longer be reached.
    btnSaveSettingsView.setOnClickListener(null);
    btnSaveSettingsView = null;
  }
}
