/*
 * Tests the home dashboard: the five card totals, the toolbar's company and purchaser filters, the
 * notification badge, and what each account type sees. It also covers token expiry, the users
 * list, a retry after a failed load, and recreating the screen while a drawer screen's request is
 * held on the server. The helpers totals, shown, toolbarMenu and pickFilter read and drive the
 * dashboard and are reused across tests. The last two tests replace or hold stub-server operations
 * by name, so a request can fail once or stay open while the activity is recreated. The progress
 * dialogs still showing are then counted.
 */
package app.evrodex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.evrodex.support.BadgeDrawable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (home) and 18 (users), and the home screen's load chains. */
public class HomeTest extends AppTestBase {

    /** The five card values: orders, sales/purchase/dispatch, GR, payment, pending commission. */
    static String totals(Dashboard aoDashboard) {
        // Joins the five values with single spaces in card order. With one-digit values, the first
        // four take exactly seven characters.
        StringBuilder loText = new StringBuilder();
        for (int liId : new int[]{R.id.tvOrderValue, R.id.tvSPDValue, R.id.tvGRValue, R.id.tvPaymentValue, R.id.tvPendingCommissionValue}) {
            loText.append(loText.length() == 0 ? "" : " ").append(((TextView) aoDashboard.findViewById(liId)).getText());
        }
        return loText.toString();
    }

    static boolean shown(Dashboard aoDashboard, int aiId) {
        return aoDashboard.findViewById(aiId).getVisibility() == View.VISIBLE;
    }

    static Menu toolbarMenu(Dashboard aoDashboard) {
        return ((Toolbar) aoDashboard.findViewById(R.id.toolbar)).getMenu();
    }

