/*
 * Robolectric tests that drive the home screen's search box and the web pages for ledgers and
 * ledger groups against the test server in moServer. search types into the box and returns the
 * adapter position of a named ledger. webPageUrl takes the Intent the given activity just started,
 * launches the WebViewActivity it names and returns the URL its WebView loaded. http then fetches
 * that URL itself, posting a form when one is given. The first test turns on Robolectric's
 * visible-windows property so the match list pops up; webPageUrl and the @After method both clear
 * it, so no later test inherits it.
 */
package app.evrodex;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import app.evrodex.entities.SearchResponse;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (global search → SearchDetail → edit pages) and 8 (drawer add-ledger pages). */
public class SearchTest extends AppTestBase {

    /** Types in home's search box and returns the position of the match named asLedger. */
    static int search(Dashboard aoDashboard, String asText, String asLedger) throws Exception {
        // Focus is needed because AutoCompleteTextView shows its drop-down only while it has focus
        // and its window has focus; the adapter itself is filled from the typed text.
        AutoCompleteTextView loSearch = aoDashboard.findViewById(R.id.tvSearch);
        loSearch.requestFocus();
        loSearch.setText(asText);
        // A one-element array, because the lambda can only capture an effectively final local but
        // must still record the position it finds.
        final int[] laPosition = {-1};
        waitUntil(() -> {
            ListAdapter loAdapter = loSearch.getAdapter();
            // Each call scans every item, so if two matches carry the same ledger name the later
            // position wins; items must be SearchResponse or the cast throws.
            for (int i = 0; i < loAdapter.getCount(); i++) {
                if (((SearchResponse) loAdapter.getItem(i)).getLedgerName().equals(asLedger)) {
                    laPosition[0] = i;
                }
            }
            // The position stays -1 until a match arrives, so the condition holds only once the
            // adapter lists the wanted ledger.
            return laPosition[0] >= 0;
        });
        return laPosition[0];
    }

