/*
 * Drives the toolbar bell's notification flow with Robolectric against the stub server: the bell
 * opens Notifications, a row opens NotificationDetail, and that screen's button opens the Order
 * screen for the order it names. openFromBell is the shared entry point and returns once the list
 * has loaded. row lays out a RecyclerView so its children exist, icon reports which drawable
 * resource a row's icon came from, and unreadIn counts unread entries in the screen's own list.
 * The first test follows one unread notification down to its order; the second shows that opening
 * an already read one returns no result.
 */
package app.evrodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.evrodex.adapter.PurchaseOrderAdapter;
import app.evrodex.entities.NotificationResponse;
import app.evrodex.util.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the toolbar bell's notification list, its detail (marks it read) and the order it names. */
public class NotificationTest extends AppTestBase {

    /** Row i of a list, laid out as on a phone screen. */
    private static View row(Activity aoActivity, int aiListId, int aiRow) {
        // Robolectric only creates a RecyclerView's children during measure and layout, so without
        // these calls getChildAt would find nothing. The 480 by 2000 area is tall enough for the
        // seeded rows to fit from the top. That is why child index aiRow matches list position
        // aiRow here.
        RecyclerView loList = aoActivity.findViewById(aiListId);
        loList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        loList.layout(0, 0, 480, 2000);
        return loList.getChildAt(aiRow);
    }

