/*
 * Keeps PicInfo entries in an untyped list and hands them out as an array.
 */
package com.xiaomi.gamecenter.standalone.model;

import java.util.ArrayList;

public class PicList {
	ArrayList pics = new ArrayList();
	
	
	/**
	 * Builds a new array on each call. An element that is not a PicInfo would throw
	 * ClassCastException.
	 */
	public PicInfo[] getPics() {
		PicInfo[] outArr = new PicInfo[pics.size()];
		for (int i = 0; i < pics.size(); i++) {
			outArr[i] = (PicInfo)pics.get(i);
		}
		return outArr;
	}
	
}
