package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the mixer writes its recordings: folderName under external storage.
 */
public class AppPaths {

    public static String folderName = "/DJ Mixer";

    // The first read of folderName makes sure the folder exists.
    static {
        new File(Environment.getExternalStorageDirectory() + folderName).mkdirs();
    }
}
