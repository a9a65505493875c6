/*
 * Writes log lines and exception stack traces to logcat and to a daily file in a Logs folder on
 * external storage, only when BUILD is Debug. Each call opens the day's file in append mode,
 * writes one timestamped entry and closes it again. Common supplies the date text used in both the
 * file name and each entry.
 */
package app.evrodex.util;

import android.os.Environment;

import app.evrodex.interfaces.Constants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Log {
    private static final String LOGS_DIRECTORY_NAME = "Logs";
    private static final int BUFFER_SIZE = 8168;
    private enum Build {Debug, Release};
    /**
     * Fixed at Release, so both logException and i do nothing; changing it to Debug turns on
     * logcat and file output.
     */
    private static final Build BUILD = Build.Release;
    private static final String APP_NAME = Constants.APP_NAME;
    public static final String DIRECTORY_NAME = Constants.APP_NAME;
    /**
     * Built once when the class loads, from the external storage root, the app folder and Logs.
     */
    private static final String PATH = Environment.getExternalStorageDirectory() + File.separator + DIRECTORY_NAME + File.separator + LOGS_DIRECTORY_NAME;

    public static BufferedWriter getBufferedWriter() throws IOException {
        File loLogsDirectory = new File(PATH);
        if (!loLogsDirectory.exists()) {
            // The result of mkdirs is ignored; if the folder can't be made, the FileWriter below
            // throws IOException.
            loLogsDirectory.mkdirs();
        }
        // One file per day, named with the app name and the MMddyyyy date; the second FileWriter
        // argument appends to it instead of overwriting.
        String lsStrFileName = APP_NAME + "_" + Common.getCurrentDateLog() + ".log";
        FileWriter loFileWriterRes = new FileWriter(PATH + File.separator + lsStrFileName, true);
        return new BufferedWriter(loFileWriterRes, BUFFER_SIZE);
    }

    public static void logException(Throwable foThrowable) {
        if(BUILD.equals(Build.Debug)) {
            foThrowable.printStackTrace();
            try {
                BufferedWriter loBufferedWriter = getBufferedWriter();
                loBufferedWriter.append(Common.getCurrentDateTimeStringLog(true) + "\t" + APP_NAME+File.separator+"Exception"+ "\n" + android.util.Log.getStackTraceString(foThrowable) + "\n");
                // The writer is closed after every entry, so each message reaches the file at
                // once.
                loBufferedWriter.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void i(String fsTag, String fsMsg) {
        if(BUILD.equals(Build.Debug)) {
            android.util.Log.i(fsTag, fsMsg);
            try {
                BufferedWriter loBufferedWriter = getBufferedWriter();
                // Each line holds the timestamp, a tab, the app name and tag joined by the path
                // separator, a tab and the message.
                loBufferedWriter.append(Common.getCurrentDateTimeStringLog(true) + "\t" + APP_NAME + File.separator + fsTag + "\t" + fsMsg + "\n");
                loBufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
