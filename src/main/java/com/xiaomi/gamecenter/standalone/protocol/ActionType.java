/*
 * Push action kinds; PushNotificationTask compares numeric server action codes against their
 * ordinals, so their order carries meaning.
 */
package com.xiaomi.gamecenter.standalone.protocol;

public enum ActionType {
	NONE, 
	UPGRADE,
	WAP,
	GAME,
	SUBJECT,
	HOME,
	ADVERTISE
}
