/*
 * Binds Login's text views, input fields, input layouts and login button, and routes clicks on the
 * forgot-password link, register link, login button and QR image to Login.onClick through
 * debouncing listeners. Each clickable view is kept in its own field so unbind can remove its
 * listener after clearing the target's fields.
 */
package app.evrodex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  /**
   * One reference per clickable view, held only so unbind can remove its click listener.
   */
  private View forgotPasswordView;
  private View registerView;
  private View loginView;
  private View qrCodeView;

  @UiThread
  public Login_ViewBinding(Login target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are first found as plain views and then cast, so the same view
    // object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'moTvForgotPassword' and method 'onClick'");
    target.moTvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'moTvForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'moTvRegister' and method 'onClick'");
    target.moTvRegister = Utils.castView(view, R.id.tvRegister, "field 'moTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.moEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'moEtMobileNumber'", TextInputEditText.class);
    target.moEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'moEtPassword'", TextInputEditText.class);
    target.moIlMobileNumber = Utils.findRequiredViewAsType(source, R.id.ilMobileNumber, "field 'moIlMobileNumber'", TextInputLayout.class);
    target.moIlPassword = Utils.findRequiredViewAsType(source, R.id.ilPassword, "field 'moIlPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'moBtnLogin' and method 'onClick'");
    target.moBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'moBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The QR image has no field on the target; it is looked up only to attach the click listener,
    // so unbind clears no target field for it.
    view = Utils.findRequiredView(source, R.id.ivQRCode, "method 'onClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    Login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moTvForgotPassword = null;
    target.moTvRegister = null;
    target.moEtMobileNumber = null;
    target.moEtPassword = null;
    target.moIlMobileNumber = null;
    target.moIlPassword = null;
    target.moBtnLogin = null;

    // Removing the listeners drops the references these views hold, through them, to the Login
    // activity.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
  }
}
