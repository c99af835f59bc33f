// Stand-in for JMessage's BasicCallback (cn.jpush.im): only what the app calls.
package cn.jpush.im.api;

/** Answer of an IM call: code 0 with "Success" on success. Called on the main thread. */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
