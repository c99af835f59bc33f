// Stand-in for JMessage's JMessageClient (cn.jpush.im): IM accounts and friends kept in memory, no IM server.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Accounts (name to password) and mutual friendships live in static maps for the life of the process.
 * Called on the main thread, as the app does. Callbacks run on the main thread: code 0 with "Success",
 * or the SDK's error codes (898001 user exist, 898002 user not exist, 801004 invalid password, 871317 self).
 */
public class JMessageClient {
    static final Map<String, String> USERS = new HashMap<>();
    static final Map<String, Set<String>> FRIENDS = new HashMap<>();
    static String me;

    static void reply(BasicCallback callback, int code, String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, message));
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (USERS.putIfAbsent(userName, password) != null) {
            reply(callback, 898001, "user exist");
        } else {
            FRIENDS.put(userName, new LinkedHashSet<>());
            reply(callback, 0, "Success");
        }
    }

    public static void login(String userName, String password, BasicCallback callback) {
        String known = USERS.get(userName);
        if (known == null) {
            reply(callback, 801003, "user not exist");
        } else if (!known.equals(password)) {
            reply(callback, 801004, "invalid password");
        } else {
            me = userName;
            reply(callback, 0, "Success");
        }
    }

    public static void logout() {
        me = null;
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        getUserInfo(userName, "", callback);
    }

    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        UserInfo info = USERS.containsKey(userName) ? new UserInfo(userName, me, FRIENDS) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null) {
                callback.gotResult(898002, "user not exist", null);
            } else {
                callback.gotResult(0, "Success", info);
            }
        });
    }

    /** No IM server here sends events: the receiver is accepted and never called. */
    public static void registerEventReceiver(Object receiver) {
    }
}
