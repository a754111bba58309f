/*
 * Sends the game server form-encoded POSTs and turns their JSON answers into beans. The two gift
 * getters are thin wrappers that add one field to request. request appends the SDK constants and
 * the role's ids, sends the form on a new thread and hands the result back through a main-looper
 * Handler. All requests share one Gson and the static serverUrl, which is read only when a
 * request's thread runs.
 */
package com.zalrator.game.frame;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalrator.game.gmstore.bean.GiftBean;
import com.zalrator.game.gmstore.bean.SponseGiftBean;
import com.zalrator.game.interfaces.DkwThreadCallback;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.sdkrequest.QuickConstants;
import com.zalrator.game.utils.LogUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the game's server: each action is a form POST to serverUrl plus the action's name,
 * answered with JSON.
 */
public class UserConnectManage {
    /**
     * The game server's address, ending in a slash. The game points it at its own server.
     */
    public static String serverUrl = "http://localhost:8080/";
    /**
     * Created lazily by the synchronized getInstance, so every caller gets the same object.
     */
    private static UserConnectManage instance;
    /**
     * Shared by every request thread at once; Gson instances are thread-safe.
     */
    private final Gson gson = new Gson();

    public static synchronized UserConnectManage getInstance() {
        if (instance == null) {
            instance = new UserConnectManage();
        }
        return instance;
    }

    /**
     * The type value is sent as the form field "type", ahead of the common fields.
     */
    public void getFreeGiftData(int type, RoleInfos role, DkwThreadCallback<GiftBean> callback) {
        request("freegift", role, GiftBean.class, callback, "type", String.valueOf(type));
    }

    public void getGiftData(int activityid, RoleInfos role, DkwThreadCallback<SponseGiftBean> callback) {
        request("sponsegift", role, SponseGiftBean.class, callback, "activityid", String.valueOf(activityid));
    }

    /**
     * Posts the fields (name, value, name, value...) with the SDK's and the role's on a background
     * thread, and hands the parsed answer, or null when the request failed, to the callback on the
     * main thread.
     */
    public <T> void request(final String action, RoleInfos role, final Class<T> type, final DkwThreadCallback<T> callback, String... fields) {
        // The role's ids are read on the caller's thread, so a null role throws here before any
        // thread starts.
        String[] common = {"sdk_platform", QuickConstants.sdk_platform, "sdk_version", QuickConstants.sdk_version,
                "productCode", QuickConstants.productCode, "productKey", QuickConstants.productKey,
                "server_id", role.getServer_id(), "role_id", role.getRole_id(), "chl_uid", role.getChl_uid()};
        final StringBuilder form = new StringBuilder();
        // The caller's fields go first and the common ones after; a name given in both is sent
        // twice.
        for (String[] pairs : new String[][]{fields, common}) {
            // Reads pairs[i + 1], so the fields must come in an even count or this throws on the
            // caller's thread.
            for (int i = 0; i < pairs.length; i += 2) {
                // Only values are URL-encoded; names go out as given, and a null value is sent as
                // the text "null". For example, type 2 yields "type=2&sdk_platform=...".
                form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(pairs[i + 1]), StandardCharsets.UTF_8));
            }
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T answer = null;
                try {
                    // Changing serverUrl affects every request whose thread has not yet reached
                    // this line.
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + action).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // HttpURLConnection throws here for an error status, so such answers reach the
                    // catch and end as null.
                    try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        answer = gson.fromJson(in, type);
                    }
                } catch (Exception e) {
                    LogUtil.log(action + " failed: " + e);
                }
                // The catch leaves answer null, and this final copy lets the inner Runnable read
                // it.
                final T result = answer;
                // Posted in both the success and the failure case, so each callback learns the
                // outcome on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }, "UserConnectManage " + action).start();
    }
}
