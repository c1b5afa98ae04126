// Stand-in for the Downloader library's DownloadImpl (com.download.library, not served here):
// getInstance(), with(Context) and download(url, file, listener), a real HTTP download on a
// background thread whose result is handed back on the main thread.
package com.download.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImpl {
    public interface DownloadListener {
        /** error is null when the file was written */
        void onResult(File file, Exception error);
    }

    private static final DownloadImpl instance = new DownloadImpl();

    public static DownloadImpl getInstance() {
        return instance;
    }

    /** The stand-in needs no context. */
    public DownloadImpl with(Context context) {
        return this;
    }

    public void download(final String url, final File file, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    fetch(url, file);
                } catch (Exception e) {
                    error = e;
                }
                final Exception result = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(file, result);
                    }
                });
            }
        }, "download").start();
    }

    private static void fetch(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
