/*
 * Stand-in for Umeng's MobclickAgent. onResume and onPause are only logged. The online
 * configuration is a small working replacement for the config server: updateOnlineConfig reads
 * one JSON object from the URL in the system property online.config.url (nothing happens when it
 * is unset or empty), keeps each parameter as a string in the app's preferences and hands the
 * object to the listener; getConfigParams returns a kept value, or "" when there is none.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

public class MobclickAgent {
    private static final String PREFS_NAME = "online_config";
    private static UmengOnlineConfigureListener onlineConfigureListener;

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
        onlineConfigureListener = listener;
    }

    public static void updateOnlineConfig(Context context) {
        String url = System.getProperty("online.config.url");
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            InputStream in = new URL(url).openStream();
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    content.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            JSONObject data = new JSONObject(content.toString("UTF-8"));
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE).edit();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, data.get(key).toString());
            }
            editor.commit();
            if (onlineConfigureListener != null) {
                onlineConfigureListener.onDataReceived(data);
            }
        } catch (Exception e) {
            Log.w("MobclickAgent", "online config not read from " + url, e);
        }
    }

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
