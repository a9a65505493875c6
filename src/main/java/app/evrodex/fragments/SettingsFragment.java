/*
 * Shows one checkbox for push notifications, loaded from shared preferences, and saves it with a
 * button. Saving first stores the choice. When the box is checked, it fetches the current Firebase
 * instance-id token, stores it and uploads it; when unchecked, it uploads an empty token to clear
 * the server's copy. UpdateToken does the upload through FcmListenerService.updateToken on a
 * background thread behind a spinner, then reports the result.
 */
package app.evrodex.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.evrodex.R;
import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.services.FcmListenerService;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Push-notification setting. Saving stores the choice and sends this device's token to the server,
 * or clears it there when notifications are switched off.
 */
public class SettingsFragment extends Fragment {
    @BindView(R.id.cbPushNotification)
    CheckBox moCbPushNotification;

    View moView;
    Unbinder moUnbinder;
    SharedPreferenceManager moSharedPreferenceManager;

    /**
     * Opts in to the options menu so onCreateOptionsMenu can hide the host's items.
     */
    public SettingsFragment() {
        setHasOptionsMenu(true);
    }

    public static Fragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moView = inflater.inflate(R.layout.settings, container, false);
        // ButterKnife binds the checkbox and the save click. The returned Unbinder is released in
        // onDestroyView.
        moUnbinder = ButterKnife.bind(this, moView);
        setHasOptionsMenu(true);
        // Must come after bind, because it reads the bound checkbox.
        initializeComponents();
        return moView;
    }

    private void initializeComponents() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_SETTINGS));
        // Kept for onClick, which writes the choice and the token through it.
        moSharedPreferenceManager = new SharedPreferenceManager(getActivity());
        moCbPushNotification.setChecked(moSharedPreferenceManager.isPushNotificationEnabled());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Same host menu as the other drawer screens: only the fourth item stays visible.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.btnSaveSettings)
    public void onClick(View foView) {
        // Stored before any upload because FcmListenerService.updateToken reads this flag. It
        // sends the real token only while the flag is on, and an empty one otherwise.
        moSharedPreferenceManager.setPushNotificationEnabled(moCbPushNotification.isChecked());
        if (moCbPushNotification.isChecked()) {
            // The token comes from the instance id, as at sign-in, so it is sent even if it was
            // never stored.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(getActivity(), new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult foInstanceIdResult) {
                    // Also kept locally as the latest token.
                    moSharedPreferenceManager.setFCMToken(foInstanceIdResult.getToken());
                    new UpdateToken(foInstanceIdResult.getToken()).execute();
                }
            });
        } else {
            // An empty token clears this device's token on the server. On success, updateToken
            // also marks the token as not uploaded.
            new UpdateToken("").execute();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings after the view is destroyed.
        moUnbinder.unbind();
    }

    /**
     * Uploads lsToken behind a spinner the user cannot dismiss. Nothing passed to execute is read.
     */
    public class UpdateToken extends AsyncTask<String, Integer, CommonResponse> {
        ProgressDialog loProgress;
        String lsToken;

        public UpdateToken(String fsToken) {
            lsToken = fsToken;
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... params) {
            return FcmListenerService.updateToken(getActivity(), lsToken);
        }

        @Override
        protected void onPostExecute(CommonResponse foResponse) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 means the server answered, 3 logs out, 2 is a server error and 0 a
            // connection error.
            if (foResponse.getResponseCode() == 1) {
                if (foResponse.isSuccess()) {
                    // On success a fixed saved-settings message is shown rather than the server's
                    // message.
                    Common.showToast(getActivity(), getString(R.string.MSG_SETTINGS_SAVED));
                } else {
                    Common.showErrorDialog(getActivity(), foResponse.getMessage());
                }
            } else if (foResponse.getResponseCode() == 3) {
                Common.logoutUser(getActivity());
            } else if (foResponse.getResponseCode() == 2) {
                Common.showErrorDialog(getActivity(), getString(R.string.SERVER_ERROR));
            } else if (foResponse.getResponseCode() == 0) {
                Common.showErrorDialog(getActivity(), getString(R.string.CONNECTION_ERROR));
            }
        }
    }
}
