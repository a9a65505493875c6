/*
 * Connects ChangePasswordFragment's annotated fields and click handler to the views of its
 * inflated layout, and undoes this on unbind. The constructor looks up each required view by id,
 * casts it to the field's type and keeps the button view so that unbind can detach its listener.
 * Unbind works once, and after it the fragment's bound fields are null.
 */
package app.evrodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import app.evrodex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View btnUpdatePasswordView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btnUpdatePassword, "field 'moBtnUpdatePassword' and method 'onUpdatePasswordClick'");
    target.moBtnUpdatePassword = Utils.castView(view, R.id.btnUpdatePassword, "field 'moBtnUpdatePassword'", Button.class);
    btnUpdatePasswordView = view;
    // The debouncing listener drops clicks that come too quickly after another, so a fast double
    // tap does not start two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatePasswordClick(p0);
      }
    });
    // The lists follow the annotation order, giving index 0 old, 1 new and 2 confirm, which the
    // fragment's validation depends on.
    target.moInputLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ilOldPassword, "field 'moInputLayouts'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ilNewPassword, "field 'moInputLayouts'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ilConfirmPassword, "field 'moInputLayouts'", TextInputLayout.class));
    target.moEditTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'moEditTexts'", TextInputEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'moEditTexts'", TextInputEditText.class), 
        Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'moEditTexts'", TextInputEditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moBtnUpdatePassword = null;
    target.moInputLayouts = null;
    target.moEditTexts = null;

    // Removing the listener drops the button's reference to the fragment through the click
    // callback.
    btnUpdatePasswordView.setOnClickListener(null);
    btnUpdatePasswordView = null;
  }
}
