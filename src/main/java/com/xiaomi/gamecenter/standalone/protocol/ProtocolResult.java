/*
 * Carries the numeric code and message decoded from a rating response; only package code can
 * construct it.
 */
package com.xiaomi.gamecenter.standalone.protocol;

/**
 * @see {@link SubmitRatingRequest#getResult()}
 */
public class ProtocolResult {
	
	private int code;
	private String message;
	
	ProtocolResult() {	
	}
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
 
}
