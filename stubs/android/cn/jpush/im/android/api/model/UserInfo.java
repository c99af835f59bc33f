// Stand-in for JMessage's UserInfo (cn.jpush.im): only what the app calls.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;

import cn.jpush.im.api.BasicCallback;

/** An IM user as seen by the logged-in user {@code me}; friendship is read from the in-memory store. */
public class UserInfo {
    private final String userName;
    private final String me;
    private final Map<String, Set<String>> friends;

    public UserInfo(String userName, String me, Map<String, Set<String>> friends) {
        this.userName = userName;
        this.me = me;
        this.friends = friends;
    }

    public boolean isFriend() {
        Set<String> mine = friends.get(me);
        return mine != null && mine.contains(userName);
    }

    public void removeFromFriendList(BasicCallback callback) {
        boolean was = isFriend();
        if (was) {
            friends.get(me).remove(userName);
            friends.get(userName).remove(me);
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.gotResult(was ? 0 : 805003, was ? "Success" : "not friend"));
    }
}
