/*
 * Shows a three-field password change form, checks it on the main thread and sends the change to
 * the server on a background task. A tap on the update button builds a JSON body from the fields
 * and the stored user id and token. It then starts a ChangePassword task, which shows a blocking
 * spinner, calls ChangePasswordManager and reacts to the response code with a dialog, a retry
 * snackbar or a logout. The task and the snackbar are kept in fields so that onStop and
 * onDestroyView can dismiss or cancel them when the view goes away.
 */
package app.evrodex.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.business.ChangePasswordManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.util.Common;
import app.evrodex.util.DoneOnEditorActionListener;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment {

    @BindView(R.id.btnUpdatePassword)
    Button moBtnUpdatePassword;
    /**
     * Bound in the order old, new, confirm, and the fragment addresses each field only by index 0,
     * 1 or 2, so this order and the order in the binding class must stay aligned.
     */
    @BindViews({R.id.ilOldPassword, R.id.ilNewPassword, R.id.ilConfirmPassword})
    List<TextInputLayout> moInputLayouts;
    @BindViews({R.id.etOldPassword, R.id.etNewPassword, R.id.etConfirmPassword})
    List<TextInputEditText> moEditTexts;

    View moView;
    Unbinder moUnbinder;
    ChangePassword moChangePassword;
    Snackbar moSnackbar;

    /**
     * Asking for the options menu here makes the host call onCreateOptionsMenu for this fragment.
     */
    public ChangePasswordFragment() {
        setHasOptionsMenu(true);
    }

    public static Fragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater loInflater, ViewGroup loContainer,
                             Bundle loSavedInstanceState) {
        moView = loInflater.inflate(R.layout.change_password, loContainer, false);
        moUnbinder = ButterKnife.bind(this, moView);
        setHasOptionsMenu(true);
        initializeComponents();

        return moView;
    }

    /**
     * The host activity must be an AppCompatActivity with a support action bar, or the cast or the
     * setTitle call fails.
     */
    private void initializeComponents(){
        /* Setting the appropriate title in the action bar. */
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_CHANGE_PASSWORD));
        /* Setting the on editor action listener on confirm password edittext. */
        moEditTexts.get(2).setOnEditorActionListener(new DoneOnEditorActionListener(moBtnUpdatePassword));
    }

    @OnClick (R.id.btnUpdatePassword)
    public void onUpdatePasswordClick(View loView){
        // A null body means a field failed validation; its errors are already shown and no request
        // is sent.
        JSONObject loJBody = validateAndReturnJsonRequest();
        if(loJBody != null){
            Common.hideSoftKeyboard((AppCompatActivity)getActivity());
            // A new task is made for each tap because an AsyncTask instance can run only once; the
            // field keeps the latest one so that onDestroyView can cancel it.
            moChangePassword = new ChangePassword(loJBody.toString());
            moChangePassword.execute();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the first three items of the menu the activity inflated and shows the fourth, so
        // that menu must hold at least four items.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Checks the fields from the bottom up, confirm then new then old, so the last requestFocus
     * call wins and focus lands on the topmost failing field. For example, with old and confirm
     * both empty, both show errors and focus ends on the old-password field. Every field is
     * checked even after a failure, so all errors appear at once.
     */
    public JSONObject validateAndReturnJsonRequest(){
        boolean lbRet = true;

        // Validate confirm password
        if(moEditTexts.get(2).length() <= 0){
            moInputLayouts.get(2).setError(getString(R.string.ERROR_CONFIRM_PASSWORD));
            moEditTexts.get(2).requestFocus();
            lbRet = false;
        } else if(moEditTexts.get(1).length() > 0){
            if(!moEditTexts.get(1).getText().toString().equals(moEditTexts.get(2).getText().toString())){
                moInputLayouts.get(2).setError(getString(R.string.ERROR_NO_PASSWORD_MATCH));
                moEditTexts.get(2).requestFocus();
                lbRet = false;
            } else
                moInputLayouts.get(2).setErrorEnabled(false);
        } else
            moInputLayouts.get(2).setErrorEnabled(false);

        if(moEditTexts.get(1).length() <= 0){
            moInputLayouts.get(1).setError(getString(R.string.ERROR_NEW_PASSWORD));
            moEditTexts.get(1).requestFocus();
            lbRet = false;
        } else
            moInputLayouts.get(1).setErrorEnabled(false);

        if(moEditTexts.get(0).length() <= 0){
            moInputLayouts.get(0).setError(getString(R.string.ERROR_OLD_PASSWORD));
            moEditTexts.get(0).requestFocus();
            lbRet = false;
        } else
            moInputLayouts.get(0).setErrorEnabled(false);

        if(lbRet){
            JSONObject loRequestObject = new JSONObject();
            try {
                // The user id and token come from the logged-in user held in AppGlobal, not from
                // the form.
                loRequestObject.put("UserId", AppGlobal.getUserDetails().getUserId());
                loRequestObject.put("Token", AppGlobal.getUserDetails().getToken());
                loRequestObject.put("OldPassword", moEditTexts.get(0).getText().toString());
                loRequestObject.put("NewPassword", moEditTexts.get(1).getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.logException(e);
            }
            return loRequestObject;
        } else
            return null;
    }

    /**
     * The indefinite snackbar stays until it is dismissed. Its Retry action reruns the whole click
     * path, so the current field values are checked again and a new task starts.
     */
    public void showErrorSnackbar(String lsErrorMessage) {
        moSnackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), lsErrorMessage,
                        Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.ALERT_RETRY),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onUpdatePasswordClick(view);
                            }
                        });
        moSnackbar.setActionTextColor(Color.RED);
        View loSnackbarView = moSnackbar.getView();
        TextView textView = (TextView) loSnackbarView
                .findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        moSnackbar.show();
    }

    @Override
    public void onStop() {
        // The snackbar never times out, so it is dismissed here or it would stay after the
        // fragment stops.
        if (moSnackbar != null)
            moSnackbar.dismiss();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A request still running when the view goes (screen left or turned) is dropped with its
        // spinner, so nothing touches the old view or activity.
        if (moChangePassword != null) {
            moChangePassword.cancel(true);
            moChangePassword.moProgress.dismiss();
        }
        super.onDestroyView();
        // Unbinding clears the bound view fields so the fragment no longer holds the old layout.
        moUnbinder.unbind();
    }

    /**
     * As an inner class it reads the fragment's activity and fields directly, and its
     * non-cancelable spinner blocks input while the request runs off the main thread.
     */
    public class ChangePassword extends AsyncTask<String, Integer, CommonResponse> {

        ProgressDialog moProgress;
        String moRequest;

        public ChangePassword(String lsRequest){
            this.moRequest = lsRequest;
        }

        @Override
        protected void onPreExecute() {
            moProgress = new ProgressDialog(getActivity());
            moProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            moProgress.setMessage("Please wait...");
            moProgress.setCancelable(false);
            moProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... params) {
            // Runs on a background thread and sends the string given to the constructor; the
            // params passed to execute are ignored.
            return new ChangePasswordManager().changePassword(getActivity(), WebService.Methods.CHANGE_PASSWORD, moRequest);
        }

        @Override
        protected void onPostExecute(CommonResponse result) {
            if (moProgress.isShowing())
                moProgress.dismiss();
            // Code 1 means the server answered, and isSuccess then chooses between the success
            // dialog and a retry snackbar with the server's message. Code 3 logs the user out,
            // while 2 and 0 show fixed server and connection error texts. Any other code only
            // closes the spinner.
            if (result.getResponseCode() == 1) {
                if(result.isSuccess()){
                    AlertDialog.Builder loAlertBuilder = new AlertDialog.Builder(getActivity());
                    // The dialog can't be cancelled, so OK is the only way out; it clears all
                    // three fields and then logs the user out.
                    loAlertBuilder.setMessage(result.getMessage()).setCancelable(false).setPositiveButton(getActivity().getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface loDialog, int liWhich){
                            moEditTexts.get(0).setText("");
                            moEditTexts.get(1).setText("");
                            moEditTexts.get(2).setText("");
                            Common.logoutUser(getActivity());
                        }
                    }).show();
                } else
                    showErrorSnackbar(result.getMessage());
            } else if(result.getResponseCode() == 3){
                Common.logoutUser(getActivity());
            } else if(result.getResponseCode() == 2){
                showErrorSnackbar(getString(R.string.SERVER_ERROR));
            } else if(result.getResponseCode() == 0){
                showErrorSnackbar(getString(R.string.CONNECTION_ERROR));
            }
        }
    }
}
