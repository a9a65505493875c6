/*
 * Loads the list of report types from the server and shows it in a RecyclerView. onCreateView
 * binds the view, sets the action bar title and starts a ReportType task. The task builds its JSON
 * request when it is constructed, shows a blocking spinner and calls ReportsManager off the main
 * thread. Back on the main thread it fills the list, logs the user out, or raises a Snackbar. The
 * task and the Snackbar are kept in fields so that onDestroyView can cancel the task and close its
 * spinner, and onStop can close a Snackbar that never hides itself.
 */
package app.evrodex.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.evrodex.AppGlobal;
import app.evrodex.R;
import app.evrodex.adapter.ReportTypeAdapter;
import app.evrodex.business.ReportsManager;
import app.evrodex.entities.ReportTypeListResponse;
import app.evrodex.entities.ReportTypeResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTypeFragment extends Fragment {
    View moView;
    Snackbar moSnackbar;
    Unbinder moUnbinder;
    ReportType moReportType;

    @BindView(R.id.rvUser)
    RecyclerView moRvReportType;

    public ReportTypeFragment() {
        setHasOptionsMenu(true);
    }

    public static Fragment newInstance() {
        return new ReportTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moView = inflater.inflate(R.layout.user_list, container, false);
        // Binding must come before the task starts, because setupData writes to moRvReportType,
        // which ButterKnife fills here.
        moUnbinder = ButterKnife.bind(this, moView);
        setHasOptionsMenu(true);
        initializeComponents();
        moReportType = new ReportType();
        // execute runs onPreExecute at once on this thread, so loProgress already exists by the
        // time onDestroyView dismisses it.
        moReportType.execute();
        return moView;
    }

    private void initializeComponents() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_REPORTS));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the first three items of the activity's menu and shows the fourth, so that menu
        // must hold at least four items or getItem throws.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public class ReportType extends AsyncTask<String, Integer, ReportTypeListResponse> {
        /**
         * Built as a field initialiser when onCreateView constructs the task, so the token is read
         * then and not in the background; it is null if building the request failed.
         */
        String lsRequest = generateReportTypeRequest();

        ProgressDialog loProgress;

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected ReportTypeListResponse doInBackground(String... strings) {
            return new ReportsManager().getReportType(getActivity(), lsRequest);
        }

        @Override
        protected void onPostExecute(ReportTypeListResponse poResponse) {
            // The spinner is closed before any branching, so every response code leaves it hidden,
            // including codes outside 0 to 3 that match no branch.
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Response codes: 1 = reply received, 3 = log out, 2 = server error, 0 = connection error
            if (poResponse.getResponseCode() == 1) {
                // Code 1 only means a reply arrived; the list is shown only if the reply also
                // reports success and carries a list, otherwise it is treated as a server error.
                if (poResponse.isSuccess() && poResponse.getReportTypeList() != null) {
                    setupData(poResponse.getReportTypeList());
                } else {
                    showErrorSnackbar(getString(R.string.SERVER_ERROR));
                }
            } else if (poResponse.getResponseCode() == 3) {
                Common.logoutUser(getActivity());
            } else if (poResponse.getResponseCode() == 2) {
                showErrorSnackbar(getString(R.string.SERVER_ERROR));
            } else if (poResponse.getResponseCode() == 0) {
                showErrorSnackbar(getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    public String generateReportTypeRequest() {
        // Produces a two-key JSON string holding the session token and a fixed database name; on
        // JSONException it logs the error and returns null, which becomes the task's request.
        JSONObject loJsonObject = new JSONObject();
        try {
            loJsonObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJsonObject.toString();
    }

    public void setupData(ArrayList<ReportTypeResponse> poReportType) {
        // Each call sets a fresh layout manager and adapter and also adds one more divider
        // decoration, so it runs once per task result.
        LinearLayoutManager loLinearLayoutManager = new LinearLayoutManager(getActivity());
        loLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moRvReportType.setLayoutManager(loLinearLayoutManager);
        moRvReportType.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        ReportTypeAdapter loReportAdapter = new ReportTypeAdapter(
                getActivity(),
                poReportType);
        moRvReportType.setAdapter(loReportAdapter);
    }

    public void showErrorSnackbar(String psError) {
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed, which is why it is stored in
        // moSnackbar for onStop.
        moSnackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), psError, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.ALERT_RETRY), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        moSnackbar.setActionTextColor(Color.RED);
        View sbView = moSnackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        moSnackbar.show();
    }

    @Override
    public void onStop() {
        if (moSnackbar != null) {
            moSnackbar.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A request still running when the view goes (screen left or turned) is dropped with its
        // spinner, so nothing touches the old view or activity; a turned screen asks again.
        moReportType.cancel(true);
        moReportType.loProgress.dismiss();
        super.onDestroyView();
        // Unbind runs last and nulls moRvReportType; a second unbind would throw, as the binding
        // class shows.
        moUnbinder.unbind();
    }
}
