/*
 * Asks for a mobile number, checks it on the device and, if it passes, requests a one-time
 * password for it in the background, then opens the OTP screen. A submit click runs
 * validateAndReturnJsonRequest, which marks errors on the input layout and returns a JSON body or
 * null; a non-null body is handed as a string to GetOTP. GetOTP shows a blocking spinner, calls
 * ChangePasswordManager off the main thread, and maps the response code either to an error dialog
 * or, on success, to starting OTP with the request and response attached.
 */
package app.evrodex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.evrodex.business.ChangePasswordManager;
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

public class ForgotPassword extends AppCompatActivity {
    @BindView(R.id.etMobileNumber)
    TextInputEditText moEtMobileNumber;
    @BindView(R.id.ilMobileNumber)
    TextInputLayout moIlMobileNumber;
    @BindView(R.id.btnSubmit)
    Button moBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        ButterKnife.bind(this);
        moEtMobileNumber.setOnEditorActionListener(new DoneOnEditorActionListener(moBtnSubmit));

    }

    /**
     * Returns null when validation fails, which onClick takes as the signal to send nothing.
     */
    public JSONObject validateAndReturnJsonRequest() {
        boolean lbValidate = true;

        // The length test counts the raw text before trimming: an empty field shows
        // ERROR_MOBILE_NUMBER, nine digits show ERROR_VALID_MOBILE_NUMBER, and exactly ten
        // characters hide any earlier error.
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
                loJsonRequest.put("MobileNo", moEtMobileNumber.getText().toString().trim());
                loJsonRequest.put("Year_DbName", "E-Agency1718");

            } catch (JSONException e) {
                // On a JSON failure the partly filled object is still returned, not null.
                e.printStackTrace();
                Log.logException(e);
            }
        }
        return loJsonRequest;
    }

    /**
     * Any edit hides the error, so an old message does not stay on screen while the number is
     * corrected.
     */
    @OnTextChanged(R.id.etMobileNumber)
    public void onMobileNumberTextChange(CharSequence s, int start, int before, int count) {
        moIlMobileNumber.setErrorEnabled(false);
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {

            JSONObject loJsonRequest = validateAndReturnJsonRequest();
            if (loJsonRequest != null) {
                try {
                    // Hiding the keyboard is best effort; a failure is logged and the request
                    // still goes out.
                    Common.hideSoftKeyboard(this);
                } catch (Exception ex) {
                    Log.logException(ex);
                }
                // The body travels through the constructor; execute gets no params, so
                // doInBackground's varargs are empty.
                new GetOTP(loJsonRequest.toString()).execute();
            }
        }
    }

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
     * API call to get OTP for the entered mobile number
     */
    public class GetOTP extends AsyncTask<String, Integer, OTPResponse> {

        String lsRequest;
        ProgressDialog loProgress;

        public GetOTP(String psRequest) {
            lsRequest = psRequest;
        }

        @Override
        protected void onPreExecute() {
            // The spinner cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            loProgress = new ProgressDialog(ForgotPassword.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected OTPResponse doInBackground(String... params) {

            // The body sent is the validated, trimmed request that is also passed on to the OTP
            // screen.
            return new ChangePasswordManager().getOTP(ForgotPassword.this,lsRequest);
        }

        @Override
        protected void onPostExecute(OTPResponse response) {
            if (loProgress.isShowing())
                loProgress.dismiss();

            // Code 2 shows the server error and 0 the connection error. With code 1 the success
            // flag decides between opening OTP and showing the server's message. Any other code
            // shows the message only when it is not empty.
            if (response.getResponseCode() == 2) {

                Common.showErrorDialog(ForgotPassword.this, getString(R.string.SERVER_ERROR));

            } else if (response.getResponseCode() == 0) {

                Common.showErrorDialog(ForgotPassword.this, getString(R.string.CONNECTION_ERROR));

            }else if (response.getResponseCode() == 1) {

                if (response.isSuccess()) {

                    Intent intent = new Intent(ForgotPassword.this,OTP.class);
                    intent.setAction("ForgotPassword");
                    intent.putExtra("request",lsRequest);
                    // Putting the response object as an extra requires OTPResponse to be
                    // Serializable or Parcelable.
                    intent.putExtra("response",response);
                    startActivity(intent);
                } else {

                    Common.showErrorDialog(ForgotPassword.this, response.getMessage());
                }

            } else {
                if (!TextUtils.isEmpty(response.getMessage())) {

                    Common.showErrorDialog(ForgotPassword.this, response.getMessage());
                }
            }
        }
    }
}
