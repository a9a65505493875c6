/*
 * Lets the user enter and confirm a new password, then sends it. Save runs
 * validateAndReturnJsonRequest, which checks both fields, marks errors on their layouts and, if
 * both are valid, adds NewPassword to the JSON passed in as the "request" extra. A non-null result
 * starts SetupPassword, which shows a spinner, sends the request through ChangePasswordManager
 * with FORGOT_PASSWORD and reports the outcome. After success, confirming the server's message
 * logs the user out. Typing in a field clears its error.
 */
package app.evrodex;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.evrodex.business.ChangePasswordManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.util.Common;
import app.evrodex.util.DoneOnEditorActionListener;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPassword extends AppCompatActivity {

    @BindView(R.id.etNewPassword)
    TextInputEditText moEtPassword;
    @BindView(R.id.etConfirmPassword)
    TextInputEditText moEtConfirmPassword;
    @BindView(R.id.ilNewPassword)
    TextInputLayout moIlPassword;
    @BindView(R.id.ilConfirmPassword)
    TextInputLayout moIlConfirmPassword;
    @BindView(R.id.btnSave)
    Button moBtnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_password);
        ButterKnife.bind(this);

        // The confirm field's editor action is handed to DoneOnEditorActionListener along with the
        // save button.
        moEtConfirmPassword.setOnEditorActionListener(new DoneOnEditorActionListener(moBtnSave));
    }

    public JSONObject validateAndReturnJsonRequest() {
        boolean lbValid = true;

        // The confirm field is checked before the password field. When both fail, focus ends on
        // the password field, because its requestFocus runs last.
        if (moEtConfirmPassword.length() <= 0) {
            moIlConfirmPassword.setError(getString(R.string.ERROR_CONFIRM_PASSWORD));
            moEtConfirmPassword.requestFocus();
            lbValid = false;
        } else if (!TextUtils.equals(moEtConfirmPassword.getText().toString(), moEtPassword.getText().toString())) {
            moIlConfirmPassword.setError(getString(R.string.ERROR_NO_PASSWORD_MATCH));
            moEtConfirmPassword.requestFocus();
            lbValid = false;
        } else {
            moIlConfirmPassword.setErrorEnabled(false);
        }

        if (moEtPassword.length() <= 0) {
            moIlPassword.setError(getString(R.string.ERROR_PASSWORD));
            moEtPassword.requestFocus();
            lbValid = false;
        } else {
            moIlPassword.setErrorEnabled(false);
        }

        if (lbValid) {
            try {
                // If the "request" extra is not valid JSON, the exception is logged and null is
                // returned, so nothing is sent.
                JSONObject loJsonObject = new JSONObject(getIntent().getStringExtra("request"));
                loJsonObject.put("NewPassword", moEtPassword.getText().toString());
                return loJsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.logException(e);
            }
        }

        return null;
    }

    @OnClick(R.id.btnSave)
    public void onClick(View button) {

        if (button.getId() == R.id.btnSave) {
            JSONObject loJson = validateAndReturnJsonRequest();
            if (loJson != null) {
                Common.hideSoftKeyboard(NewPassword.this);
                // Each valid click starts a new task. The request travels in through the
                // constructor; the execute arguments stay empty.
                new SetupPassword(loJson.toString()).execute();
            }
        }
    }

    public class SetupPassword extends AsyncTask<String, Integer, CommonResponse> {
        ProgressDialog loProgress;
        String lsRequest;

        public SetupPassword(String asRequest) {
            lsRequest = asRequest;
        }

        protected void onPreExecute() {
            loProgress = new ProgressDialog(NewPassword.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // The spinner cannot be dismissed by the user while the request runs.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        protected CommonResponse doInBackground(String... params) {

            ChangePasswordManager loManager = new ChangePasswordManager();
            // The params argument is never read; the request comes from lsRequest.
            return loManager.changePassword(NewPassword.this, WebService.Methods.FORGOT_PASSWORD, lsRequest);
        }

        protected void onPostExecute(CommonResponse moResponse) {

            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // None of these dialogs exit the screen, so the user can correct the fields and try
            // again.
            if (moResponse.getResponseCode() == 2) {
                Common.showErrorDialog(NewPassword.this, getString(R.string.SERVER_ERROR));
            } else if (moResponse.getResponseCode() == 0) {
                Common.showErrorDialog(NewPassword.this, getString(R.string.CONNECTION_ERROR));
            } else if (moResponse.getResponseCode() == 1) {
                if (moResponse.isSuccess()) {
                    new AlertDialog.Builder(NewPassword.this)
                            .setMessage(moResponse.getMessage())
                            .setPositiveButton(getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The logout happens only when OK is pressed on the success
                                    // message.
                                    Common.logoutUser(NewPassword.this);
                                }
                            })
                            .show();
                } else {
                    Common.showErrorDialog(NewPassword.this, moResponse.getMessage());
                }
            } else {
                // For any code other than 0, 1 or 2, a message is shown only if the server sent
                // one.
                if (!TextUtils.isEmpty(moResponse.getMessage())) {
                    Common.showErrorDialog(NewPassword.this, moResponse.getMessage());
                }
            }
        }
    }


    @OnTextChanged(R.id.etNewPassword)
    public void onPasswordTextChange(CharSequence s, int start, int before, int count) {
        // An error stays visible only until the user edits that field.
        moIlPassword.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.etConfirmPassword)
    public void onConfirmPasswordTextChange(CharSequence s, int start, int before, int count) {
        moIlConfirmPassword.setErrorEnabled(false);
    }
}
