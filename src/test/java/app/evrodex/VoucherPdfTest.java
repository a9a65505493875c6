/*
 * Tests that a payment voucher and a commission invoice download as PDFs and are opened through a
 * VIEW Intent. openPdf taps a home card, builds the DashboardDetail list it starts, taps the
 * details link on the row with the given number, checks the Intent and the file, then destroys the
 * list. It returns the PDF's text, extracted with PDFBox. The tall h3000dp screen leaves room for
 * the list's rows. The other tests cover a voucher removed from the server after the list loaded,
 * and a tap on a row holder that has no list position.
 */
package app.evrodex;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import app.evrodex.interfaces.Constants;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the payment voucher and the commission invoice, downloaded and opened as PDFs. */
@Config(qualifiers = "h3000dp")
public class VoucherPdfTest extends AppTestBase {

    /** Taps "view details" on the card's row whose aiNoId text is asNo and returns the PDF's text. */
    private static String openPdf(Dashboard aoHome, int aiCard, int aiNoId, String asNo, String asFile) throws Exception {
        aoHome.findViewById(aiCard).performClick();
        // The list is built from the Intent the card tap started, and it must finish loading
        // before its rows can be searched.
        ActivityController<DashboardDetail> loList = Robolectric.buildActivity(DashboardDetail.class, nextStarted(aoHome)).setup();
        DashboardDetailTest.waitLoaded();
        DashboardDetailTest.row(loList.get(), aiNoId, asNo).findViewById(R.id.tvViewDetails).performClick();
        Intent loView = nextStarted(loList.get());
        // The list is destroyed so the next openPdf call, on the same home screen, builds a fresh
        // one.
        loList.pause().stop().destroy(); // back to home
        assertEquals(Intent.ACTION_VIEW, loView.getAction());
        // The file is offered through the app's content provider as external/APP_NAME/file, with
        // the PDF MIME type.
        assertEquals(Uri.parse("content://app.evrodex.provider/external/" + Constants.APP_NAME + "/" + asFile), loView.getData());
        assertEquals("application/pdf", loView.getType());
        File loFile = new File(Constants.PATH, asFile);
        // ISO-8859-1 maps each byte to one character, so the first four bytes of the file must be
        // exactly the %PDF header.
        assertEquals("%PDF", new String(Files.readAllBytes(loFile.toPath()), 0, 4, "ISO-8859-1"));
        // try-with-resources closes the PDDocument after its text has been taken.
        try (PDDocument loPdf = PDDocument.load(loFile)) {
            return new PDFTextStripper().getText(loPdf);
        }
    }

    @Test
    public void paymentVoucherAndCommissionInvoiceOpenAsPdfs() throws Exception {
        // Dated today, so the invoice is in this financial year's list whatever the day.
        moServer.store().find("commissionInvoices", "VoucherNo", 3).put("Invoice_Date", System.currentTimeMillis());
        Dashboard loHome = home(ADMIN, ADMIN_PASSWORD);
        String lsVoucher = openPdf(loHome, R.id.cvPayment, R.id.tvInvoiceNo, "Voucher No: 3", "PaymentVoucher-1-RP-3.pdf");
        // The full text is the failure message, so a failed check shows what the PDF held; the
        // voucher must carry RP/3 and its amount.
        assertTrue(lsVoucher, lsVoucher.contains("RP/3") && lsVoucher.contains("20,000.00"));
        String lsInvoice = openPdf(loHome, R.id.cvPendingCommission, R.id.tvVoucherNo, "Voucher No: 3", "CommissionInvoice-2-CI-3.pdf");
        // The invoice has the same name format as the voucher, CI/3, and must show its amount.
        assertTrue(lsInvoice, lsInvoice.contains("CI/3") && lsInvoice.contains("886.00"));
    }

    @Test
    public void aVoucherTheServerNoLongerHasShowsItsMessage() throws Exception {
        DashboardDetail loDetail = DashboardDetailTest.card(home(ADMIN, ADMIN_PASSWORD), R.id.cvPayment);
        // The voucher is removed only after the list has loaded, so the row is still shown but the
        // server no longer has it.
        moServer.store().table("receiptPayments").remove(moServer.store().find("receiptPayments", "VoucherNo", 3));
        DashboardDetailTest.row(loDetail, R.id.tvInvoiceNo, "Voucher No: 3").findViewById(R.id.tvViewDetails).performClick();
        assertEquals("Payment voucher not found.", dialogMessage());
    }

    @Test
    public void aDetailsTapOnARowOnItsWayOutOfTheListIsIgnored() throws Exception {
        moServer.store().find("commissionInvoices", "VoucherNo", 3).put("Invoice_Date", System.currentTimeMillis());
        DashboardDetail loDetail = DashboardDetailTest.card(home(ADMIN, ADMIN_PASSWORD), R.id.cvPendingCommission);
        RecyclerView loList = loDetail.findViewById(R.id.rvDashboard);
        // A holder made by the adapter but never bound has no adapter position, like a row being
        // removed from the list.
        RecyclerView.ViewHolder loLeaving = loList.getAdapter().createViewHolder(loList, 0); // no position in the list
        loLeaving.itemView.findViewById(R.id.tvViewDetails).performClick();
        // Waits 100 ms of real time then runs the main looper, so any work the tap started has
        // time to finish before checking that no activity was started.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(loDetail).getNextStartedActivity());
    }
}