    private static int icon(View aoRow) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so callers can
        // compare the result with R.drawable constants.
        return shadowOf(((ImageView) aoRow.findViewById(R.id.ivNotificationIcon)).getDrawable()).getCreatedFromResId();
    }

    private static int unreadIn(Notifications aoScreen) {
        int liUnread = 0;
        // Read entries add 0 and unread entries add 1. An empty list gives 0, and a null list
        // would throw, which is why openFromBell waits for the list first.
        for (NotificationResponse loRow : aoScreen.moNotificationList) {
            liUnread += loRow.isRead() ? 0 : 1;
        }
        return liUnread;
    }

    /** Waits for the dashboard's unread total and opens the list from the bell. */
    private Notifications openFromBell(ActivityController<Dashboard> aoDashboard) throws Exception {
        Dashboard loDashboard = aoDashboard.get();
        // The dashboard's total of 2 unread must have loaded before the bell is tapped; it matches
        // the 2 unread that the list shows later.
        waitUntil(() -> AppGlobal.getTotalNotifications() == 2);
        Menu loMenu = ((Toolbar) loDashboard.findViewById(R.id.toolbar)).getMenu();
        // The bell is taken by its position as the third toolbar item, so reordering the menu
        // changes which action this taps.
        loMenu.performIdentifierAction(loMenu.getItem(2).getItemId(), 0);
        Intent loIntent = nextStarted(loDashboard);
        assertEquals(Notifications.class.getName(), loIntent.getComponent().getClassName());
        final Notifications loScreen = launch(Notifications.class, loIntent);
        // The list field stays null until the notifications have arrived, so the callers' reads of
        // moNotificationList need this wait.
        waitUntil(() -> loScreen.moNotificationList != null);
        return loScreen;
    }

    @Test
    public void bellListsNotificationsDetailMarksReadAndOpensItsOrder() throws Exception {
        ActivityController<Dashboard> loDashboard = homeController(ADMIN, ADMIN_PASSWORD);
        Notifications loScreen = openFromBell(loDashboard);
        // The seeded data holds 3 notifications, 2 of them unread.
        assertEquals(3, loScreen.moNotificationList.size());
        assertEquals(2, unreadIn(loScreen));
        // Newest first: the second row is yesterday's, about order O1/5 of company 2 ("1718-2-1-O1-5").
        View loRow = row(loScreen, R.id.rvNotifications, 1);
        // Stored entry 1 is paired with displayed row 1. The date check below and the later wait
        // on Is_Read both rely on that pairing.
        final JSONObject loStored = moServer.store().table("notifications").get(1);
        assertEquals("Purchase Order", ((TextView) loRow.findViewById(R.id.tvNotificationType)).getText().toString());
        // The expected text runs the stored timestamp through the app's own formatter, so the
        // check does not depend on the display format or the time zone.
        assertEquals(Common.getDisplayDateTimeFormat(loStored.optLong("Create_DateTime")),
                ((TextView) loRow.findViewById(R.id.tvDateTime)).getText().toString());

        loRow.performClick();
        Intent loIntent = nextStarted(loScreen);
        final NotificationDetail loDetail = launch(NotificationDetail.class, loIntent);
        // loStored is the live row in the server store, so this wait ends when the detail's
        // mark-read request has changed it on the server.
        waitUntil(() -> loStored.optBoolean("Is_Read"));
        // The detail sets RESULT_OK once the read is recorded.
        waitUntil(() -> shadowOf(loDetail).getResultCode() == Activity.RESULT_OK);
        assertEquals(loStored.optString("Description"), ((TextView) loDetail.findViewById(R.id.tvMessage)).getText().toString());

        // Robolectric does not route a finished activity's result back to the caller, so the list
        // is handed it here by hand. The list then updates its entry to read.
        shadowOf(loScreen).receiveResult(loIntent, Activity.RESULT_OK, null);
        waitUntil(() -> unreadIn(loScreen) == 1);
        // Marking an entry read keeps it in the list; it is not removed.
        assertEquals(3, loScreen.moNotificationList.size());
        // The dashboard's count is only rechecked after pause and resume, so the test relies on
        // the resume refetching the total.
        loDashboard.pause().resume();
        waitUntil(() -> AppGlobal.getTotalNotifications() == 1);

        // The detail screen is still usable after its result has been delivered. Its Detail button
        // is shown for this purchase-order notification.
        View loButton = loDetail.findViewById(R.id.btnDetail);
        assertEquals(View.VISIBLE, loButton.getVisibility());
        loButton.performClick();
        Intent loOrderIntent = nextStarted(loDetail);
        // The notification's key travels to the Order screen as the UniqueId extra.
        assertEquals("1718-2-1-O1-5", loOrderIntent.getStringExtra("UniqueId"));
        final Order loOrder = launch(Order.class, loOrderIntent);
        waitUntil(() -> ((RecyclerView) loOrder.findViewById(R.id.rvDashboard)).getAdapter() != null);
        PurchaseOrderAdapter loAdapter = (PurchaseOrderAdapter) ((RecyclerView) loOrder.findViewById(R.id.rvDashboard)).getAdapter();
        // The Order screen lists only the single order that was named.
        assertEquals(1, loAdapter.getItemCount());
        assertEquals(5, loAdapter.moPurchaseOrderList.get(0).getOrderNo());
        assertEquals(2, loAdapter.moPurchaseOrderList.get(0).getCompanyId());
        // Opened from a notification, the admin may decide the pending order right there.
        assertEquals(View.VISIBLE, row(loOrder, R.id.rvDashboard, 0).findViewById(R.id.llAction).getVisibility());
    }

    @Test
    public void readNotificationIsNotCountedNorReadAgain() throws Exception {
        Notifications loScreen = openFromBell(homeController(ADMIN, ADMIN_PASSWORD));
        // Row 2 is the oldest notification, which the seed has already marked read.
        View loRead = row(loScreen, R.id.rvNotifications, 2);
        assertEquals(R.drawable.ic_mail_read, icon(loRead));
        assertEquals(R.drawable.ic_mail_unread, icon(row(loScreen, R.id.rvNotifications, 0)));

        loRead.performClick();
        NotificationDetail loDetail = launch(NotificationDetail.class, nextStarted(loScreen));
        assertEquals("General", ((TextView) loDetail.findViewById(R.id.tvNotificationType)).getText().toString());
        // A General notification names no order, so the detail hides its button.
        assertEquals(View.GONE, loDetail.findViewById(R.id.btnDetail).getVisibility());
        // The sleep gives any background call 500 ms to finish, and idling then runs whatever it
        // posted. RESULT_CANCELED afterwards shows the detail set no OK result for an entry that
        // was already read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(loDetail).getResultCode());
    }
}
