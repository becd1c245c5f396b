/*
 * Push display styles; server display codes are matched against these ordinals, so reordering
 * changes their meaning.
 */
package com.xiaomi.gamecenter.standalone.protocol;

public enum PushDisplayType {
	NONE,						// 不展示提示
	POPUP_DIALOG,				// 弹窗方式提示
	SYSTEM_NOTIFICATION,		// 系统通知
	CUSTOMIZED_NOTIFICATION,	// 定制通知
	URL_DIRECT, 				// 仅提供url展示内容
	MSEEAGE_LIST,  				// 消息中心列表
}
