/*
 * Shows a page for editing or creating a ledger or ledger group inside a WebView. getUpdateURL
 * builds the address from the stored web URL, the signed-in user's URL templates and the Intent's
 * action, type and Id. loadWebView then loads that address when a connection exists, or shows the
 * error panel, which the refresh button retries. Back steps through the page history before
 * closing.
 */
package app.evrodex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.support.ProgressWheel;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.webview) WebView moWebView;
    @BindView(R.id.pbWebView) ProgressBar moProgressBar;
    @BindView(R.id.rlErrorMessage) RelativeLayout moRlErrorMessage;
    @BindView(R.id.pwWebsite)
    ProgressWheel moProgressWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ButterKnife.bind(this);

        initializeComponents();
    }

    private void loadWebView(String msURL){
        // Resetting both panels first lets a refresh from the error state show the progress wheel
        // again.
        moRlErrorMessage.setVisibility(View.GONE);
        moProgressWheel.setVisibility(View.VISIBLE);
        if (Common.isInternetAvailable(this)) {
            loadData(msURL);
        } else {
            moProgressWheel.setVisibility(View.GONE);
            moRlErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    private void initializeComponents(){
        moWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings loWebSettings = moWebView.getSettings();
        loWebSettings.setJavaScriptEnabled(true);

        loadWebView(getUpdateURL());
    }

    @OnClick({R.id.imgBtnRefresh, R.id.tvDone})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBtnRefresh:
                loadWebView(getUpdateURL());
                break;
            case R.id.tvDone:
                finish();
                break;
        }
    }

    private String getUpdateURL() {
        SharedPreferenceManager loSharedPreferenceManager = new SharedPreferenceManager(this);
        // The base is lowercased and every "dtapiservice" is removed, so a stored
        // "A/DtApiService/" becomes "a/".
        String msURL = loSharedPreferenceManager.getWebURL().toLowerCase().replace("dtapiservice", "");
        // A missing Id defaults to 0 and is placed into the template as "0".
        int mnId = getIntent().getIntExtra("Id", 0);

        // Only an action of "Ledger" takes this branch; "LedgerGroup" or any other action falls
        // through to the group templates.
        if (getIntent().getAction().equalsIgnoreCase("Ledger")){
            if (getIntent().getType().equalsIgnoreCase("Edit")){
                msURL += AppGlobal.getUserDetails().getLedgerURL()
                        .replace("[Ledger_Id]", String.valueOf(mnId));
            }else{
                // Outside editing, the template is cut at its first "&":
                // "p?u=[User_Id]&l=[Ledger_Id]" becomes "p?u=[User_Id]", which drops the id
                // parameter.
                msURL += AppGlobal.getUserDetails().getLedgerURL().split("&", 2)[0];
            }
        }else{
            if (getIntent().getType().equalsIgnoreCase("Edit")){
                msURL += AppGlobal.getUserDetails().getLedgerGroupURL()
                        .replace("[Ledger_Group_Id]", String.valueOf(mnId));
            }else{
                msURL += AppGlobal.getUserDetails().getLedgerGroupURL().split("&", 2)[0];
            }
        }
        // The user id placeholder is filled last so it applies to whichever template was appended.
        return msURL.replace("[User_Id]", String.valueOf(AppGlobal.getUserDetails().getUserId()));
    }

    private void loadData(String msURL){
            moProgressBar.setProgress(0);

            moWebView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    moRlErrorMessage.setVisibility(View.GONE);
                    if (!Common.isInternetAvailable(WebViewActivity.this) ) {
                        moRlErrorMessage.setVisibility(View.VISIBLE);
                        // Returning true cancels the navigation while offline and leaves the error
                        // panel showing; false lets the WebView load the link itself.
                        return true;
                    }
                    return false;
                }
            });

        moWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Only a finished load hides the wheel; intermediate progress values change
                // nothing.
                if (progress == 100) {
                    view.setVisibility(View.VISIBLE);
                    moProgressWheel.setVisibility(View.GONE);
                }
            }
        });

            Log.i("WebView", "URL: " + msURL);
        moWebView.loadUrl(msURL);
    }

    @Override
    public void onBackPressed() {
        // Web history is used up before the activity closes, so each back press moves one page
        // back.
        if(moWebView.canGoBack()){
            moWebView.goBack();
        }else{
            super.onBackPressed();
        }

    }
}
