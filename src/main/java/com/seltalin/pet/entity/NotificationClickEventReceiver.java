/*
 * The constructor keeps the given Context and registers this object with JMessageClient, so the
 * SDK can deliver NotificationClickEvent instances to onEvent.
 */
package com.seltalin.pet.entity;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;

public class NotificationClickEventReceiver {
	private Context mContext;

	public NotificationClickEventReceiver(Context context) {
		mContext = context;
		// 接收系统发出的 NotificationClickEvent 事件
		JMessageClient.registerEventReceiver(this);
	}

	public void onEvent(NotificationClickEvent event) {
	}

}
