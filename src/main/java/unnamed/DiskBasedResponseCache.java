/*
 * Keeps responses as files in one folder, each named by the hex hash of its cache key and holding
 * an 8-byte expiry time followed by the body. get and put are synchronized on the instance, so
 * reads and writes through one cache object do not interleave.
 */
package unnamed;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Answers stored as files in one folder, one file per cache key. */
public class DiskBasedResponseCache {
    public static class Entry {
        public byte[] data;
        /** Time (ms) until which the answer is fresh; 0 when its headers gave none. */
        public long expires;
    }

    public final File root;

    public DiskBasedResponseCache(File root) {
        this.root = root;
    }

    public synchronized Entry get(String key) {
        // Keys with equal hashCode share a file, so a later put replaces the earlier key's answer.
        File file = new File(root, Integer.toHexString(key.hashCode()));
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            Entry entry = new Entry();
            entry.expires = in.readLong();
            // The body length is the file length minus the 8 bytes of the long that put writes
            // first.
            entry.data = new byte[(int) file.length() - 8];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, Entry entry) {
        // Creates the folder on first use; a failed write is only logged, and the caller sees no
        // error.
        root.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(root, Integer.toHexString(key.hashCode()))))) {
            out.writeLong(entry.expires);
            out.write(entry.data);
        } catch (IOException e) {
            Log.w("DiskBasedResponseCache", "could not store " + key, e);
        }
    }
}
