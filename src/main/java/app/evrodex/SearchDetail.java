/*
 * Shows one search result passed in through the launching Intent and lets the user open its ledger
 * or ledger group for editing. onCreate inflates the layout, binds the views, then fills them from
 * the "Search" extra. Each update button sends its matching id to WebViewActivity, which builds
 * the edit page URL from the Intent's action, type and Id.
 */
package app.evrodex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import app.evrodex.entities.SearchResponse;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class SearchDetail extends ParentActivity {
    /**
     * Set in setupData and read again in onClick, so a button click relies on setupData having
     * already run.
     */
    SearchResponse moResponse;
    @BindView(R.id.tlData)
    TableLayout moTlData;
    @BindView(R.id.tvName) TextView moTvName;
    /**
     * Order matters because setupData writes by index, from account type at index 0 to billing
     * company at index 9. Reordering these ids would shift every value into a different row.
     */
    @BindViews({R.id.tvAccountTypeValue,
                R.id.tvGroupNameValue,
                R.id.tvAddressValue,
                R.id.tvCityValue,
                R.id.tvPinCodeValue,
                R.id.tvMobileValue,
                R.id.tvEmailValue,
                R.id.tvMarketValue,
                R.id.tvGSTNoValue,
                R.id.tvBillingCompanyValue})
    List<TextView> moTextViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout. It must also come before initializeComponents, which writes into those views.
        ButterKnife.bind(this);
        initializeComponents();
    }

    private void initializeComponents() {
        setupToolbar(getString(R.string.TITLE_SEARCH), false);
        setupData();
    }

    public void setupData(){
        moResponse = (SearchResponse) getIntent().getExtras().get("Search");

        // The name row has no N/A fallback, unlike the rows below it.
        moTvName.setText(moResponse.getLedgerName());
        // Each row tests the trimmed value but shows the untrimmed one: "  " becomes N/A, while "
        // Pune " is shown with its spaces.
        moTextViews.get(0).setText(TextUtils.isEmpty(moResponse.getAccountType().trim())?"N/A":moResponse.getAccountType());
        moTextViews.get(1).setText(TextUtils.isEmpty(moResponse.getGroupName().trim())?"N/A":moResponse.getGroupName());
        moTextViews.get(2).setText(TextUtils.isEmpty(moResponse.getAddress().trim())?"N/A":moResponse.getAddress());
        moTextViews.get(3).setText(TextUtils.isEmpty(moResponse.getCity().trim())?"N/A":moResponse.getCity());
        moTextViews.get(4).setText(TextUtils.isEmpty(moResponse.getPinCode().trim())?"N/A":moResponse.getPinCode());
        moTextViews.get(5).setText(TextUtils.isEmpty(moResponse.getMobile().trim())?"N/A":moResponse.getMobile());
        moTextViews.get(6).setText(TextUtils.isEmpty(moResponse.getEmail().trim())?"N/A":moResponse.getEmail());
        moTextViews.get(7).setText(TextUtils.isEmpty(moResponse.getMarket().trim())?"N/A":moResponse.getMarket());
        moTextViews.get(8).setText(TextUtils.isEmpty(moResponse.getGSTNo().trim())?"N/A":moResponse.getGSTNo());
        moTextViews.get(9).setText(TextUtils.isEmpty(moResponse.getBillingCompany().trim())?"N/A":moResponse.getBillingCompany());
    }

    @OnClick({R.id.btnUpdateGroup, R.id.btnUpdateParty})
    public void onClick(View view) {
        Intent loIntent = new Intent(SearchDetail.this, WebViewActivity.class);
        switch (view.getId()){
            case R.id.btnUpdateGroup:
                loIntent.setAction("LedgerGroup");
                loIntent.setType("Edit");
                loIntent.putExtra("Id", moResponse.getLedgerGroupId());
                break;
            case R.id.btnUpdateParty:
                loIntent.setAction("Ledger");
                loIntent.setType("Edit");
                loIntent.putExtra("Id", moResponse.getLedgerId());
                break;
        }

        // The clicked button's own label becomes the page title, so both buttons share this line.
        loIntent.putExtra("Title", ((Button)view).getText().toString());
        startActivity(loIntent);
    }
}
