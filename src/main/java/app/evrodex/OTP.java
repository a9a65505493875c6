/*
 * Checks a four-digit one-time code that the user types against the code carried in the launching
 * intent, then continues either the forgot-password flow or the login. The intent's action picks
 * the branch: "ForgotPassword" passes the original JSON request string on to NewPassword. Any
 * other non-empty action saves the login response to shared preferences and AppGlobal, then opens
 * Dashboard and closes the earlier activities. The comparison is made locally, without a network
 * call.
 */
package app.evrodex;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.entities.LoginResponse;
import app.evrodex.entities.OTPResponse;
import app.evrodex.util.Common;
import app.evrodex.util.DoneOnEditorActionListener;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.json.JSONException;
import org.json.JSONObject;

public class OTP extends AppCompatActivity {

    @BindView(R.id.ilOTP)
    TextInputLayout moIlOTP;
    @BindView(R.id.etOTP)
    TextInputEditText moEtOTP;

    @BindView(R.id.btnSubmit)
    Button moBtnSubmit;

    /**
     * The expected code, taken from the OTPResponse stored under the "response" extra.
     */
    int miOTP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp);
        // Binding must come before initializeComponents, which uses moEtOTP and moBtnSubmit.
        ButterKnife.bind(this);
        initializeComponents();

    }

    public void initializeComponents() {
        moEtOTP.setOnEditorActionListener(new DoneOnEditorActionListener(moBtnSubmit));

        OTPResponse loOTPResponse = (OTPResponse) getIntent().getExtras().get("response");

        miOTP = loOTPResponse.getOTP();
    }

    /**
     * Checks run in this order: empty, length other than 4, then numeric equality. For example,
     * "12" gives ERROR_VALID_OTP. "0123" passes the length check and parses to 123, so it matches
     * an expected code of 123.
     */
    public boolean validate() {
        if (moEtOTP.length() <= 0) {
            moIlOTP.setError(getString(R.string.ERROR_OTP));
            moEtOTP.requestFocus();
            return false;
        } else if (moEtOTP.length() != 4) {
            moIlOTP.setError(getString(R.string.ERROR_VALID_OTP));
            moEtOTP.requestFocus();
            return false;
        }
        // The field error is cleared once the length passes, so a wrong code is reported only by
        // the dialog, not on the field.
        moIlOTP.setErrorEnabled(false);

        if (miOTP != Integer.parseInt(moEtOTP.getText().toString())) {
            Common.showErrorDialog(OTP.this, getString(R.string.ERROR_INVALID_OTP));
            return false;
        }
        return true;
    }

    /**
     * Parses the "request" extra again and returns null if it isn't valid JSON; in that case the
     * forgot-password branch does nothing.
     */
    public JSONObject getJsonRequest() {
        try {
            return new JSONObject(getIntent().getStringExtra("request"));
        } catch (JSONException loException) {
            loException.printStackTrace();
            Log.logException(loException);
            return null;
        }
    }

    /**
     * Any edit clears the shown error, so a stale message disappears while the user is typing.
     */
    @OnTextChanged(R.id.etOTP)
    public void onOTPTextChange(CharSequence aoText, int aiStart, int aiBefore, int aiCount) {
        moIlOTP.setErrorEnabled(false);
    }

    @OnClick({R.id.btnSubmit})
    public void onClick(View aoView) {

        if (aoView.getId() == R.id.btnSubmit) {

            String lsAction = getIntent().getAction();
            // With a null or empty action, pressing submit does nothing at all, not even
            // validation.
            if (!TextUtils.isEmpty(lsAction)) {
                if (validate()) {
                    if (lsAction.equalsIgnoreCase("ForgotPassword")) {

                        JSONObject loJsonObject = getJsonRequest();
                        if (loJsonObject != null) {
                            // A failure to hide the keyboard is logged but doesn't stop the
                            // navigation.
                            try{
                                Common.hideSoftKeyboard(OTP.this);
                            }catch(Exception loException){
                                Log.logException(loException);
                            }
                            Intent loIntent = new Intent(OTP.this, NewPassword.class);
                            loIntent.putExtra("request", loJsonObject.toString());
                            startActivity(loIntent);
                            // Finishing removes OTP from the back stack, so going back from
                            // NewPassword skips it.
                            finish();
                        }
                    } else {
                        // The login data comes from the "loginResponse" extra and is saved field
                        // by field so it outlasts the process.
                        LoginResponse loResponse = (LoginResponse) getIntent().getExtras().get("loginResponse");

                        SharedPreferenceManager loPreferenceManager = new SharedPreferenceManager(OTP.this);
                        loPreferenceManager.setUserLoggedIn(true);
                        loPreferenceManager.setUserToken(loResponse.getToken());
                        loPreferenceManager.setUserId(loResponse.getUserId());
                        loPreferenceManager.setMobile(loResponse.getMobile());
                        loPreferenceManager.setDisplayName(loResponse.getDisplayName());
                        loPreferenceManager.setCode(loResponse.getCode());
                        loPreferenceManager.setLedgerGroupId(loResponse.getLedgerGroupId());
                        loPreferenceManager.setLedgerGroupName(loResponse.getLedgerGroupName());
                        loPreferenceManager.setAccountTypeId(loResponse.getAccountTypeId());
                        loPreferenceManager.setLocationId(loResponse.getLocationId());
                        loPreferenceManager.setLedgerURL(loResponse.getLedgerURL());
                        loPreferenceManager.setLedgerGroupURL(loResponse.getLedgerGroupURL());
                        loPreferenceManager.setFirmName(loResponse.getFirmName());
                        loPreferenceManager.setAdminUserId(loResponse.getAdminUserId());
                        loPreferenceManager.setOrderCompanyId(loResponse.getOrderCompanyId());
                        // AppGlobal keeps the in-memory copy whose token and ids the request
                        // builders in the notification screens read.
                        AppGlobal.setUserDetails(loResponse);


                        Intent loIntent = new Intent(OTP.this, Dashboard.class);
                        startActivity(loIntent);
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so Back from Dashboard doesn't return to the login screens.
                        finishAffinity();
                    }
                }
            }
        }
    }
}
