/*
 * Lists the user's notifications in a RecyclerView and reloads them when a detail screen reports a
 * change. onCreate starts NotificationList, which builds its request on the UI thread and fetches
 * in the background behind a spinner the user can't cancel. In onPostExecute it either builds the
 * list through setupData on the first load or refills the existing list in place. The scroll state
 * is saved to moRecyclerViewState on every scroll and restored after a refill, so a reload keeps
 * the position. onActivityResult starts the reload when it receives RESULT_OK for request code 0.
 */
package app.evrodex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.evrodex.adapter.NotificationAdapter;
import app.evrodex.business.NotificationManager;
import app.evrodex.entities.NotificationListResponse;
import app.evrodex.entities.NotificationResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Notifications extends ParentActivity {

    @BindView(R.id.rvNotifications)
    RecyclerView moRvNotifications;
    @BindView(R.id.rlNoResult)
    RelativeLayout moRlNoResult;

    /**
     * Null until the first successful load, and that null check decides between setupData and an
     * in-place refill. The adapter is given this same list object, so clearing and refilling it
     * changes what the adapter shows.
     */
    ArrayList<NotificationResponse> moNotificationList;

    /**
     * Holds the layout manager's last saved state. It stays null if the user never scrolled.
     */
    Parcelable moRecyclerViewState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_detail);

        setupToolbar(getString(R.string.TITLE_NOTIFICATIONS), false);
        setSupportActionBar(moToolBar);

        new NotificationList().execute();
    }


    public class NotificationList extends AsyncTask<String, Integer, NotificationListResponse> {

        ProgressDialog loProgress;
        String lsRequest;

        public NotificationList() {
            lsRequest = generateNotificationRequest();
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(Notifications.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected NotificationListResponse doInBackground(String... strings) {

            NotificationManager loNotificationManager = new NotificationManager();
            return loNotificationManager.getNotification(Notifications.this, lsRequest);
        }

        @Override
        protected void onPostExecute(NotificationListResponse aoResponse) {

            // The spinner is dismissed before any outcome is handled, so error dialogs don't
            // appear under it.
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }

            if (aoResponse.getResponseCode() == 1) {

                if (aoResponse.isSuccess()) {
                    moRvNotifications.setVisibility(View.VISIBLE);
                    moRlNoResult.setVisibility(View.GONE);
                    // First load: the list is built only when the server returned one; otherwise
                    // the empty-result layout replaces the RecyclerView.
                    if (moNotificationList == null) {
                        if (aoResponse.getNotificationList() != null) {
                            moNotificationList = aoResponse.getNotificationList();
                            setupData(moNotificationList);
                        } else {
                            moRvNotifications.setVisibility(View.GONE);
                            moRlNoResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Reuses the adapter's own ArrayList instead of creating a new adapter,
                        // then notifies it and restores the saved scroll state.
                        moNotificationList.clear();
                        moNotificationList.addAll(aoResponse.getNotificationList());
                        moRvNotifications.getAdapter().notifyDataSetChanged();
                        moRvNotifications.getLayoutManager().onRestoreInstanceState(moRecyclerViewState);
                    }
                } else {
                    // A failed call shows the server's own message through the exit dialog helper.
                    Common.showErrorDialogExit(Notifications.this, aoResponse.getMessage());
                }

            } else if (aoResponse.getResponseCode() == 3) {
                Common.logoutUser(Notifications.this);
            } else if (aoResponse.getResponseCode() == 2) {
                Common.showErrorDialogExit(Notifications.this, getString(R.string.SERVER_ERROR));
            } else if (aoResponse.getResponseCode() == 0) {
                Common.showErrorDialogExit(Notifications.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Builds the JSON body for the list call from the ledger group id, sent as "Ledger_ID", plus
     * the user id, token and the same fixed Year_DbName value. If a JSONException is thrown, it
     * returns null.
     */
    public String generateNotificationRequest() {

        String lsResult = null;
        JSONObject loObject = new JSONObject();

        try {

            loObject.put("Ledger_ID", AppGlobal.getUserDetails().getLedgerGroupId());
            loObject.put("UserId", AppGlobal.getUserDetails().getUserId());
            loObject.put("Token", AppGlobal.getUserDetails().getToken());
            loObject.put("Year_DbName", "E-Agency1718");
            lsResult = loObject.toString();
        } catch (JSONException loException) {
            loException.printStackTrace();
            Log.logException(loException);
        }
        return lsResult;
    }

    /**
     * Reached only from the first successful load, because moNotificationList is non-null from
     * then on. The divider decoration and scroll listener are therefore added once.
     */
    public void setupData(ArrayList<NotificationResponse> vaNotificationList) {

        LinearLayoutManager loLayoutManager = new LinearLayoutManager(this);
        loLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moRvNotifications.setLayoutManager(loLayoutManager);
        moRvNotifications.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        NotificationAdapter loNotificationAdapter = new NotificationAdapter(this, vaNotificationList);
        moRvNotifications.setAdapter(loNotificationAdapter);
        moRvNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Saves the layout state on every scroll callback so a later refill can restore
                // the current position.
                moRecyclerViewState = moRvNotifications.getLayoutManager().onSaveInstanceState();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 0 together with RESULT_OK triggers a reload. NotificationDetail sets
        // that result after a successful read call.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            new NotificationList().execute();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