    /** Picks a toolbar filter and, in its list, the row whose text is asName. */
    static void pickFilter(Dashboard aoDashboard, int aiItemId, String asName) throws Exception {
        // performIdentifierAction runs the item as a tap would. The test then waits until the
        // latest dialog is a showing AlertDialog before reading its list.
        toolbarMenu(aoDashboard).performIdentifierAction(aiItemId, 0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView loList = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter loAdapter = loList.getAdapter();
        // Rows are built from the adapter rather than read from the ListView's children, so a row
        // that was never laid out is still found. Its position doubles as the click id.
        for (int i = 0; i < loAdapter.getCount(); i++) {
            View loRow = loAdapter.getView(i, null, loList);
            if (((TextView) loRow.findViewById(android.R.id.text1)).getText().toString().equals(asName)) {
                loList.performItemClick(loRow, i, i);
                return;
            }
        }
        throw new AssertionError(asName + " is not offered");
    }

    @Test
    public void adminHomeShowsTodaysTotalsFiltersThemAndShowsUnreadCount() throws Exception {
        Dashboard loDashboard = home(ADMIN, ADMIN_PASSWORD);
        // The admin sees today's seed: 2 orders, 2 sales, 1 GR, 2 payments and 2 pending
        // commissions.
        assertEquals("2 2 1 2 2", totals(loDashboard));
        assertEquals("Today's Sales", text(loDashboard, R.id.tvSPD));
        assertTrue(shown(loDashboard, R.id.cvSearch));

        Menu loMenu = toolbarMenu(loDashboard);
        assertTrue(loMenu.findItem(R.id.company).isVisible());
        assertTrue(loMenu.findItem(R.id.purchaser).isVisible());
        Drawable loBadge = ((LayerDrawable) loMenu.findItem(R.id.notification).getIcon()).findDrawableByLayerId(R.id.ic_badge);
        assertTrue(loBadge instanceof BadgeDrawable);
        // The badge draws the unread count, which is 2 for the admin.
        assertEquals("2", drawnText(loBadge));

        pickFilter(loDashboard, R.id.company, "Evrodex Agency");
        // Choosing the company sets every total to 1. Choosing the purchaser afterwards gives 1 1
        // 0 1 0.
        waitUntil(() -> totals(loDashboard).equals("1 1 1 1 1"));
        pickFilter(loDashboard, R.id.purchaser, "Mahesh Patel");
        waitUntil(() -> totals(loDashboard).equals("1 1 0 1 0"));
    }

    /** The text the badge draws, from a canvas that records it. */
    static String drawnText(Drawable aoBadge) {
        // A 48 by 48 bitmap canvas gives the badge bounds to draw into. Robolectric's canvas
        // shadow records drawn text, and the first recorded string is returned, or "" when nothing
        // was drawn.
        Canvas loCanvas = new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        aoBadge.setBounds(0, 0, 48, 48);
        aoBadge.draw(loCanvas);
        return shadowOf(loCanvas).getTextHistoryCount() == 0 ? "" : shadowOf(loCanvas).getDrawnTextEvent(0).text;
    }

    @Test
    public void eachAccountTypeLoadsItsOwnChain() throws Exception {
        // Purchaser (type 0, P): companies, users under him and today's totals; no pending commission card.
        Dashboard loDashboard = home("9876543211", "mahesh123");
        assertFalse(shown(loDashboard, R.id.cvPendingCommission));
        assertTrue(shown(loDashboard, R.id.cvSearch));
        assertTrue(toolbarMenu(loDashboard).findItem(R.id.company).isVisible());
        assertTrue(toolbarMenu(loDashboard).findItem(R.id.purchaser).isVisible());
        // substring(0, 7) keeps the first four one-digit values, so "2 2 0 2" is compared no
        // matter what the fifth field holds.
        assertEquals("2 2 0 2", totals(loDashboard).substring(0, 7));

        // Customer (type 1, C): the customer dashboard card, then today's totals as purchases.
        loDashboard = home("9876543220", "ankit123");
        assertTrue(shown(loDashboard, R.id.cvCustomerDashboard));
        // The three amounts use thousands separators and keep their decimals, as in 134,662.5.
        assertEquals("Rs. 134,662.5 Rs. 100,777.5 Rs. 19,665", text(loDashboard, R.id.tvTotalSales) + " "
                + text(loDashboard, R.id.tvTotalOutstanding) + " " + text(loDashboard, R.id.tvTotalOverdue));
        assertFalse(shown(loDashboard, R.id.cvSearch));
        assertFalse(shown(loDashboard, R.id.cvPendingCommission));
        assertEquals("Today's Purchase", text(loDashboard, R.id.tvSPD));
        assertEquals("1 1 1 1", totals(loDashboard).substring(0, 7));
        assertFalse(toolbarMenu(loDashboard).findItem(R.id.company).isVisible());

        // Supplier (type 2, S): today's totals only, as dispatches, no GR card and no filters.
        loDashboard = home("9876543230", "suresh123");
        assertFalse(shown(loDashboard, R.id.cvCustomerDashboard));
        assertFalse(shown(loDashboard, R.id.cvGR));
        assertEquals("Today's Dispatch", text(loDashboard, R.id.tvSPD));
        assertEquals("1 1 0 1 0", totals(loDashboard));
        assertFalse(toolbarMenu(loDashboard).findItem(R.id.company).isVisible());
        assertFalse(toolbarMenu(loDashboard).findItem(R.id.purchaser).isVisible());
        assertFalse(((NavigationView) loDashboard.findViewById(R.id.navigation)).getMenu().findItem(R.id.user).isVisible());
    }

    @Test
    public void expiredTokenLogsOut() throws Exception {
        Intent loDashboardIntent = signIn(ADMIN, ADMIN_PASSWORD);
        JSONObject loAdmin = moServer.store().user(1);
        // Giving user 1 a new token in the store leaves the signed-in app holding an outdated one,
        // so the launched dashboard is refused.
        moServer.store().newToken(loAdmin);
        Dashboard loDashboard = launch(Dashboard.class, loDashboardIntent);
        // The logout starts Login, finishes the dashboard and clears the signed-in flag, but keeps
        // the server address.
        assertEquals(Login.class.getName(), nextStarted(loDashboard).getComponent().getClassName());
        assertTrue(loDashboard.isFinishing());
        assertFalse(prefs().isUserLoggedIn());
        assertEquals(moServer.baseUrl(), prefs().getWebURL());
    }

    @Test
    public void usersListedAndLocationRequested() throws Exception {
        Dashboard loDashboard = home(ADMIN, ADMIN_PASSWORD);
        NavigationView loNavigation = loDashboard.findViewById(R.id.navigation);
        assertTrue(loNavigation.getMenu().findItem(R.id.user).isVisible());
        drawer(loDashboard, R.id.user);
        RecyclerView loList = loDashboard.findViewById(R.id.rvUser);
        // Waits until the three users are listed before reading the rows.
        waitUntil(() -> loList.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            View loRow = loList.getChildAt(i);
            if (((TextView) loRow.findViewById(R.id.tvName)).getText().toString().equals("Kiran Desai")) {
                loRow.findViewById(R.id.ivLocation).performClick();
            }
        }
        // Once the request finishes, the progress dialog gives way to the answer.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Location requested! You will be notified once it is received.", dialogMessage());
        boolean lbRecorded = false;
        for (JSONObject loRow : moServer.store().table("notifications")) {
            // OR-ing across all rows records whether any notification went to user 3 with that
            // title.
            lbRecorded |= loRow.optInt("To_User_Id") == 3 && loRow.optString("Title").equals("Location Request");
        }
        assertTrue(lbRecorded);
    }

    @Test
    public void customersRetryAfterAFailedLoadReloadsTheirDashboard() throws Exception {
        // laCalls[0] counts Dashboard calls and laCalls[1] counts CustomerDashboard calls. An
        // array lets the lambdas update them.
        int[] laCalls = new int[2];
        // The first Dashboard call answers Status 0 with a message, so the load fails and a retry
        // snackbar appears. Later calls reach the original handler.
        replaceOp("Dashboard", aoOp -> aoCall -> ++laCalls[0] == 1
                ? new JSONObject().put("Status", 0).put("Message", "Try again later.") : aoOp.handle(aoCall));
        replaceOp("CustomerDashboard", aoOp -> aoCall -> {
            laCalls[1]++;
            return aoOp.handle(aoCall);
        });
        Dashboard loDashboard = launch(Dashboard.class, signIn("9876543220", "ankit123"));
        waitUntil(() -> loDashboard.findViewById(R.id.snackbar_action) != null);
        loDashboard.findViewById(R.id.snackbar_action).performClick();
        // Example: one failed and one retried Dashboard call make laCalls[0] equal 2. The retry
        // also reruns the customer chain, so CustomerDashboard is called twice too.
        waitUntil(() -> laCalls[0] == 2 && spinnersShowing() == 0);
        assertEquals(2, laCalls[1]);
        assertEquals("Rs. 134,662.5", text(loDashboard, R.id.tvTotalSales));
    }

    @Test
    public void drawerScreensTurnedWhileTheirRequestRunsLeaveNoSpinnerAndNoCrash() throws Exception {
        ActivityController<Dashboard> loController = homeController(ADMIN, ADMIN_PASSWORD);
        // Each pair is a drawer item and the server operation its screen sends.
        Object[][] laScreens = {{R.id.contact, "ConfigurationDetail"}, {R.id.reports, "GetReportModules"},
                {R.id.clear, "GetAllUser"}, {R.id.password, "ChangePassword"}};
        for (Object[] laScreen : laScreens) {
            CountDownLatch loArrived = new CountDownLatch(1);
            // Once hold is set, loArrived is counted down when the request reaches the server, and
            // counting down the returned latch lets the request finish.
            CountDownLatch loRelease = hold((String) laScreen[1], loArrived);
            drawer(loController.get(), (Integer) laScreen[0]);
            // The password screen sends nothing until a change is submitted, so one is entered.
            if (laScreen[0].equals(R.id.password)) {
                AccountTest.changePassword(loController.get(), "wrong123", "admin456");
            }
            assertTrue(loArrived.await(5, TimeUnit.SECONDS));
            // The activity is recreated while the request is held, and afterwards only home's own
            // spinner may be showing.
            loController.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(laScreen[1] + " (home's own spinner only)", 1, spinnersShowing());
            // Releasing the latch lets the held request complete after its screen was recreated.
            // The test then needs no spinner left, home's main layout shown, and no crash.
            loRelease.countDown();
            waitUntil(() -> spinnersShowing() == 0 && shown(loController.get(), R.id.llMainLayout));
            // The sleep gives the released request time to post its result before the looper is
            // drained, so that result is handled before the next screen starts.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
