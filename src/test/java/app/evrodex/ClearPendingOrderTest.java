package app.evrodex;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;

import app.evrodex.fragments.ClearPendingOrderFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 17: Clear pending order (drawer): the lookups, the managed-by list and the search button. */
public class ClearPendingOrderTest extends AppTestBase {

    @Test
    public void lookupsFillAsTypedAndSearchCollapsesThePanel() throws Exception {
        Dashboard loDashboard = drawer(R.id.clear);
        View loForm = ReportsTest.shown(loDashboard, ClearPendingOrderFragment.class);
        Spinner loManagers = loForm.findViewById(R.id.spManageBy);
        waitUntil(() -> loManagers.getAdapter() != null);
        assertEquals(4, loManagers.getCount());
        assertEquals("Select Managed By", loManagers.getItemAtPosition(0));
        assertEquals("Mahesh Patel", loManagers.getItemAtPosition(1));

        AutoCompleteTextView loGroup = loForm.findViewById(R.id.autoCompleteSupplierGroup);
        ReportsTest.suggest(loGroup, "meh", 1);
        ReportsTest.pickFirst(loGroup);
        assertEquals("Mehta Silk Mills", loGroup.getText().toString());
        // Products now come from the picked supplier group only: two of the three sarees.
        AutoCompleteTextView loProduct = loForm.findViewById(R.id.autoCompleteProduct);
        ReportsTest.suggest(loProduct, "saree", 2);
        ReportsTest.pickFirst(loProduct);
        assertEquals("Royal Silk Saree", loProduct.getText().toString());
        assertEquals("Saree", ((AutoCompleteTextView) loForm.findViewById(R.id.autoCompleteProductType)).getText().toString());

        waitUntil(() -> true);
        loForm.findViewById(R.id.btnSearch).performClick();
        assertEquals(View.GONE, loForm.findViewById(R.id.llInput).getVisibility());
        assertEquals(loDashboard.getString(R.string.BTN_SHOW), ((Button) loForm.findViewById(R.id.btnHide)).getText().toString());
        // Lets ButterKnife's click debounce (a static flag) reset, or the next test's clicks are dropped.
        waitUntil(() -> true);
    }
}
