// Stand-in for JMessage's ContactManager (cn.jpush.im): only what the app calls.
package cn.jpush.im.android.api;

import cn.jpush.im.api.BasicCallback;

public class ContactManager {
    /** There is no other party to answer an invitation here, so it counts as accepted at once. */
    public static void sendInvitationRequest(String userName, String appKey, String reason, BasicCallback callback) {
        String me = JMessageClient.me;
        if (me == null) {
            JMessageClient.reply(callback, 871300, "user not login");
        } else if (me.equals(userName)) {
            JMessageClient.reply(callback, 871317, "can not add yourself");
        } else if (!JMessageClient.USERS.containsKey(userName)) {
            JMessageClient.reply(callback, 898002, "user not exist");
        } else {
            JMessageClient.FRIENDS.get(me).add(userName);
            JMessageClient.FRIENDS.get(userName).add(me);
            JMessageClient.reply(callback, 0, "Success");
        }
    }
}
