/*
 * Gives a playable address for a video url. Once a local copy exists in the app's cache folder it
 * returns that copy's path; until then it returns the url itself while a background thread
 * downloads the copy. getVideoUrl names each copy with a name-based UUID of the url's UTF-8 bytes,
 * so a url always maps to the same file. A static set shared with the copying threads allows one
 * copy per url at a time. copy writes to a temporary file and renames it into place only after the
 * whole stream has been written.
 */
package com.example.zhuangzhe_app.pages.video;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps local copies of played videos under the cache folder, one file per url.
 */
public class ProxyVideoCacheManager {
    private static final String TAG = "ProxyVideoCacheManager";
    /** Urls being copied now, so a setUrl during a copy starts no second one. */
    private static final Set<String> COPYING = ConcurrentHashMap.newKeySet();

    /**
     * The local copy of url when the cache holds it. Otherwise url itself, and a copy is made off
     * the main thread for the next time. Null or empty urls come back as they are.
     */
    public static String getVideoUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        File dir = new File(context.getCacheDir(), "video-cache");
        // nameUUIDFromBytes is deterministic, so the same url gives the same file name on every
        // call and in every run, and the name holds no characters of the url.
        File cached = new File(dir, UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
        if (cached.isFile()) {
            return cached.getAbsolutePath();
        }
        // add returns true only when no copy of this url is running, so simultaneous calls start
        // one thread. Calls made during the copy still get the url back.
        if (COPYING.add(url)) {
            new Thread(() -> copy(url, dir, cached), TAG).start();
        }
        return url;
    }

    /**
     * Copies under a temporary name and renames once complete, so a broken copy is never answered.
     */
    private static void copy(String url, File dir, File cached) {
        File part = null;
        try {
            dir.mkdirs();
            // createTempFile picks a name that no other file in dir has, starting with the cached
            // name, so a running copy never writes into another copy's file.
            part = File.createTempFile(cached.getName(), ".part", dir);
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // If the rename fails, the part file is removed and nothing is cached, so the next
            // getVideoUrl starts a fresh copy.
            if (!part.renameTo(cached)) {
                part.delete();
            }
        } catch (IOException e) {
            Log.w(TAG, "caching " + url + " failed", e);
            if (part != null) {
                part.delete();
            }
        } finally {
            // The url is removed on success and on failure alike, so after a failure the next
            // getVideoUrl for that url tries the copy again.
            COPYING.remove(url);
        }
    }
}
