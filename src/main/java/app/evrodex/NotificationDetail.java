/*
 * Shows one notification handed over in the launching intent's extras and, when it is still
 * unread, marks it read on the server. onCreate builds the toolbar and then initializeComponents
 * fills the bound views. A "Purchase Order" notification reveals a button that opens Order with
 * the notification's unique id, and a "User Location" notification gets tappable web links. The
 * NotificationRead background task sends the request built by generateReadNotificationRequest, and
 * a successful reply sets RESULT_OK so the calling screen can refresh. startActivity is overridden
 * so view intents, such as tapped links, are tried in the maps app first.
 */
package app.evrodex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.evrodex.business.NotificationManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.NotificationResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetail extends ParentActivity {

    /**
     * These view fields are assigned by NotificationDetail_ViewBinding from the
     * notification_detail layout and set back to null on unbind.
     */
    @BindView(R.id.tvNotificationType)
    TextView moTvNotificationType;
    @BindView(R.id.tvDateTime)
    TextView moTvDateTime;
    @BindView(R.id.tvMessage)
    TextView moTvMessage;
    @BindView(R.id.btnDetail)
    Button moBtnDetail;

    /**
     * Set in initializeComponents and read by OnButtonClick, so the detail button only carries a
     * value after initializeComponents has run.
     */
    String msUniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_detail);

        setupToolbar(getString(R.string.TITLE_NOTIFICATIONS), false);
        setSupportActionBar(moToolBar);

        // Runs after setContentView so that the notification_detail views exist when they are
        // filled.
        initializeComponents();
    }

    private void initializeComponents() {

        // The notification object stored under the extra key "Notification" by the screen that
        // opened this one.
        NotificationResponse loResponse = (NotificationResponse) getIntent().getExtras().get("Notification");

        moTvNotificationType.setText(loResponse.getTitle());

        // The match ignores case, so "purchase order" also reveals the button; for any other title
        // the button keeps its layout visibility.
        if (loResponse.getTitle().equalsIgnoreCase("Purchase Order")) {
            moBtnDetail.setVisibility(View.VISIBLE);
        }

        // Strips the wrapper from a value such as "/Date(1500000000000)/", leaving
        // "1500000000000", which is then parsed as a long for display formatting.
        String lsDateTime = loResponse.getDateTime().replace("/Date(", "").replace(")/", "");
        moTvDateTime.setText(Common.getDisplayDateTimeFormat(Long.parseLong(lsDateTime)));

        moTvMessage.setText(loResponse.getDescription());

        // For location notifications the title becomes the title plus the display name, as in
        // "User Location - name". Web URLs in the description become links whose taps go through
        // the startActivity override below.
        if (loResponse.getTitle().equalsIgnoreCase("User Location")) {

            moTvNotificationType.setText(loResponse.getTitle() + " - " + loResponse.getDisplayName());
            Linkify.addLinks(moTvMessage, Linkify.WEB_URLS);

            moTvMessage.setLinkTextColor(Color.BLUE);
            moTvMessage.setLinksClickable(true);
        }

        msUniqueId = loResponse.getUniqueId();

        // Only unread notifications trigger the network call, and its outcome reaches the caller
        // through setResult.
        if (!loResponse.isRead()) {

            new NotificationRead(loResponse.getId()).execute();

        }
    }

    /**
     * Builds the JSON body for the read call from the notification id, the session token held in
     * AppGlobal and a fixed Year_DbName value. If a JSONException is thrown, it returns null.
     */
    public String generateReadNotificationRequest(int aiId) {

        String lsResult = null;
        JSONObject loObject = new JSONObject();

        try {
            loObject.put("ID", aiId);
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
     * Every launch from this activity passes through here, including link taps and OnButtonClick's
     * start of Order. Only ACTION_VIEW intents are redirected; the Order intent goes straight
     * through.
     */
    @Override
    public void startActivity(Intent intent) {

        // check if view intent
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            try {
                // try to open in Google Maps app
                Intent loIntent = new Intent(intent.getAction());
               // The copy carries only the action and the data URI, so extras and flags of the
               // original intent aren't passed to the maps app.
               loIntent.setData(intent.getData());
                loIntent.setPackage("com.google.android.apps.maps");
                super.startActivity(loIntent);

            } catch (ActivityNotFoundException loException) {
                // fall back to the original intent
                super.startActivity(intent);
            }
        } else {
            // handle all other intents
            super.startActivity(intent);
        }
    }

    /**
     * Wired by the view binding through a debouncing click listener. It starts Order with
     * "UniqueId", which Order reads to load OrdersFragment.
     */
    @OnClick(R.id.btnDetail)
    public void OnButtonClick(View aoView) {

        Intent loIntent = new Intent(this, Order.class);
        loIntent.putExtra("UniqueId", msUniqueId);
        startActivity(loIntent);
    }


    /**
     * An inner class so it can call the activity's request builder and setResult. The request is
     * built on the UI thread in the constructor, before execute runs.
     */
    public class NotificationRead extends AsyncTask<String, Integer, CommonResponse> {

        String lsRequest;
        int liId;

        public NotificationRead(int aiId) {

            lsRequest = generateReadNotificationRequest(aiId);
        }

        @Override
        protected CommonResponse doInBackground(String... voids) {

            NotificationManager loNotificationManager = new NotificationManager();
            return loNotificationManager.readNotification(NotificationDetail.this, lsRequest);
        }

        @Override
        protected void onPostExecute(CommonResponse aoResponse) {

            // Handled response codes: 1 means the call completed and isSuccess decides the
            // outcome, 3 logs the user out, 2 shows a server error and 0 a connection error. Any
            // other code does nothing.
            if (aoResponse.getResponseCode() == 1) {
                if (aoResponse.isSuccess()) {
                    // Notifications reloads its list in onActivityResult when it receives
                    // RESULT_OK for request code 0.
                    setResult(Activity.RESULT_OK);
                } else {
                    Common.showErrorDialog(NotificationDetail.this, getString(R.string.SERVER_ERROR));
                }
            } else if (aoResponse.getResponseCode() == 3) {
                Common.logoutUser(NotificationDetail.this);
            } else if (aoResponse.getResponseCode() == 2) {
                Common.showErrorDialog(NotificationDetail.this, getString(R.string.SERVER_ERROR));
            } else if (aoResponse.getResponseCode() == 0) {
                Common.showErrorDialog(NotificationDetail.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }
}
