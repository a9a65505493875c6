/*
 * Wires ForgotPassword's number field, its input layout and the submit button, and connects two
 * callbacks: a text watcher that forwards each text change to onMobileNumberTextChange, and a
 * click listener that forwards submit clicks to onClick. The views and the watcher are kept so
 * unbind can detach both callbacks as well as clearing the target's fields.
 */
package app.evrodex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  /**
   * Kept only so unbind can remove the watcher from the same view it was added to.
   */
  private View mobileNumberView;
  private TextWatcher mobileNumberTextWatcher;
  private View submitView;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etMobileNumber, "field 'moEtMobileNumber' and method 'onMobileNumberTextChange'");
    target.moEtMobileNumber = Utils.castView(view, R.id.etMobileNumber, "field 'moEtMobileNumber'", TextInputEditText.class);
    mobileNumberView = view;
    // Only onTextChanged is forwarded; the other two TextWatcher callbacks are left empty.
    mobileNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMobileNumberTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileNumberTextWatcher);
    target.moIlMobileNumber = Utils.findRequiredViewAsType(source, R.id.ilMobileNumber, "field 'moIlMobileNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'moBtnSubmit' and method 'onClick'");
    target.moBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'moBtnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid repeated
    // taps are collapsed before reaching onClick.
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
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moEtMobileNumber = null;
    target.moIlMobileNumber = null;
    target.moBtnSubmit = null;

    ((TextView) mobileNumberView).removeTextChangedListener(mobileNumberTextWatcher);
    mobileNumberTextWatcher = null;
    mobileNumberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
