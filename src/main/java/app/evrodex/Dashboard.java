/*
 * Runs the main screen: a toolbar, a side drawer and a bottom bar, all of which swap a fragment
 * through Common.loadFragment. Drawer choices, the toolbar home item and back presses go through
 * navigate, which loads a fragment, opens WebViewActivity for the two add-ledger items, or logs
 * out. Bottom-bar choices go through navigateBottomView, which loads a ReportLiteFragment with a
 * report type. miNavItemId records the current screen and is reloaded on every onResume, while
 * miSelectedItemId stops a re-tap of the current drawer item from doing anything. The account type
 * in AppGlobal's user details, which must be set before onCreate runs, decides which drawer and
 * bottom items show.
 */
package app.evrodex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.evrodex.entities.UnderUserResponse;
import app.evrodex.fragments.ChangePasswordFragment;
import app.evrodex.fragments.ClearPendingOrderFragment;
import app.evrodex.fragments.ContactUsFragment;
import app.evrodex.fragments.HomeFragment;
import app.evrodex.fragments.OrdersFragment;
import app.evrodex.fragments.ReportLiteFragment;
import app.evrodex.fragments.ReportTypeFragment;
import app.evrodex.fragments.SettingsFragment;
import app.evrodex.fragments.UserFragment;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class Dashboard extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.toolbar)
    Toolbar moToolBar;
    @BindView(R.id.bottomNavigation)
    BottomNavigationView moBottomNavigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout moDrawerLayout;
    @BindView(R.id.navigation)
    NavigationView moNavigationView;

    ActionBarDrawerToggle moActionBarDrawerToggle;
    /**
     * Lets the drawer's close animation start before the fragment is swapped.
     */
    private static final long DRAWER_CLOSE_DELAY_MS = 250;
    /**
     * Created with the activity on the main thread, so the delayed navigation runs there.
     */
    final Handler moDrawerActionHandler = new Handler();

    /**
     * miNavItemId is the screen to show on resume and on back; miSelectedItemId is the last item
     * chosen, compared against drawer taps.
     */
    int miNavItemId, miSelectedItemId;
    ArrayList<UnderUserResponse> moList;
    boolean mbDoubleBackToExitPressed = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The first screen is loaded here, after onCreate has set the dashboard id, and each
        // return to the activity reloads the current screen's fragment. After a bottom-bar choice,
        // the id matches no case in navigate, so the report on screen is left as it is.
        navigate(miNavItemId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dashboard);

        ButterKnife.bind(this);

        moToolBar.setTitle(getString(R.string.TITLE_DASHBOARD));

        setSupportActionBar(moToolBar);

        // The name, company and version lines are all looked up in the drawer's first header view.
        TextView moTvName = (TextView) moNavigationView.getHeaderView(0).findViewById(R.id.tvName);
        moTvName.setText(AppGlobal.getUserDetails().getDisplayName());

        TextView moCompanyName = (TextView) moNavigationView.getHeaderView(0).findViewById(R.id.tvCompanyName);
        // TextUtils.isEmpty is true for null as well, so a missing group name hides the line
        // instead of showing blank text.
        if (!TextUtils.isEmpty(AppGlobal.getUserDetails().getLedgerGroupName())) {
            moCompanyName.setText(AppGlobal.getUserDetails().getLedgerGroupName());
        } else {
            moCompanyName.setVisibility(View.GONE);
        }
        TextView moTvAppVerion = (TextView) moNavigationView.getHeaderView(0).findViewById(R.id.tvAppVersion);

        try {
            // Version name and code are joined with a dot; for example, name 2.1 and code 7 give
            // 2.1.7. Any exception leaves the header text unchanged.
            moTvAppVerion.setText(String.format(getString(R.string.TV_APP_VERSION), Common.getVersionName(this) + "." + Common.getVersionCode(this)));
        } catch (Exception moException) {
            moException.printStackTrace();
        }

        miNavItemId = R.id.dashboard;
        miSelectedItemId = miNavItemId;

        moNavigationView.setNavigationItemSelectedListener(this);

        // Besides putting the drawer toggle in the toolbar, this hides the soft keyboard when the
        // drawer opens. It also invalidates the options menu on open and close, so
        // onCreateOptionsMenu runs again.
        moActionBarDrawerToggle = new ActionBarDrawerToggle(this, moDrawerLayout,
                moToolBar, R.string.NAVIGATION_OPEN, R.string.NAVIGATION_CLOSE) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                try {
                    Common.hideSoftKeyboard(Dashboard.this);
                } catch (Exception moException) {
                    Log.logException(moException);
                }
                supportInvalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                supportInvalidateOptionsMenu();
            }
        };

        moDrawerLayout.addDrawerListener(moActionBarDrawerToggle);

        // Syncs the toggle icon with the drawer's current open or closed state.
        moActionBarDrawerToggle.syncState();

        int miAccount = AppGlobal.getUserDetails().getAccountTypeId();

        // Only account type 0 turns on reports, clear, add ledger and add ledger group in the
        // drawer.
        if (miAccount == 0) {
            moNavigationView.getMenu().findItem(R.id.reports).setVisible(true);
            moNavigationView.getMenu().findItem(R.id.clear).setVisible(true);
            moNavigationView.getMenu().findItem(R.id.addLedger).setVisible(true);
            moNavigationView.getMenu().findItem(R.id.addLedgerGroup).setVisible(true);

        }

        // Type 1 hides the ledger report, and type 2 hides dispatch and overdue. Other types keep
        // the bottom bar as the layout defines it.
        if (miAccount == 1) {
            moBottomNavigationView.getMenu().findItem(R.id.ledger).setVisible(false);
        } else if (miAccount == 2) {
            moBottomNavigationView.getMenu().findItem(R.id.dispatch).setVisible(false);
            moBottomNavigationView.getMenu().findItem(R.id.overdue).setVisible(false);
        }

        moBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                navigateBottomView(menuItem.getItemId());
                // Returning true shows the tapped bottom item as selected.
                return true;
            }
        });
    }

    private void navigate(final int id) {
        Fragment moFragment = null;
        // The intent is built on every call but started only when a case below gives it an action.
        // Its type, Add, goes to WebViewActivity with it.
        Intent moIntent = new Intent(this, WebViewActivity.class);
        moIntent.setType("Add");
        switch (id) {
            case R.id.dashboard:
                moFragment = HomeFragment.newInstance();
                break;

            case R.id.orders:
                moFragment = OrdersFragment.newInstance(null, false);
                break;

            case R.id.reports:
                moFragment = ReportTypeFragment.newInstance();
                break;

            case R.id.clear:
                moFragment = ClearPendingOrderFragment.newInstance();
                break;

            case R.id.user:
                // moList stays null until setUser is called, and that call is also what makes this
                // drawer item visible.
                moFragment = UserFragment.newInstance(moList);
                break;

            case R.id.password:
                moFragment = ChangePasswordFragment.newInstance();
                break;

            case R.id.settings:
                moFragment = SettingsFragment.newInstance();
                break;

            case R.id.addLedger:
                moIntent.setAction("Ledger");
                break;

            case R.id.addLedgerGroup:
                moIntent.setAction("LedgerGroup");
                break;

            case R.id.contact:
                moFragment = ContactUsFragment.newInstance();
                break;

            case R.id.logout:
                // Logout sets neither a fragment nor an action, so nothing else runs after it.
                Common.logoutUser(this);
                break;
        }

        // A fragment takes precedence. Otherwise the web screen opens only for the two add-ledger
        // ids, and any other id, such as a bottom-bar one, does nothing.
        if (moFragment != null) {
            Common.loadFragment(Dashboard.this, moFragment);
        } else if (!TextUtils.isEmpty(moIntent.getAction())) {
            startActivity(moIntent);
        }
    }

    private void navigateBottomView(final int id) {
        Fragment moFragment = null;
        // The bottom item becomes the current one, so a back press then returns to the dashboard
        // and any drawer item opens its screen again.
        miNavItemId = id;
        miSelectedItemId = id;

        String msType = "";

        switch (id) {
            case R.id.order:
                msType = "Order";
                break;
            case R.id.dispatch:
                msType = "Dispatch";
                break;
            case R.id.ledger:
                msType = "Ledger";
                break;
            case R.id.outstanding:
                msType = "Outstanding";
                break;
            case R.id.overdue:
                msType = "Overdue";
                break;
        }
        // Every bottom item, listed above or not, leads to a ReportLiteFragment; only the type
        // string differs.
        moFragment = ReportLiteFragment.newInstance(msType);
        if (moFragment != null) {
            Common.loadFragment(Dashboard.this, moFragment);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // A tap on the item that is already current only closes the drawer, and returning false
        // tells NavigationView not to mark it as selected again.
        if (item.getItemId() != miSelectedItemId) {
            // The two add-ledger items open a separate activity, so they never become current. The
            // check mark and miNavItemId stay on the previous screen, and onResume reloads that
            // screen on return.
            if (item.getItemId() != R.id.addLedger && item.getItemId() != R.id.addLedgerGroup) {
                item.setChecked(true);
                miNavItemId = item.getItemId();
                miSelectedItemId = item.getItemId();
            }

            moDrawerLayout.closeDrawer(GravityCompat.START);

            // item is final so the delayed Runnable can read its id when it runs 250 ms later.
            moDrawerActionHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigate(item.getItemId());
                }
            }, DRAWER_CLOSE_DELAY_MS);

            return true;
        } else {
            moDrawerLayout.closeDrawer(GravityCompat.START);
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent moIntent = null;
        switch (id) {
            // This is the app's own R.id.home, not android.R.id.home; it resets both ids to the
            // dashboard and reloads HomeFragment.
            case R.id.home:
                home();
                break;
            case R.id.notification:
                moIntent = new Intent(this, Notifications.class);
                break;
        }

        if (moIntent != null) {
            startActivity(moIntent);
        }
        // super is called for every item, including the ones handled above, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    public void home() {
        miNavItemId = R.id.dashboard;
        miSelectedItemId = R.id.dashboard;
        navigate(miNavItemId);
    }

    public void setUser(ArrayList<UnderUserResponse> moList) {
        moNavigationView.getMenu().findItem(R.id.user).setVisible(true);
        this.moList = moList;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then returns any other screen to the dashboard, and
        // only on the dashboard starts the exit check.
        if (moDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            moDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (miNavItemId != R.id.dashboard) {
                miNavItemId = R.id.dashboard;
                miSelectedItemId = R.id.dashboard;
                navigate(miNavItemId);
            } else {
                // A second press within 2000 ms of the first exits. For example, presses at 0 and
                // 1.5 seconds exit, while a second press at 2.5 seconds shows the message again.
                if (mbDoubleBackToExitPressed) {
                    super.onBackPressed();
                    return;
                }
                mbDoubleBackToExitPressed = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mbDoubleBackToExitPressed = false;
                    }
                }, 2000);
            }
        }
    }
}
