/*
 * Base activity that gives its subclasses a shared toolbar, a home/back options menu and a way to
 * view PDFs. setupToolbar binds the views and records mbIsTitleOnly, which onCreateOptionsMenu
 * reads later, so a subclass must call it after setContentView. viewPDF stores the method and
 * request in fields, checks the storage permission, and starts ShowPDF either at once or from
 * onRequestPermissionsResult. ShowPDF asks the server for a file path, rewrites its host prefix
 * and hands its still-open progress dialog to DownloadPDF. DownloadPDF saves the file under
 * Constants.PATH, dismisses the dialog and opens the file.
 */
package app.evrodex;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.evrodex.business.DashboardManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.interfaces.Constants;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

public class ParentActivity extends AppCompatActivity {

    /**
     * Required toolbar. setupToolbar either makes it the support action bar with a custom title
     * view, or gives it a back arrow.
     */
    @BindView(R.id.toolbar)
    Toolbar moToolBar;

    /**
     * Optional binding, so it is null in layouts without tvToolbarText. Only the title-only branch
     * of setupToolbar writes to it.
     */
    @Nullable
    @BindView(R.id.tvToolbarText)
    TextView moTvTitle;

    /**
     * Kept in fields rather than passed to the task, because ShowPDF may start later from
     * onRequestPermissionsResult, which has no access to these arguments.
     */
    String msPDFMethod, msPDFRequest;

    /**
     * Set by setupToolbar and read by onCreateOptionsMenu, so title-only screens get no home menu.
     */
    boolean mbIsTitleOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setupToolbar(String title, boolean isTitleOnly) {
        // Binding happens here rather than in onCreate, so the bound fields are null until a
        // subclass calls this after setContentView.
        ButterKnife.bind(this);
        moToolBar.setTitle(title);
        mbIsTitleOnly = isTitleOnly;
        // Title-only screens make the toolbar the action bar but hide its built-in title, so only
        // the custom TextView shows it. Other screens keep the plain toolbar title and get a back
        // arrow that runs onBackPressed.
        if(isTitleOnly) {
            setSupportActionBar(moToolBar);
            moTvTitle.setText(title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        else {
            moToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            moToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(!mbIsTitleOnly)
            getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Any item other than R.id.home acts as back. R.id.home returns to Dashboard, and
        // FLAG_ACTIVITY_CLEAR_TOP closes activities stacked above a running Dashboard instead of
        // opening a second one.
        if (id != R.id.home) {
            this.onBackPressed();
        } else {
            Intent intent = new Intent(this, Dashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return true;
    }

    public void viewPDF(String lsMethod, String lsRequest)
    {
        msPDFMethod = lsMethod;
        msPDFRequest = lsRequest;
        // Request code 1 must match the case in onRequestPermissionsResult, which starts ShowPDF
        // once the user grants the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        else {
            new ShowPDF().execute();
        }
    }

    /**
     * First of two chained tasks. It fetches the file path from the server, then either starts
     * DownloadPDF with the same progress dialog or dismisses the dialog and reports the failure.
     */
    public class ShowPDF extends AsyncTask<String, Integer, CommonResponse> {

        ProgressDialog loProgress;

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(ParentActivity.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // On the success path the dialog stays open through DownloadPDF, which is the one that
            // dismisses it.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... urls) {
            DashboardManager loDashboardManager = new DashboardManager();
            // Reads the fields set by viewPDF. The urls varargs go unused because execute is
            // called with no arguments.
            return loDashboardManager.commonMethod(ParentActivity.this, msPDFMethod, msPDFRequest);
        }

        @Override
        protected void onPostExecute(CommonResponse loCommonResponse) {
            // Response code 1 means the call completed, and isSuccess then decides the outcome.
            // Code 3 logs the user out, and codes 2 and 0 show server and connection errors. Any
            // other code only dismisses the dialog.
            if (loCommonResponse.getResponseCode() == 1) {
                if (loCommonResponse.isSuccess()) {
                    // On success the message holds the file URL. Its localhost prefix is swapped
                    // for the server's base URL before the download.
                    String lsFilePath = loCommonResponse.getMessage().replace("http://localhost:50449", "http://203.0.113.10/TextileAgency/DtApiService");
                    new DownloadPDF(loProgress, lsFilePath).execute();
                } else {
                    if (loProgress.isShowing()) {
                        loProgress.dismiss();
                    }
                    Common.showErrorDialogExit(ParentActivity.this, loCommonResponse.getMessage());
                }
            } else {
                if (loProgress.isShowing()) {
                    loProgress.dismiss();
                }
                if (loCommonResponse.getResponseCode() == 3) {
                    Common.logoutUser(ParentActivity.this);
                } else if (loCommonResponse.getResponseCode() == 2) {
                    Common.showErrorDialogExit(ParentActivity.this, getString(R.string.SERVER_ERROR));
                } else if (loCommonResponse.getResponseCode() == 0) {
                    Common.showErrorDialogExit(ParentActivity.this, getString(R.string.CONNECTION_ERROR));
                }
            }
        }
    }

    /**
     * Second task: downloads the file at lsFilePath into Constants.PATH on a background thread and
     * opens it on the UI thread.
     */
    private class DownloadPDF extends AsyncTask<String, Integer, String> {

        ProgressDialog loProgress;
        String lsFilePath;

        private DownloadPDF(ProgressDialog loProgress, String lsFilePath) {
            this.loProgress = loProgress;
            this.lsFilePath = lsFilePath;
        }

        @Override
        protected String doInBackground(String... strings) {
            String lsSavePath = Constants.PATH;
            String lsFileName = Common.getFileNameFromPath(lsFilePath);
            // An empty or null return is treated as a failed download in onPostExecute.
            return Common.downloadFileFromURLAndReturnPath(lsFilePath, lsSavePath, lsFileName);
        }

        @Override
        protected void onPostExecute(String result) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // A non-empty path is opened with a viewer chosen by the file's type. An empty or null
            // path shows the server error instead.
            if (!TextUtils.isEmpty(result)) {
                Common.openFileWithMimeType(ParentActivity.this, Common.getFileType(result), new File(result));
            }
            else
                Common.showErrorDialogExit(ParentActivity.this, ParentActivity.this.getString(R.string.SERVER_ERROR));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only request code 1, the one used by viewPDF, is handled. Any other code is ignored.
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Runs with the method and request that viewPDF saved before showing the
                    // permission prompt.
                    new ShowPDF().execute();

                } else {
                    Toast.makeText(this, "You need to grant storage permission to view PDF", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
