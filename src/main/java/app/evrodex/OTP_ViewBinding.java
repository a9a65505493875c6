/*
 * A standalone Unbinder that assigns OTP's fields. It forwards text changes on etOTP to
 * onOTPTextChange and debounced clicks on btnSubmit to onClick. It keeps the etOTP view, its
 * TextWatcher and the submit button view so that unbind can detach exactly those listeners after
 * clearing the target's fields; a second unbind throws. Unlike the activity bindings above, it has
 * no parent binding to call.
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

public class OTP_ViewBinding implements Unbinder {

    private OTP target;
    /**
     * Kept together with etOTPTextWatcher, because removing the watcher needs the same view and
     * the same watcher instance.
     */
    private View etOTPView;

    private TextWatcher etOTPTextWatcher;
    private View btnSubmitView;

    @UiThread
    public OTP_ViewBinding(OTP target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTP_ViewBinding(final OTP target, View source) {

        this.target = target;

        View view;
        // The view is fetched once, then cast for the field and given the text watcher.
        view = Utils.findRequiredView(source, R.id.etOTP, "field 'moEtOTP' and method 'onOTPTextChange'");
        target.moEtOTP = Utils.castView(view, R.id.etOTP, "field 'moEtOTP'", TextInputEditText.class);

        etOTPView = view;

        // Only onTextChanged forwards its four arguments to the activity; the before and after
        // callbacks are left empty.
        etOTPTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onOTPTextChange(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };

        ((TextView) view).addTextChangedListener(etOTPTextWatcher);

        target.moIlOTP = Utils.findRequiredViewAsType(source, R.id.ilOTP, "field 'moIlOTP'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'moBtnSubmit' and method 'onClick'");
        target.moBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'moBtnSubmit'", Button.class);

        btnSubmitView = view;

        // The debouncing listener drops rapid repeat taps, so onClick doesn't start the next
        // screen twice.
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
        OTP target = this.target;
        // Guards against a second unbind, because target is nulled just below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.moEtOTP = null;
        target.moIlOTP = null;
        target.moBtnSubmit = null;

        ((TextView) etOTPView).removeTextChangedListener(etOTPTextWatcher);
        etOTPTextWatcher = null;
        etOTPView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }


}
