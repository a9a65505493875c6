/*
 * Shows the contact details screen. It inflates the layout, binds its views, sets the action bar
 * title and starts a background ContactUs request built from the stored user token. A successful
 * response fills the name, address, phone and email fields and makes the phone and email tappable
 * links; any failure shows an indefinite snackbar whose retry action starts a fresh request.
 * moContactUs holds the latest task, and onDestroyView cancels it and its progress dialog before
 * the views are unbound.
 */
package app.evrodex.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.business.ContactUsManager;
import app.evrodex.entities.ContactUsResponse;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsFragment extends Fragment {
    @BindView(R.id.llMainLayout)
    LinearLayout moLlMainLayout;
    @BindView(R.id.tvNameValue)
    TextView moTvName;
    @BindView(R.id.tvAddressValue)
    TextView moTvAddress;
    @BindView(R.id.tvSupportValue)
    TextView moTvSupport;
    @BindView(R.id.tvEmailValue)
    TextView moTvEmail;

    /**
     * Kept so onStop can dismiss an error snackbar that is still visible; it stays null until the
     * first error.
     */
    Snackbar moSnackbar;

    View moView;

    Unbinder moUnbinder;
    ContactUs moContactUs;

    public ContactUsFragment() {
        setHasOptionsMenu(true);
    }

    public static Fragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        moView = inflater.inflate(R.layout.contact_us, container, false);
        moUnbinder = ButterKnife.bind(this, moView);
        setHasOptionsMenu(true);
        initializeComponents();
        // A new task is created each time because an AsyncTask instance can execute only once; the
        // retry action follows the same rule.
        moContactUs = new ContactUs();
        moContactUs.execute();
        return moView;
    }

    /**
     * Assumes the host is an AppCompatActivity that has a support action bar set.
     */
    private void initializeComponents() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_CONTACT_US));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Relies on the host's menu having at least four items in a fixed order. The first three
        // are hidden on this screen and the fourth is shown.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns the JSON body as a string, or null if building it throws JSONException. It reads the
     * token from the global user details, so those details must be stored before the request runs.
     */
    public String generateContactUsRequest() {
        JSONObject loRequestJson = new JSONObject();
        try {
            loRequestJson.put("Token", AppGlobal.getUserDetails().getToken());
            loRequestJson.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loRequestJson.toString();
    }

    private void setupData(ContactUsResponse poResponseData) {
        moLlMainLayout.setVisibility(View.VISIBLE);
        moTvName.setText(poResponseData.getName());
        moTvAddress.setText(poResponseData.getAddress());
        moTvSupport.setText(poResponseData.getPhoneNumber());
        moTvEmail.setText(poResponseData.getEmail());

        // Linkify scans text that has already been set, so it must follow setText.
        // LinkMovementMethod is what makes the found links respond to taps.
        Linkify.addLinks(moTvSupport, Linkify.PHONE_NUMBERS);
        moTvSupport.setLinksClickable(true);
        moTvSupport.setMovementMethod(LinkMovementMethod.getInstance());

        Linkify.addLinks(moTvEmail, Linkify.EMAIL_ADDRESSES);
        moTvEmail.setLinksClickable(true);
        moTvEmail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.ivLogo})
    public void onClick(View v) {
        if (v.getId() == R.id.ivLogo) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example")));
        }
    }

    public void showErrorSnackbar(String poMessage) {
        // Anchored to the activity's content view rather than this fragment's layout.
        // LENGTH_INDEFINITE keeps it on screen until the retry action is used or onStop dismisses
        // it.
        moSnackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), poMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.ALERT_RETRY), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moContactUs = new ContactUs();
                        moContactUs.execute();
                    }
                });
        moSnackbar.setActionTextColor(Color.RED);
        // The message view is found by the design library's snackbar_text id so its text can be
        // set to white.
        TextView loSnackbarText = (TextView) moSnackbar.getView().
                findViewById(R.id.snackbar_text);
        loSnackbarText.setTextColor(Color.WHITE);
        moSnackbar.show();
    }

    public class ContactUs extends AsyncTask<String, Integer, ContactUsResponse> {
        /**
         * Created in onPreExecute and dismissed either here or by onDestroyView.
         */
        ProgressDialog loProgress;

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the spinner while the request runs.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected ContactUsResponse doInBackground(String... args) {
            // Runs off the UI thread. The manager receives the activity and the request string,
            // which is null if the JSON could not be built.
            return new ContactUsManager().contactUs(getActivity(), generateContactUsRequest());
        }

        @Override
        protected void onPostExecute(ContactUsResponse result) {
            if (loProgress.isShowing())
                loProgress.dismiss();
            // 1: valid response, 2: invalid response, 0: connection failure
            if (result.getResponseCode() == 1) {
                // A valid response can still report failure, in which case the same server error
                // as code 2 is shown.
                if (result.isSuccess()) {
                    setupData(result);
                } else {
                    showErrorSnackbar(getString(R.string.SERVER_ERROR));
                }
            } else if (result.getResponseCode() == 2) {
                showErrorSnackbar(getString(R.string.SERVER_ERROR));
            } else if (result.getResponseCode() == 0) {
                // Any other response code only closes the spinner and shows neither data nor a
                // snackbar.
                showErrorSnackbar(getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    @Override
    public void onStop() {
        // Dismissed so the indefinite snackbar does not stay on the activity after this fragment
        // stops.
        if (moSnackbar != null)
            moSnackbar.dismiss();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A request still running when the view goes (screen left or turned) is dropped with its
        // spinner, so nothing touches the old view or activity; a turned screen asks again.
        moContactUs.cancel(true);
        // Reaches into the task's dialog directly. The dialog exists once the task has started,
        // because onPreExecute runs on the calling thread inside execute.
        moContactUs.loProgress.dismiss();
        super.onDestroyView();
        // unbind throws if called twice, so this must be the only unbind for the binding made in
        // onCreateView.
        moUnbinder.unbind();
    }
}
