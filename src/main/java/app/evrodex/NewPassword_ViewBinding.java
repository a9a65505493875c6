/*
 * Binds NewPassword's two password fields, their input layouts and the save button. Each field
 * gets a TextWatcher that passes onTextChanged to the activity, and the button gets a debouncing
 * click listener that calls onClick. Each listened view is stored next to its watcher so that
 * unbind removes exactly the instance it added. unbind clears the activity's fields and all three
 * listeners, and throws if it is called twice.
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

public class NewPassword_ViewBinding implements Unbinder {
  private NewPassword target;

  private View view2131361919;

  private TextWatcher view2131361919TextWatcher;

  private View view2131361912;

  private TextWatcher view2131361912TextWatcher;

  private View view2131361853;

  @UiThread
  public NewPassword_ViewBinding(NewPassword target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPassword_ViewBinding(final NewPassword target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast into the field, and kept for unbind. That way the watcher is
    // added to and removed from the same object.
    view = Utils.findRequiredView(source, R.id.etNewPassword, "field 'moEtPassword' and method 'onPasswordTextChange'");
    target.moEtPassword = Utils.castView(view, R.id.etNewPassword, "field 'moEtPassword'", TextInputEditText.class);
    view2131361919 = view;
    view2131361919TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPasswordTextChange(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361919TextWatcher);
    // The confirm field is wired the same way, with its own watcher.
    view = Utils.findRequiredView(source, R.id.etConfirmPassword, "field 'moEtConfirmPassword' and method 'onConfirmPasswordTextChange'");
    target.moEtConfirmPassword = Utils.castView(view, R.id.etConfirmPassword, "field 'moEtConfirmPassword'", TextInputEditText.class);
    view2131361912 = view;
    view2131361912TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onConfirmPasswordTextChange(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361912TextWatcher);
    // The input layouts are only looked up. They get no listeners, so unbind just clears them.
    target.moIlPassword = Utils.findRequiredViewAsType(source, R.id.ilNewPassword, "field 'moIlPassword'", TextInputLayout.class);
    target.moIlConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ilConfirmPassword, "field 'moIlConfirmPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'moBtnSave' and method 'onClick'");
    target.moBtnSave = Utils.castView(view, R.id.btnSave, "field 'moBtnSave'", Button.class);
    view2131361853 = view;
    // Debouncing drops a rapid second tap, so one press does not start two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPassword target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moEtPassword = null;
    target.moEtConfirmPassword = null;
    target.moIlPassword = null;
    target.moIlConfirmPassword = null;
    target.moBtnSave = null;

    ((TextView) view2131361919).removeTextChangedListener(view2131361919TextWatcher);
    view2131361919TextWatcher = null;
    view2131361919 = null;
    ((TextView) view2131361912).removeTextChangedListener(view2131361912TextWatcher);
    view2131361912TextWatcher = null;
    view2131361912 = null;

    // The button's click listener is set to null, so no click reaches the activity after unbind.
    view2131361853.setOnClickListener(null);
    view2131361853 = null;
  }
}
