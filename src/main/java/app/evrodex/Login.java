/*
 * Sign-in screen that checks the mobile number and password on the device, logs in through
 * LoginManager in the background and, after a successful login, requests a one-time password
 * before opening the OTP screen. A login click runs validateAndReturnJsonRequest and, for a
 * non-null body, starts LoginUser. Its success branch starts GetOTP with the login response, and
 * GetOTP's success opens OTP with both responses attached. Each task shows a non-cancelable
 * spinner from onPreExecute until onPostExecute. The register link and QR image open ScanQR, and
 * the forgot link opens ForgotPassword.
 */
package app.evrodex;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.evrodex.business.ChangePasswordManager;
import app.evrodex.business.LoginManager;
import app.evrodex.entities.LoginResponse;
import app.evrodex.entities.OTPResponse;
import app.evrodex.util.Common;
import app.evrodex.util.DoneOnEditorActionListener;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {
    @BindView(R.id.etMobileNumber)
    TextInputEditText moEtMobileNumber;
    @BindView(R.id.etPassword)
    TextInputEditText moEtPassword;
    @BindView(R.id.ilMobileNumber)
    TextInputLayout moIlMobileNumber;
    @BindView(R.id.ilPassword)
    TextInputLayout moIlPassword;
    @BindView(R.id.btnLogin)
    Button moBtnLogin;
    @BindView(R.id.tvRegister)
    TextView moTvRegister;
    @BindView(R.id.tvForgotPassword)
    TextView moTvForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        // ORs the underline into the existing paint flags so the other flags are kept.
        moTvRegister.setPaintFlags(moTvRegister.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        moTvForgotPassword.setPaintFlags(moTvForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        moEtPassword.setOnEditorActionListener(new DoneOnEditorActionListener(moBtnLogin));
        // Runs on every creation; the request is skipped when fine location is already granted.
        locationPermission();
    }

    public void locationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    /**
     * Both fields are always checked, so both errors can show at once. The number is checked
     * second, so its requestFocus wins when both are invalid. For example, an empty password with
     * a nine-digit number marks both layouts, focuses the number field and returns null.
     */
    public JSONObject validateAndReturnJsonRequest() {
        boolean lbValidate = true;

        if (moEtPassword.length() <= 0) {
            moIlPassword.setError(getString(R.string.ERROR_PASSWORD));
            moEtPassword.requestFocus();
            lbValidate = false;
        }else{
            moIlPassword.setErrorEnabled(false);
        }

        if (moEtMobileNumber.length() <= 0) {
            moIlMobileNumber.setError(getString(R.string.ERROR_MOBILE_NUMBER));
            moEtMobileNumber.requestFocus();
            lbValidate = false;
        }else if(moEtMobileNumber.length() != 10){
            moIlMobileNumber.setError(getString(R.string.ERROR_VALID_MOBILE_NUMBER));
            moEtMobileNumber.requestFocus();
            lbValidate = false;
        }else{
            moIlMobileNumber.setErrorEnabled(false);
        }

        JSONObject loJsonRequest = null;
        if (lbValidate) {
            loJsonRequest = new JSONObject();
            try {
                // The user name is the trimmed mobile number while the password is sent as typed;
                // the fixed Source and Year_DbName values go with every login.
                loJsonRequest.put("UserName", moEtMobileNumber.getText().toString().trim());
                loJsonRequest.put("Password", moEtPassword.getText().toString());
                loJsonRequest.put("Source", "ANDROID");
                loJsonRequest.put("Year_DbName", "E-Agency1718");

            } catch (JSONException e) {
                // On a JSON failure the partly filled object is still returned rather than null.
                e.printStackTrace();
                Log.logException(e);
            }
        }
        return loJsonRequest;
    }

    @OnClick({R.id.btnLogin, R.id.tvForgotPassword, R.id.ivQRCode,R.id.tvRegister})
    public void onClick(View view) {
        Intent intent = null;

        // The login case sends a request and opens nothing directly; the other cases only pick a
        // screen, which is started after the switch.
        switch (view.getId()) {

            case R.id.btnLogin:

                JSONObject loJsonRequest = validateAndReturnJsonRequest();
                if (loJsonRequest != null) {

                    Common.hideSoftKeyboard(this);
                    new LoginUser(loJsonRequest.toString()).execute();
                }
                break;

            // Register and the QR image fall through to the same target screen.
            case R.id.tvRegister:
            case R.id.ivQRCode:
                intent = new Intent(this,ScanQR.class);
                break;

            case R.id.tvForgotPassword:
                intent = new Intent(this,ForgotPassword.class);
                break;
        }

        if (intent != null)
            startActivity(intent);
    }

    /**
     * Built from the field's current text, untrimmed, on each call; GetOTP calls it from its
     * background thread.
     */
    public JSONObject getOTPRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo", moEtMobileNumber.getText().toString());
            jsonObject.put("Year_DbName", "E-Agency1718");

        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
        }
        return jsonObject;
    }

    /**
     * API call to get OTP for registered mobile numner
     */
    public class GetOTP extends AsyncTask<String, Integer, OTPResponse> {

        /**
         * The login result is held only to pass on to OTP on success.
         */
        LoginResponse loLoginResponse;
        ProgressDialog loProgress;

        public GetOTP(LoginResponse loginResponse) {
            loLoginResponse = loginResponse;
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(Login.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected OTPResponse doInBackground(String... params) {

            // The OTP body comes from getOTPRequest rather than the login request; the params
            // given to execute are not used.
            return new ChangePasswordManager().getOTP(Login.this,getOTPRequest().toString());
        }

        @Override
        protected void onPostExecute(OTPResponse response) {
            if (loProgress.isShowing())
                loProgress.dismiss();

            // Code 2 shows the server error and 0 the connection error. With code 1 the success
            // flag chooses between opening OTP and showing the server's message. Any other code
            // shows the message only if it is not empty.
            if (response.getResponseCode() == 2) {

                Common.showErrorDialog(Login.this, getString(R.string.SERVER_ERROR));

            } else if (response.getResponseCode() == 0) {

                Common.showErrorDialog(Login.this, getString(R.string.CONNECTION_ERROR));

            }else if (response.getResponseCode() == 1) {

                if (response.isSuccess()) {

                    Intent intent = new Intent(Login.this,OTP.class);
                    // The action marks the source flow; both responses go as extras, so their
                    // types must be Serializable or Parcelable.
                    intent.setAction("Login");
                    intent.putExtra("loginResponse",loLoginResponse);
                    intent.putExtra("response",response);
                    startActivity(intent);
                } else {

                    Common.showErrorDialog(Login.this, response.getMessage());
                }

            } else {
                if (!TextUtils.isEmpty(response.getMessage())) {

                    Common.showErrorDialog(Login.this, response.getMessage());
                }
            }
        }
    }

    /**
     * API call to login through user name and password
     */
    public class LoginUser extends AsyncTask<String, Integer, LoginResponse> {

        String lsRequest;
        ProgressDialog loProgress;

        public LoginUser(String psRequest) {
            lsRequest = psRequest;
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(Login.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected LoginResponse doInBackground(String... params) {

            return new LoginManager().login(Login.this,lsRequest);
        }

        @Override
        protected void onPostExecute(LoginResponse response) {
            if (loProgress.isShowing())
                loProgress.dismiss();

            // Code 1 with success starts the FCM registration call and then GetOTP, whose spinner
            // replaces this one. Any code other than 0, 1 or 2 only closes the spinner and shows
            // nothing.
            if (response.getResponseCode() == 1) {

                if (response.isSuccess()) {

                    Common.getFCMRegistrationId(Login.this);
                    new GetOTP(response).execute();
                } else {

                    Common.showErrorDialog(Login.this, response.getMessage());
                }

            } else if (response.getResponseCode() == 2) {

                Common.showErrorDialog(Login.this, getString(R.string.SERVER_ERROR));

            } else if (response.getResponseCode() == 0) {

                Common.showErrorDialog(Login.this, getString(R.string.CONNECTION_ERROR));

            }
        }
    }


}
