// Stand-in for the PRDownloader library (package com.downloader; no registry serves it), written
// from the app's calls only. Keeps the context and settings; the app never starts a download.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    private static Context context;
    private static PRDownloaderConfig config;

    private PRDownloader() {
    }

    /**
     * Safe to call again: the latest context and settings replace the earlier ones.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.context = context.getApplicationContext();
        PRDownloader.config = config;
    }
}
