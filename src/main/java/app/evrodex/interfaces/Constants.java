package app.evrodex.interfaces;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants. PATH is the folder downloaded PDFs are saved under; it is resolved once,
 * when the interface is first used, like the log folder in util.Log.
 */
public interface Constants {
    String APP_NAME = "Evrodex";
    String PATH = Environment.getExternalStorageDirectory() + File.separator + APP_NAME + File.separator;
}
