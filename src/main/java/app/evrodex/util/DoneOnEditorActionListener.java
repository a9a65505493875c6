/*
 * Handles the keyboard's done action or a hardware Enter key press on a text field by hiding the
 * soft keyboard and clicking the given button.
 */
package app.evrodex.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Convenience OnEditorActionListener that handles the "done" / "enter" key
 * on an EditText: hides the keyboard and clicks the given button.
 */
public class DoneOnEditorActionListener implements TextView.OnEditorActionListener {

     /**
      * The button may be null, in which case only the keyboard is hidden.
      */
     Button moBtnDone;

    public DoneOnEditorActionListener(Button foBtnDone) {
        this.moBtnDone = foBtnDone;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key-up and repeat events are ignored so one Enter press acts once; soft-keyboard actions
        // arrive with a null event and pass through.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
            return false;

        // && binds tighter than ||, so this matches the done action, or an Enter key event.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) v
                    .getContext()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // "done" was hit, hide the keyboard
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (moBtnDone != null) {
                moBtnDone.performClick();
            }
            // Returning true consumes the action so the field doesn't also process it.
            return true;
        }
        return false;
    }
}
