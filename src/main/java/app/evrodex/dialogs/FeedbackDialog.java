/*
 * Edits and saves the signed-in user's feedback on one purchase order. onCreateView reads the
 * order from the arguments and uses the account type to pick which feedback field is edited.
 * onClick checks the text, builds the JSON request with generateFeedbackRequest and starts
 * SaveFeedback. SaveFeedback shows a spinner the user cannot dismiss and posts the request on a
 * background thread. On success it closes the dialog and has the hosting OrdersFragment reload its
 * list.
 */
package app.evrodex.dialogs;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.business.PurchaseOrderManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.PurchaseOrderResponse;
import app.evrodex.fragments.OrdersFragment;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback on one purchase order, passed as the "OrderDetails" argument. Account type 0 writes the
 * admin feedback, every other account the customer feedback.
 */
public class FeedbackDialog extends DialogFragment implements View.OnClickListener {
    EditText moEtFeedback;
    PurchaseOrderResponse moOrder;
    /**
     * Set once in onCreateView and read again by generateFeedbackRequest, so the field shown and
     * the field sent always match.
     */
    boolean mbIsAdmin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View loView = inflater.inflate(R.layout.dialog_feedback, container, false);
        getDialog().setTitle(getString(R.string.TITLE_FEEDBACK));
        moOrder = (PurchaseOrderResponse) getArguments().getSerializable("OrderDetails");
        mbIsAdmin = AppGlobal.getUserDetails().getAccountTypeId() == 0;

        moEtFeedback = (EditText) loView.findViewById(R.id.etFeedback);
        // Opens on the feedback this user already gave, so saving edits it.
        moEtFeedback.setText(mbIsAdmin ? moOrder.getAdminFeedback() : moOrder.getCustomerFeedback());
        loView.findViewById(R.id.btnSubmitFeedback).setOnClickListener(this);
        loView.findViewById(R.id.btnCancelFeedback).setOnClickListener(this);
        return loView;
    }

    @Override
    public void onClick(View foView) {
        if (foView.getId() == R.id.btnCancelFeedback) {
            dismiss();
        } else if (moEtFeedback.getText().toString().trim().length() <= 0) {
            moEtFeedback.setError(getString(R.string.ERROR_FEEDBACK));
            moEtFeedback.requestFocus();
        } else {
            Common.hideSoftKeyboard((AppCompatActivity) getActivity());
            // The trimmed text is what gets saved, so leading and trailing spaces never reach the
            // server.
            new SaveFeedback(generateFeedbackRequest(moEtFeedback.getText().toString().trim())).execute();
        }
    }

    /**
     * Builds the save request from the order's keys (location, company, year, book code, order
     * number) and the session token. It returns null if any put throws.
     */
    public String generateFeedbackRequest(String fsFeedback) {
        JSONObject loJsonObject = new JSONObject();
        try {
            loJsonObject.put(WebService.RequestConstants.AddFeedback.DB_NAME, "E-Agency1718");
            loJsonObject.put(WebService.RequestConstants.AddFeedback.LOCATION_ID, moOrder.getLocationId());
            loJsonObject.put(WebService.RequestConstants.AddFeedback.COMPANY_ID, moOrder.getCompanyId());
            loJsonObject.put(WebService.RequestConstants.AddFeedback.YEAR_ID, moOrder.getYearId());
            loJsonObject.put(WebService.RequestConstants.AddFeedback.BOOK_CODE, moOrder.getBookCode());
            loJsonObject.put(WebService.RequestConstants.AddFeedback.ORDER_NO, moOrder.getOrderNo());
            // Only the signed-in side's feedback is sent, so the other side's text stays as it is.
            loJsonObject.put(mbIsAdmin ? WebService.RequestConstants.AddFeedback.ADMIN_FEEDBACK
                    : WebService.RequestConstants.AddFeedback.CUSTOMER_FEEDBACK, fsFeedback);
            loJsonObject.put(WebService.RequestConstants.AddFeedback.TOKEN, AppGlobal.getUserDetails().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJsonObject.toString();
    }

    /**
     * Runs the save off the main thread. The request string is fixed in the constructor, so
     * nothing passed to execute is read.
     */
    private class SaveFeedback extends AsyncTask<String, Integer, CommonResponse> {
        ProgressDialog loProgress;
        String lsRequest;

        private SaveFeedback(String fsRequest) {
            lsRequest = fsRequest;
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // The Back key cannot dismiss the spinner, so it stays until onPostExecute closes it.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... params) {
            // commonMethod posts lsRequest to the SAVE_FEEDBACK method and returns a
            // CommonResponse, whose response code onPostExecute branches on.
            return new PurchaseOrderManager().commonMethod(getActivity(), lsRequest, WebService.Methods.SAVE_FEEDBACK);
        }

        @Override
        protected void onPostExecute(CommonResponse foResponse) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            AppCompatActivity loActivity = (AppCompatActivity) getActivity();
            // Code 1 means the server answered, 3 logs out, 2 is a server error and 0 a
            // connection error.
            if (foResponse.getResponseCode() == 1) {
                if (foResponse.isSuccess()) {
                    // loActivity was taken before dismiss, so the toast and the fragment lookup
                    // below do not rely on this dialog still being attached.
                    dismiss();
                    Common.showToast(loActivity, foResponse.getMessage());
                    // The order list that opened this dialog reloads to show the new feedback.
                    Fragment loFragment = loActivity.getSupportFragmentManager().findFragmentById(R.id.content);
                    // The instanceof check means nothing is reloaded when some other screen fills
                    // R.id.content.
                    if (loFragment instanceof OrdersFragment) {
                        ((OrdersFragment) loFragment).new PurchaseOrderList().execute();
                    }
                } else {
                    // The server answered but refused. Its own message is shown, and the dialog
                    // stays open with the text so the user can try again.
                    Common.showErrorDialog(loActivity, foResponse.getMessage());
                }
            } else if (foResponse.getResponseCode() == 3) {
                Common.logoutUser(loActivity);
            } else if (foResponse.getResponseCode() == 2) {
                Common.showErrorDialog(loActivity, getString(R.string.SERVER_ERROR));
            } else if (foResponse.getResponseCode() == 0) {
                Common.showErrorDialog(loActivity, getString(R.string.CONNECTION_ERROR));
            }
        }
    }
}
