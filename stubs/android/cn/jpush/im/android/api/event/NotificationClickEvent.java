// Stand-in for JMessage's NotificationClickEvent (cn.jpush.im): an event type for onEvent receivers.
package cn.jpush.im.android.api.event;

public class NotificationClickEvent {
}
