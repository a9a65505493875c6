/*
 * Hosts OrdersFragment for the purchase order whose id arrives under the "UniqueId" extra, which
 * NotificationDetail.OnButtonClick puts there. After the toolbar is set up, initializeComponents
 * loads the fragment through Common.loadFragment.
 */
package app.evrodex;

import android.os.Bundle;

import app.evrodex.fragments.OrdersFragment;
import app.evrodex.util.Common;

public class Order extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order);

        setupToolbar(getString(R.string.TITLE_PURCHASE_ORDER), false);
        setSupportActionBar(moToolBar);

        initializeComponents();
    }

    public void initializeComponents() {
        // The flag passed to OrdersFragment.newInstance is always true when the fragment is opened
        // from this screen.
        boolean bIsNotification = true;
        String lsUniqueNumber = getIntent().getExtras().getString("UniqueId");
        Common.loadFragment(Order.this, OrdersFragment.newInstance(lsUniqueNumber, bIsNotification));
    }
}
