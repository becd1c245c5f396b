package com.xiaomi.gamecenter.standalone.widget;

/**
 * 
 * 可扩展文本视图监听器
 * 
 *
 */
public interface ExpandableTextViewListener {
	/**
	 * 当可扩展文本视图状态改变时将被调用。
	 * 
	 * @param me 引发事件的可扩展文本视图
	 */
	void onToggle(ExpandableTextView me);
}