    /** The URL the WebViewActivity that aoFrom started loads. */
    static String webPageUrl(android.app.Activity aoFrom) throws Exception {
        // Fails unless the activity's next started Intent targets WebViewActivity, so each call
        // must follow the tap that opened a page.
        Intent loIntent = nextStarted(aoFrom);
        assertEquals(WebViewActivity.class.getName(), loIntent.getComponent().getClassName());
        // No page loads here, so on a shown window its ProgressWheel would turn forever.
        System.clearProperty(VISIBLE_WINDOWS);
        WebViewActivity loWeb = launch(WebViewActivity.class, loIntent);
        return shadowOf((WebView) loWeb.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Sends a GET when asForm is null; with a form, setDoOutput makes HttpURLConnection send a
     * POST whose body is the form's UTF-8 bytes.
     */
    static String http(String asUrl, String asForm) throws Exception {
        HttpURLConnection loConnection = (HttpURLConnection) new URL(asUrl).openConnection();
        if (asForm != null) {
            loConnection.setDoOutput(true);
            try (OutputStream loOut = loConnection.getOutputStream()) {
                loOut.write(asForm.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The status is checked before reading, because getInputStream throws on an error status
        // instead of returning its body.
        assertEquals(200, loConnection.getResponseCode());
        ByteArrayOutputStream loBytes = new ByteArrayOutputStream();
        try (InputStream loIn = loConnection.getInputStream()) {
            byte[] laBuffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; any bytes read before
            // that are appended in order.
            for (int n; (n = loIn.read(laBuffer)) > 0; ) {
                loBytes.write(laBuffer, 0, n);
            }
        }
        return loBytes.toString("UTF-8");
    }

    /**
     * Form-encodes a value for the posted bodies: a space becomes '+' and '-' stays, so "A - B" is
     * sent as "A+-+B".
     */
    static String enc(String asText) throws Exception {
        return URLEncoder.encode(asText, "UTF-8");
    }

    /**
     * Runs after every test, so a test that set the property cannot leave windows marked visible
     * for the next one.
     */
    @After
    public void restoreWindows() {
        System.clearProperty(VISIBLE_WINDOWS);
    }

    static final String VISIBLE_WINDOWS = "robolectric.areWindowsMarkedVisible";

    @Test
    public void searchOpensLedgerDetailAndItsEditPages() throws Exception {
        // Windows count as shown on screen, as on a device: home's list of matches shows only then.
        System.setProperty(VISIBLE_WINDOWS, "true");
        Dashboard loDashboard = home(ADMIN, ADMIN_PASSWORD);
        AutoCompleteTextView loSearch = loDashboard.findViewById(R.id.tvSearch);
        int liPosition = search(loDashboard, "mehta", "Mehta Silk Mills - Unit 2");
        // Two matches for the text are expected; the popup must be showing for the next two lines,
        // since performCompletion uses the popup's selected row only while the popup is shown.
        assertEquals(2, loSearch.getAdapter().getCount());
        assertTrue(loSearch.isPopupShowing());
        loSearch.setListSelection(liPosition);
        // Completing from the selected row fires the box's item click, which is what starts
        // SearchDetail below.
        loSearch.performCompletion();

        Intent loIntent = nextStarted(loDashboard);
        assertEquals(SearchDetail.class.getName(), loIntent.getComponent().getClassName());
        SearchDetail loDetail = launch(SearchDetail.class, loIntent);
        // The detail screen shows the fields of the ledger picked from the list, read from the
        // Intent it was started with.
        assertEquals("Mehta Silk Mills - Unit 2", text(loDetail, R.id.tvName));
        assertEquals("Supplier", text(loDetail, R.id.tvAccountTypeValue));
        assertEquals("Mehta Silk Mills", text(loDetail, R.id.tvGroupNameValue));
        assertEquals("9825000112", text(loDetail, R.id.tvMobileValue));
        assertEquals("Evrodex Agency", text(loDetail, R.id.tvBillingCompanyValue));

        loDetail.findViewById(R.id.btnUpdateParty).performClick();
        // The party button opens the ledger edit page for user 1 and this ledger's id; the GET
        // below checks that the page has the ledger's name filled in.
        String lsLedgerPage = webPageUrl(loDetail);
        assertEquals(moServer.rootUrl() + "/ledger?User_Id=1&Ledger_Id=1002", lsLedgerPage);
        assertTrue(http(lsLedgerPage, null).contains("value=\"Mehta Silk Mills - Unit 2\""));

        loDetail.findViewById(R.id.btnUpdateGroup).performClick();
        // The group button opens the group edit page for the ledger's group id, which must show
        // the group's name.
        String lsGroupPage = webPageUrl(loDetail);
        assertEquals(moServer.rootUrl() + "/ledgergroup?User_Id=1&Ledger_Group_Id=101", lsGroupPage);
        assertTrue(http(lsGroupPage, null).contains("value=\"Mehta Silk Mills\""));
    }

    @Test
    public void drawerAddPagesAddAGroupAndALedgerThatSearchFinds() throws Exception {
        // Windows are not marked visible here, so no popup shows; the test reads the matching
        // adapter item directly instead of completing it.
        Dashboard loDashboard = home(ADMIN, ADMIN_PASSWORD);
        drawer(loDashboard, R.id.addLedgerGroup);
        // Without an id in the URL the page adds a new group; posting the form must answer with
        // "Saved.".
        String lsGroupPage = webPageUrl(loDashboard);
        assertEquals(moServer.rootUrl() + "/ledgergroup?User_Id=1", lsGroupPage);
        assertTrue(http(lsGroupPage, "Group_Name=" + enc("Surya Fashions") + "&Account_Type_ID=1&City_Name=Jaipur")
                .contains("Saved."));

        drawer(loDashboard, R.id.addLedger);
        String lsLedgerPage = webPageUrl(loDashboard);
        assertEquals(moServer.rootUrl() + "/ledger?User_Id=1", lsLedgerPage);
        // The new group's id is not known in advance, so it is taken from the option the ledger
        // page lists for it and used as Ledger_Group_ID in the form below.
        Matcher loGroup = Pattern.compile("<option value=\"(\\d+)\">Surya Fashions<").matcher(http(lsLedgerPage, null));
        assertTrue(loGroup.find());
        assertTrue(http(lsLedgerPage, "Ledger_Name=" + enc("Surya Fashions - Johari Bazar") + "&Ledger_Group_ID="
                + loGroup.group(1) + "&City_Name=Jaipur&Mobile=9414000001").contains("Saved."));

        AutoCompleteTextView loSearch = loDashboard.findViewById(R.id.tvSearch);
        // The ledger saved through the web page must be found by the app's search, with the group,
        // account type and mobile the forms gave it; the group's Account_Type_ID of 1 comes back
        // as "Customer".
        SearchResponse loFound = (SearchResponse) loSearch.getAdapter().getItem(search(loDashboard, "surya", "Surya Fashions - Johari Bazar"));
        assertEquals("Surya Fashions", loFound.getGroupName());
        assertEquals("Customer", loFound.getAccountType());
        assertEquals("9414000001", loFound.getMobile());
    }
}
