/*
 * Names five request kinds; toString maps each constant to text equal to its own name.
 */
package com.xiaomi.gamecenter.standalone.protocol;

public enum Action {
	OPEN,
	LOGIN,
	UPGRADE,
	DOWNLOAD,
	QUERY;
	
	@Override
	public String toString() {
		return this == OPEN ? "OPEN" : this == LOGIN ? "LOGIN" : this == UPGRADE ? "UPGRADE" : this == DOWNLOAD ? "DOWNLOAD" : "QUERY";
	}

}
