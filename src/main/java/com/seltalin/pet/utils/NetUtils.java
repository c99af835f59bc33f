/*
 * Server calls in NetUtils go through send. send starts a new thread that runs the blocking post,
 * then hands the parsed CommonResult back to the main looper. There the callback runs only on
 * success, and otherwise the message may be toasted. The three public request methods differ only
 * in whether a failure message is shown. post builds a UTF-8 form body, checks for HTTP 200 and
 * parses the reply JSON. getOutNetIP calls post directly with retries and falls back to the cached
 * PetApp.qj_ip.
 */
package com.seltalin.pet.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.seltalin.pet.PetApp;
import com.seltalin.pet.bean.CommonResult;
import com.seltalin.pet.constant.ConstServlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Calls the app's server: a form-encoded POST of String values to ConstServlet.baseUrl() + servlet on a
 * background thread. The reply is a CommonResult; the callback runs on the main thread, onSuccess only
 * when "success" is true.
 */
public final class NetUtils {
    private NetUtils() {
    }

    /**
     * The callback sees only successful results, and always on the main thread; failures never
     * reach it.
     */
    public interface CallBackError {
        void onSuccess(CommonResult result);
    }

    /** On failure shows the server's message. */
    public static void request(Context context, String servlet, Map<String, ?> params, CallBackError callBack) {
        send(servlet, params, callBack, true);
    }

    /** Silent on failure (background calls). */
    public static void requestNoInfo(Context context, String servlet, Map<String, ?> params, CallBackError callBack) {
        send(servlet, params, callBack, false);
    }

    /** Payment-platform calls (CREATEORDERPAY, GETORDERPAY); shows the message on failure. */
    public static void requestPay(Context context, String servlet, Map<String, ?> params, CallBackError callBack) {
        send(servlet, params, callBack, true);
    }

    /** The device's public IP as the server sees it (blocking; call off the main thread). */
    public static String getOutNetIP(Context context, int retry) {
        // retry counts extra attempts: retry 2 allows up to three posts, and a negative retry
        // makes none and returns the fallback.
        for (int i = 0; i <= retry; i++) {
            try {
                CommonResult r = post(ConstServlet.GETOUTNETIP, null);
                if (r.isSuccess() && r.getMsg() != null) {
                    return r.getMsg();
                }
            } catch (Exception ignored) {
            }
        }
        // Reached when every attempt threw or returned a failure or a null message.
        return PetApp.qj_ip;
    }

    private static void send(String servlet, Map<String, ?> params, CallBackError callBack, boolean info) {
        // Each request gets its own thread, so replies to concurrent requests can arrive in any
        // order.
        new Thread(() -> {
            CommonResult r;
            try {
                r = post(servlet, params);
            } catch (Exception e) {
                // Any exception from post becomes a fresh CommonResult that carries the
                // connection-failure text, so it passes through the same success check and toast
                // logic as a refusal from the server.
                r = new CommonResult();
                r.setMsg("网络连接失败，请稍后重试");
            }
            final CommonResult result = r;
            // Posting to the main looper lets the callback and the toast touch views safely, even
            // though the request ran on a worker thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.isSuccess()) {
                    if (callBack != null) callBack.onSuccess(result);
                    return;
                }
                // With info false, or with a null or empty message, a failure is silent.
                if (info && result.getMsg() != null && !result.getMsg().isEmpty()) {
                    XToastUtils.toast(result.getMsg());
                }
            });
        }).start();
    }

    private static CommonResult post(String servlet, Map<String, ?> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Null params give an empty body, as in getOutNetIP. For example, {a:"1 2", b:null}
        // encodes as "a=1+2&b=", because a null value is sent as an empty string.
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                Object v = e.getValue();
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8"));
            }
        }
        // The servlet name is appended directly to baseUrl with no separator added.
        HttpURLConnection c = (HttpURLConnection) new URL(ConstServlet.baseUrl() + servlet).openConnection();
        try {
            // The connect timeout is 10 s and the read timeout 30 s; either expiring throws, and
            // send turns that into the network-failure message.
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 becomes an IOException, so send reports it like a lost
            // connection.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            String text;
            try (InputStream in = c.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // A body that parses to null is treated as an I/O failure, so callers never receive a
            // null result.
            CommonResult r = JSON.parseObject(text, CommonResult.class);
            if (r == null) throw new IOException("empty reply");
            return r;
        } finally {
            // The finally block releases the connection on every path, including the thrown ones.
            c.disconnect();
        }
    }
}
