/*
 * Binds ContactUsFragment's five display views by id and routes clicks on the logo image to the
 * fragment's onClick(View), which checks the id. unbind clears those fields, detaches the click
 * listener and throws IllegalStateException on a second call.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * The logo has no fragment field, so its view is kept here only so unbind can remove the
   * listener.
   */
  private View ivLogoView;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.moLlMainLayout = Utils.findRequiredViewAsType(source, R.id.llMainLayout, "field 'moLlMainLayout'", LinearLayout.class);
    target.moTvName = Utils.findRequiredViewAsType(source, R.id.tvNameValue, "field 'moTvName'", TextView.class);
    target.moTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddressValue, "field 'moTvAddress'", TextView.class);
    target.moTvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupportValue, "field 'moTvSupport'", TextView.class);
    target.moTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmailValue, "field 'moTvEmail'", TextView.class);
    // A required lookup: a layout without this id fails binding with an exception that names the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.ivLogo, "method 'onClick'");
    ivLogoView = view;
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
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moLlMainLayout = null;
    target.moTvName = null;
    target.moTvAddress = null;
    target.moTvSupport = null;
    target.moTvEmail = null;

    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
  }
}
