package com.xiaomi.miui.pushads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

import unnamed.Log2;
import unnamed.PushListener;

/**
 * Stand-in for the push-ads SDK's entry point (com.xiaomi.miui.pushads.sdk.m). a(...) registers the
 * app's listener and answers it a registration id, kept across starts. With no push server here,
 * the host hands a pushed ad in through deliver(j), which does what the SDK does on receipt:
 * downloads the ad's picture, then calls the listener's onMessage on the main thread.
 */
public class m {
    private static Context context;
    private static PushListener listener;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void a(Context ctx, PushListener pushListener, String pkg, String appId, String appKey) {
        context = ctx.getApplicationContext();
        listener = pushListener;
        SharedPreferences prefs = context.getSharedPreferences("pushads_" + pkg, Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            // Unlike the push SDK, which registers the app with its push server using appId and
            // appKey, this stub ignores both and makes the registration id itself. It is a random
            // UUID stored under "reg_id" in preferences named after pkg, so later calls reuse it
            // until the app's data is cleared. onRegistered is always posted with result code 0.
            regId = UUID.randomUUID().toString();
            prefs.edit().putString("reg_id", regId).commit();
        }
        final String id = regId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegistered(0, id);
            }
        });
    }

    /** Hands a pushed ad to the registered app; dropped when no app has registered. */
    public static void deliver(final j message) {
        if (listener == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(message.b)) {
                    File file = new File(context.getCacheDir(), "pushads_" + message.h);
                    try {
                        download(message.b, file);
                        message.imagePath = file.getPath();
                    } catch (IOException e) {
                        Log2.log("picture download failed: " + e);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(message);
                    }
                });
            }
        }.start();
    }

    private static void download(String url, File file) throws IOException {
        InputStream in = new URL(url).openStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
