/*
 * Holds an Action and a free-form string payload; only the action has a getter.
 */
package com.xiaomi.gamecenter.standalone.protocol;

public class ActionRequest {
	Action action;
	String payload;
	
	
	public ActionRequest(Action action, String payload) {
		this.action = action;
		this.payload = payload;
	}

	public Action getAction() {
		return action;
	}
}
