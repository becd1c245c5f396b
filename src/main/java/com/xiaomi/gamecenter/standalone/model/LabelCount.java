/*
 * A simple holder that pairs a label name with its integer count, both set once by the
 * constructor.
 */
package com.xiaomi.gamecenter.standalone.model;

public class LabelCount {
	public String name;
	public int count;
	
	public LabelCount(String name, int count) {
		this.name = name;
		this.count = count;
	}
}
