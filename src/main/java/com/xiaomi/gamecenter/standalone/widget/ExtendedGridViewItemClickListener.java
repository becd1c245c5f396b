package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * 
 * 扩展表格ExtendedGridView表格项点击监听器接口。
 * 
 *
 */
public interface ExtendedGridViewItemClickListener {
	/**
	 * 当表格项被点击时触发。
	 * @param parent 表格视图
	 * @param v 项视图
	 * @param position 位置
	 */
	void onItemClick(ExtendedGridView parent, int position, View v);
}
