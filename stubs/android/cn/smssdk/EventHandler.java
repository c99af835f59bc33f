// Stand-in for the SMS SDK's EventHandler (cn.smssdk): only what the app calls.
package cn.smssdk;

public class EventHandler {
    /** event is SMSSDK.EVENT_*, result SMSSDK.RESULT_COMPLETE or RESULT_ERROR. */
    public void afterEvent(int event, int result, Object data) {
    }
}
