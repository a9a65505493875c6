/*
 * Static helpers for the app's screens and services: a blocking HTTP call that returns the
 * response body as text, connectivity and location checks, dialogs and toasts, date formatting,
 * and file download, opening and deletion. The class keeps no state of its own. logoutUser and
 * getFCMRegistrationId read and write the logged-in state through SharedPreferenceManager and send
 * tokens through FcmListenerService. Several methods cast the Context they get to
 * AppCompatActivity, so they must be given an activity. The HTTP, download and delete methods run
 * on the calling thread and return only when done.
 */
package app.evrodex.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.evrodex.AppGlobal;
import app.evrodex.Login;
import app.evrodex.R;
import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.services.FcmListenerService;
import app.evrodex.support.BadgeDrawable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Common {
    // requestMethodCode: 1 = GET, 2 = POST, 3 = PUT; any other value is sent as GET with a body
    public static String doHttpRequest(String url, String data, int requestMethodCode) {
        // A null or empty body becomes "" so that the query concatenation and getBytes below never
        // see null.
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        String requestMethod = "GET";
        if (requestMethodCode == 2) {
            requestMethod = "POST";
            Log.i("Path", "Webservice Path " + requestMethod + ": " + url + "?" + data);
        } else if (requestMethodCode == 3) {
            requestMethod = "PUT";
            Log.i("Path", "Webservice Path " + requestMethod + ": " + url + "?" + data);
        } else {
            // For GET, only spaces are encoded, and the data becomes the query string; url "a b"
            // with data "q=x y" becomes "a%20b?q=x%20y", while other reserved characters pass
            // through as they are.
            url = url.replace(" ", "%20");
            if (!TextUtils.isEmpty(data)) {
                url += "?" + data.replace(" ", "%20");
            }
            Log.i("Path", "Webservice Path " + requestMethod + ": " + url);
        }
        HttpURLConnection urlConnection = null;
        try {
            URL requestUrl = new URL(url);
            urlConnection = (HttpURLConnection) requestUrl.openConnection();
            urlConnection.setRequestMethod(requestMethod);
            // PUT bodies are labelled form-encoded; every other method is labelled JSON, whatever
            // the data string actually contains.
            if (requestMethodCode == 3) {
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            } else {
                urlConnection.setRequestProperty("Content-Type", "application/json");
            }
        } catch (Exception e) {
            // A malformed URL or a connection that can't be opened ends the call as no reply.
            e.printStackTrace();
            return null;
        }
        // Every code except 1 writes the body, so PUT and unknown codes send data as well as POST.
        if (requestMethodCode != 1) {
            if (requestMethodCode == 2) {
                urlConnection.setUseCaches(true);
                urlConnection.setDoInput(true);
            }
            urlConnection.setDoOutput(true);
            try {
                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                wr.write(data.getBytes("UTF-8"));
                wr.flush();
                wr.close();
            } catch (Exception e) {
                urlConnection.getRequestProperty("error");
                e.printStackTrace();
            }
        }
        InputStream inputStream;
        try {
            // getInputStream() throws for HTTP error statuses, so the error body is read and
            // returned instead. Callers get the same kind of string for success and failure, and
            // null only when there is no body, no connection or reading fails.
            inputStream = urlConnection.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            inputStream = urlConnection.getErrorStream();
            if (inputStream == null) {
                return null;
            }
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                    // Each line read is followed by '\r', so a reply "a\nb" comes back as "a\rb\r"
                    // whatever its original line endings were.
                    stringBuffer.append('\r');
                }
                reader.close();
                return stringBuffer.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        // A successful connection can still report no stream; that case also ends as null.
        if (inputStream == null) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuffer stringBuffer = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
                stringBuffer.append('\r');
            }
            reader.close();
            return stringBuffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static boolean isInternetAvailable(Context foContext) {
        // The service comes from the AppGlobal instance rather than from foContext.
        ConnectivityManager connectivityManager = (ConnectivityManager) AppGlobal.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // All three checks must pass; a network that exists but is still connecting gives false.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static void showToast(Context foContext, String msg) {
        Toast.makeText(foContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void showErrorDialog(Context foContext, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(foContext);
        // The OK button has no listener, so it only closes the dialog.
        builder.setMessage(msg)
                .setPositiveButton(foContext.getString(R.string.ALERT_BUTTON_OK), null).show();
    }

    public static void showErrorDialogExit(final Context foContext, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(foContext);
        // Not cancelable, so back or an outside tap can't close it; only OK closes it, and OK
        // finishes the activity, which fails with a ClassCastException when foContext is not an
        // AppCompatActivity.
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(foContext.getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ((AppCompatActivity) foContext).finish();
                    }
                }).show();
    }

    public static String getVersionName(Context foContext) throws Exception {
        // Throws PackageManager.NameNotFoundException if the package can't be found, which is why
        // the method declares Exception.
        return foContext.getPackageManager().getPackageInfo(foContext.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context foContext) throws Exception {
        return foContext.getPackageManager().getPackageInfo(foContext.getPackageName(), 0).versionCode;
    }

    /**
     * Turns the field's end drawable into a clear button that is shown only while the text is not
     * blank, and clears the layout's error once the user types something.
     */
    public static void setListenerWithTextInputLayout(final TextInputEditText foTextInputEditText, final TextInputLayout foTextInputLayout) {
        foTextInputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable; with no icon, touches fall through to the
                // field.
                if (foTextInputEditText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // A touch counts when it lands in the icon's strip at the right edge; with width
                // 500, right padding 20 and a 48 px icon, any x above 432 hits it.
                final boolean isClearButtonClicked = event.getX() > foTextInputEditText.getWidth() - foTextInputEditText.getPaddingRight() - foTextInputEditText.getCompoundDrawables()[2].getIntrinsicWidth();
                if (isClearButtonClicked) {
                    // The text is cleared only on ACTION_UP, but down and move events inside the
                    // icon are consumed as well, so the field doesn't start a selection or move
                    // the cursor there.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        foTextInputEditText.setText("");
                        foTextInputEditText.requestFocus();
                    }
                    v.performClick();
                    return true;
                }
                return false;
            }
        });
        foTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                int closeButtonResId = 0;
                // Whitespace-only text hides the icon like empty text; the error is turned off
                // only when real text appears and is never turned back on here.
                if (cs.toString().trim().length() > 0) {
                    closeButtonResId = R.mipmap.close;
                    foTextInputLayout.setErrorEnabled(false);
                }
                // Drawables are reset first, then the close icon or none is set in the end slot.
                foTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                foTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, closeButtonResId, 0);
                foTextInputEditText.setCompoundDrawablePadding(7);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void loadFragment(Context foActivity, Fragment foFragment) {
        FragmentManager loFragmentManager = ((AppCompatActivity) foActivity).getSupportFragmentManager();
        FragmentTransaction loFragmentTransaction = loFragmentManager.beginTransaction();
        // Replaces whatever fragment sits in R.id.content; commit() runs the transaction later on
        // the main thread, not during this call.
        loFragmentTransaction.replace(R.id.content, foFragment).commit();
    }

    public static String getDateTimeText(final Calendar foCalendar) {
        int lnDayOfMonth = foCalendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so January gives 0 and is shown as 01.
        int lnMonthOfYear = foCalendar.get(Calendar.MONTH) + 1;
        int lnYear = foCalendar.get(Calendar.YEAR);
        int lnHour = foCalendar.get(Calendar.HOUR);
        int lnMinute = foCalendar.get(Calendar.MINUTE);
        int lnAmPm = foCalendar.get(Calendar.AM_PM);
        // HOUR runs 0 to 11; in the afternoon 0 means noon and becomes 12, so 12:30 PM reads
        // "12:30 PM", while just after midnight the hour stays "00 AM".
        if (lnHour == 0 && lnAmPm != Calendar.AM) {
            lnHour = 12;
        }
        String lsDayOfMonth = String.valueOf(lnDayOfMonth);
        String lsMonthOfYear = String.valueOf(lnMonthOfYear);
        String lsHour = String.valueOf(lnHour);
        String lsMinute = String.valueOf(lnMinute);
        // Each part is padded to two digits, so day 3 and month 7 print as "03-07".
        if (lsDayOfMonth.length() == 1) {
            lsDayOfMonth = "0" + lsDayOfMonth;
        }
        if (lsMonthOfYear.length() == 1) {
            lsMonthOfYear = "0" + lsMonthOfYear;
        }
        if (lsHour.length() == 1) {
            lsHour = "0" + lsHour;
        }
        if (lsMinute.length() == 1) {
            lsMinute = "0" + lsMinute;
        }
        String lsAmPm = lnAmPm == Calendar.AM ? "AM" : "PM";
        return lsDayOfMonth + "-" + lsMonthOfYear + "-" + lnYear + " " + lsHour + ":" + lsMinute + " " + lsAmPm;
    }

    public static String getCurrentDate() {
        Date today = new Date(System.currentTimeMillis());
        try {
            // An English locale keeps month names like "Jan" the same whatever the device language
            // is.
            SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            return df.format(today);
        } catch (Exception e) {
            return today.toString();
        }
    }

    public static String getDateFormat(long lnDate) {
        Date ldDate = new Date(lnDate);
        try {
            // Same as getDisplayDateFormat apart from the slashes, as in "05/Jan/..." for day 5 of
            // January.
            SimpleDateFormat loFormatter = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
            return loFormatter.format(ldDate);
        } catch (Exception ex) {
            return ldDate.toString();
        }
    }

    public static String getDisplayDateFormat(long lnDate) {
        Date ldDate = new Date(lnDate);
        try {
            SimpleDateFormat loFormatter = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            return loFormatter.format(ldDate);
        } catch (Exception ex) {
            return ldDate.toString();
        }
    }

    public static String getDisplayDateTimeFormat(long lnDate) {
        Date ldDate = new Date(lnDate);
        try {
            // hh is the 12-hour clock, so the trailing a marker is what tells morning from
            // afternoon.
            SimpleDateFormat loFormatter = new SimpleDateFormat("dd MMM, yyyy hh:mm:ss a", Locale.ENGLISH);
            return loFormatter.format(ldDate);
        } catch (Exception ex) {
            return ldDate.toString();
        }
    }

    public static String getCurrentDateLog() {
        Date today = new Date(System.currentTimeMillis());
        try {
            // Month, day and year with no separators; Log uses this for its daily file name.
            SimpleDateFormat df = new SimpleDateFormat("MMddyyyy", Locale.ENGLISH);
            return df.format(today);
        } catch (Exception e) {
            return today.toString();
        }
    }

    public static String getCurrentDateTimeStringLog(boolean isWithMilliSeconds) {
        Date today = new Date(System.currentTimeMillis());
        String lsFormat = "MM/dd/yyyy'T'hh:mm:ss";
        // With milliseconds the format has no AM/PM marker; without them " a" is added after the
        // seconds.
        if (isWithMilliSeconds) {
            lsFormat += ".SSS";
        } else {
            lsFormat += " a";
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat(lsFormat, Locale.ENGLISH);
            return df.format(today);
        } catch (Exception e) {
            return today.toString();
        }
    }

    public static void hideSoftKeyboard(AppCompatActivity foActivity) {
        try {
            InputMethodManager loInputMethodManager = (InputMethodManager) foActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus() returns null; the resulting exception is
            // caught, so nothing is hidden and nothing fails.
            loInputMethodManager.hideSoftInputFromWindow(foActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logoutUser(final Context foContext) {
        // Logout clears the server token first, then the stored session, then the in-memory user,
        // and finally returns to the Login screen.
        SharedPreferenceManager loSharedPreferenceManager = new SharedPreferenceManager(foContext);
        // The empty token is sent on its own thread; logout waits for it, so the request still
        // carries the user's token and id before the preferences are cleared.
        Thread loThread = new Thread() {
            @Override
            public void run() {
                FcmListenerService.updateToken(foContext, "");
            }
        };
        loThread.start();
        try {
            // The caller's thread blocks for as long as the token request takes.
            loThread.join();
        } catch (InterruptedException e) {
            Log.logException(e);
        }
        // The web URL is read before clear() and written back after it, so the server address
        // survives a logout while everything else in the preferences is wiped.
        String lsWebURL = loSharedPreferenceManager.getWebURL();
        loSharedPreferenceManager.clear();
        loSharedPreferenceManager.setWebURL(lsWebURL);
        // The in-memory user and the notification count are reset so the next screen shows no
        // leftover data from the session.
        AppGlobal.setUserDetails(null);
        AppGlobal.setTotalNotifications(0);

        // Login is started before the current activity finishes, and foContext must be an
        // AppCompatActivity for the cast.
        foContext.startActivity(new Intent(foContext, Login.class));
        ((AppCompatActivity) foContext).finish();
    }

    public static double round(double value, int places) {
        // Negative places throw; 0 rounds to a whole number.
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        // With value 1.2367 and places 2 the factor is 100, 123.67 rounds to 124, and the result
        // is 1.24; Math.round sends halves toward positive infinity.
        return (double) Math.round(value) / factor;
    }

    public static boolean isPackageExist(Context foContext, String fsPackageName) {
        PackageManager pm = foContext.getPackageManager();
        boolean app_installed = false;
        try {
            // Only the exception decides the result; the returned info is not used.
            pm.getPackageInfo(fsPackageName, PackageManager.GET_META_DATA);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static int getPixelsFromDp(Context foContext, float fnDPs) {
        float density = foContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5, cut to 26.
        return (int) (fnDPs * density + 0.5f);
    }

    public static String getConvertedDate(String fsDate, String fsOldFormat, String fsNewFormat) {
        SimpleDateFormat oldDateFormat = new SimpleDateFormat(fsOldFormat, Locale.ENGLISH);
        SimpleDateFormat newDateFormat = new SimpleDateFormat(fsNewFormat, Locale.ENGLISH);

        // Stays null when fsDate doesn't parse with fsOldFormat.
        String lsConvertedDate = null;
        try {
            // The text is parsed with the old pattern and printed with the new one, for example
            // "yyyy-MM-dd" to "dd/MM/yyyy", both in English so month names parse and print the
            // same on any device.
            lsConvertedDate = newDateFormat.format(oldDateFormat.parse(fsDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lsConvertedDate;
    }

    public static void getFCMRegistrationId(final Context foContext) {
        // Without Google Play services nothing happens and no token is fetched.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(foContext) == ConnectionResult.SUCCESS) {
            try {
                // The listener is bound to the activity, so it is dropped when the activity stops,
                // and foContext must be an AppCompatActivity.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((AppCompatActivity) foContext, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        final String lsNewFCMToken = instanceIdResult.getToken();
                        Log.i("FCM", "registration id:  " + lsNewFCMToken);
                        final SharedPreferenceManager loSharedPreferenceManager = new SharedPreferenceManager(foContext);
                        // The token is stored only for a logged-in user, and it is sent on a new
                        // background thread only while the preferences say the current token has
                        // not been uploaded yet.
                        if (loSharedPreferenceManager.isUserLoggedIn()) {
                            loSharedPreferenceManager.setFCMToken(lsNewFCMToken);
                            if (!loSharedPreferenceManager.isFCMTokenUploaded()) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        FcmListenerService.updateToken(foContext, lsNewFCMToken);
                                    }
                                }.start();
                            }
                        }
                    }
                }).getResult().getToken();
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    public static boolean isLocationEnabled(Context foContext) {
        int locationMode = 0;
        String locationProviders;

        // From KitKat on, the single location mode setting decides, and a missing setting counts
        // as disabled; older versions check the list of allowed providers instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(foContext.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(foContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Any listed provider, GPS or network, counts as enabled.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public static String getFileType(String filename) {
        // The text after the last dot: "report.final.pdf" gives "pdf", and a name with no dot
        // comes back whole because lastIndexOf returns -1.
        return filename.substring(filename.lastIndexOf('.') + 1);
    }

    /**
     * Starts the task on the main thread, as AsyncTask requires (its onPreExecute shows a spinner
     * there), and returns it so that a filter's worker thread can wait on get(). Called on the
     * main thread, it starts the task at once.
     */
    public static <T extends AsyncTask<String, ?, ?>> T executeOnMainThread(final T aoTask) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            aoTask.execute();
        } else {
            // Off the main thread, the task is returned before it runs; a caller's get() blocks
            // until the posted execute() has run and the task has finished.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    aoTask.execute();
                }
            });
        }
        return aoTask;
    }

    public static String getFileNameFromPath(String path) {
        // The text after the last '/'; a path without one comes back unchanged.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String downloadFileFromURLAndReturnPath(String url, String path, String fileName) {
        String downloadedFilePath;
        File loFile = new File(path);
        // A missing directory is created along with its parents; if that fails, no download is
        // tried.
        if (!loFile.exists()) {
            if (!loFile.mkdirs()) {
                return null;
            }
        }
        if (downloadFileFromURL(url, loFile, fileName)) {
            // The returned path is the directory joined with fileName, the same file
            // downloadFileFromURL wrote.
            downloadedFilePath = loFile.getPath() + File.separator + fileName;
        } else {
            downloadedFilePath = null;
        }
        return downloadedFilePath;
    }

    public static boolean downloadFileFromURL(String url, File dir, String fileName) {
        // An empty or null url gives false without creating the file.
        if (!TextUtils.isEmpty(url)) {
            File file = new File(dir, fileName);
            try {
                URL imageUrl = new URL(url);
                // openStream follows the URL's protocol and reads the whole body into the file,
                // with no timeout set here.
                InputStream inputStream = imageUrl.openStream();
                OutputStream osInput = new FileOutputStream(file);
                // Copy the downloaded content into the file, closing both streams
                IOUtils.copyStream(inputStream, osInput, true, 1024);
                return true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                // Both URL and I/O failures end as false after the stack trace is printed.
                return false;

            }
        }
        return false;
    }

    public static String getPath(Context foContext) {
        // Uses external storage when mounted, otherwise the internal files directory.
        boolean isSdPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File dir = isSdPresent ? Environment.getExternalStorageDirectory() : foContext.getFilesDir();
        return dir.getPath();
    }

    public static void openFileWithMimeType(Context foContext, String fsName, File foFile) {
        // Check for MimeType and open document
        MimeTypeMap loMimeTypeMap = MimeTypeMap.getSingleton();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // fsName is looked up as an extension, so callers pass only the extension, such as "pdf"
        // from getFileType; an unknown extension gives a null MIME type.
        String lsExt = fsName.toLowerCase(Locale.ENGLISH);
        String lsMimeType = loMimeTypeMap.getMimeTypeFromExtension(lsExt);
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        Uri loOpenFileUri = FileProvider.getUriForFile(foContext, "app.evrodex.provider", foFile);
        intent.setDataAndType(loOpenFileUri, lsMimeType);
        // NEW_TASK lets a non-activity context start the viewer, and the read grant lets the
        // viewer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            foContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the type, the user sees a toast instead of a crash.
            Toast.makeText(foContext, "No application found supporting this file.",
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void deleteAll(String path) {
        // A null or empty path does nothing, and a path that doesn't exist is skipped.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File dir = new File(path);
            if (dir.exists()) {
                deleteEverything(dir);
            }
        } catch (Exception e) {
            // Any failure during the recursive delete is logged and stops the walk, leaving the
            // rest in place.
            Log.logException(e);
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete() only removes
     * empty directories. Failed deletes are ignored.
     */
    private static void deleteEverything(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                deleteEverything(new File(dir, children[i]));
            }
            dir.delete();
        } else {
            dir.delete();
        }
    }

    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;
        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        // An existing BadgeDrawable in the badge layer is reused, so repeated calls update one
        // badge instead of stacking new ones.
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate() stops the change from reaching other icons that share this drawable's constant
        // state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);

    }

    public static String getDateText(final Calendar foCalendar) {
        int lnDayOfMonth = foCalendar.get(Calendar.DATE);
        // Zero-based month plus one, padded like the day, so the result reads dd-MM-yyyy.
        int lnMonthOfYear = foCalendar.get(Calendar.MONTH) + 1;
        int lnYear = foCalendar.get(Calendar.YEAR);

        String lsDayOfMonth = String.valueOf(lnDayOfMonth);
        String lsMonthOfYear = String.valueOf(lnMonthOfYear);

        if (lsDayOfMonth.length() == 1) {
            lsDayOfMonth = "0" + lsDayOfMonth;
        }
        if (lsMonthOfYear.length() == 1) {
            lsMonthOfYear = "0" + lsMonthOfYear;
        }
        return lsDayOfMonth + "-" + lsMonthOfYear + "-" + lnYear;
    }
}
