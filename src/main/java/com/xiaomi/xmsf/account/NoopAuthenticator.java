/*
 * Authenticator stub: each of its seven overrides returns null and does no work, so no request
 * routed here gets a bundle, an intent or a token back.
 */
package com.xiaomi.xmsf.account;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import braneto.accounts.AccountAuthenticatorResponse;
import braneto.accounts.a;

public class NoopAuthenticator extends a {
	/**
	 * Only passes the context to the superclass; no state is kept here.
	 */
	public NoopAuthenticator(Context context) {
		super(context);
	}

	@Override
	public String a(String type) {
		return null;
	}

	@Override
	public Bundle a(AccountAuthenticatorResponse response,
			Account account, Bundle options) {
		return null;
	}

	@Override
	public Bundle b(AccountAuthenticatorResponse response,
			Account account, String authTokenType, Bundle options) {
		return null;
	}

	@Override
	public Bundle a(AccountAuthenticatorResponse response,
			String accountType) {
		return null;
	}

	@Override
	public Bundle a(
			AccountAuthenticatorResponse response,
			String accountType, String serviceUrl, String[] features,
			Bundle options) {
		return null;
	}

	@Override
	public Bundle a(
			AccountAuthenticatorResponse response,
			Account account, String[] features) {
		return null;
	}

	@Override
	public Bundle a(AccountAuthenticatorResponse response,
			Account account, String authTokenType, Bundle options) {
		return null;
	}
}
