package braneto.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.xiaomi.xmsf.account.MiCloudAuthenticator;
import com.xiaomi.xmsf.account.NoopAuthenticator;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the maker's OS account manager (braneto.accounts.AccountManager). Accounts,
 * passwords, user data and tokens are kept by android.accounts.AccountManager. Requests go to the
 * app's own authenticators through their binders: MiCloudAuthenticator for "com.xiaomi",
 * NoopAuthenticator for "com.xiaomi.unactivated". Each request runs on a worker thread and ends a
 * future that a worker may block on; the callback runs on the given handler or the main thread.
 * An "intent" in an authenticator's answer is started from the given activity and the future waits
 * for that screen's answer; without an activity the answer, intent and all, is the result. A
 * token kept for the account answers getAuthToken at once. Adding or removing an account is told
 * to the app's GlobalService, which listens for it: a LOGIN_ACCOUNTS_PRE_CHANGED service intent
 * with extra_account and extra_update_type (2 added, 1 removed).
 * The callers use the readable names and the short ones: a(Context) get, a(String)
 * getAccountsByType, a(Account) getPassword, b(Account) clearPassword, b(Account, String)
 * setPassword, b(Account, String, String) setAuthToken, a(Account, String, Bundle)
 * addAccountExplicitly, a(Account, callback, handler) removeAccount.
 */
public class AccountManager {
	private static AccountManager instance;
	private static final Executor worker = Executors.newCachedThreadPool();
	private final Context context;
	private final android.accounts.AccountManager store;
	private final IAccountAuthenticator miCloudAuthenticator;
	private final IAccountAuthenticator unactivatedAuthenticator;

	private AccountManager(Context context) {
		this.context = context;
		this.store = android.accounts.AccountManager.get(context);
		this.miCloudAuthenticator = IAccountAuthenticator$Stub.asInterface(new MiCloudAuthenticator(context).getBinder());
		this.unactivatedAuthenticator = IAccountAuthenticator$Stub.asInterface(new NoopAuthenticator(context).getBinder());
	}

	public static synchronized AccountManager get(Context context) {
		if (instance == null) {
			instance = new AccountManager(context.getApplicationContext());
		}
		return instance;
	}

	public static AccountManager a(Context context) {
		return get(context);
	}

	public Account[] getAccounts() {
		return this.store.getAccounts();
	}

	public Account[] getAccountsByType(String type) {
		return this.store.getAccountsByType(type);
	}

	public Account[] a(String type) {
		return getAccountsByType(type);
	}

	public AuthenticatorDescription[] getAuthenticatorTypes() {
		String pkg = this.context.getPackageName();
		return new AuthenticatorDescription[] {new AuthenticatorDescription("com.xiaomi", pkg, 0, 0, 0, 0),
				new AuthenticatorDescription("com.xiaomi.unactivated", pkg, 0, 0, 0, 0)};
	}

	public String getUserData(Account account, String key) {
		return this.store.getUserData(account, key);
	}

	public void setUserData(Account account, String key, String value) {
		this.store.setUserData(account, key, value);
	}

	public String a(Account account) {
		return this.store.getPassword(account);
	}

	public void b(Account account) {
		this.store.clearPassword(account);
	}

	public void b(Account account, String password) {
		this.store.setPassword(account, password);
	}

	public void setAuthToken(Account account, String authTokenType, String authToken) {
		this.store.setAuthToken(account, authTokenType, authToken);
	}

	public void b(Account account, String authTokenType, String authToken) {
		setAuthToken(account, authTokenType, authToken);
	}

	public boolean a(Account account, String password, Bundle userData) {
		boolean added = this.store.addAccountExplicitly(account, password, userData);
		if (added) {
			announce(account, 2);
		}
		return added;
	}

	private void announce(Account account, int updateType) {
		Intent intent = new Intent("android.accounts.LOGIN_ACCOUNTS_PRE_CHANGED");
		intent.setPackage(this.context.getPackageName());
		intent.putExtra("extra_account", account);
		intent.putExtra("extra_update_type", updateType);
		this.context.startService(intent);
	}

	private IAccountAuthenticator authenticator(String accountType) {
		return "com.xiaomi".equals(accountType) ? this.miCloudAuthenticator : this.unactivatedAuthenticator;
	}

	/** Asks the account's authenticator; removes the account when it allows. The result is a Boolean. */
	public AccountManagerFuture removeAccount(final Account account, AccountManagerCallback callback, Handler handler) {
		return new Request(null, callback, handler) {
			@Override
			void send() throws RemoteException {
				authenticator(account.type).checkFeatures(this.response, account);
			}

			@Override
			Object toResult(Bundle answer) {
				boolean removed = answer.getBoolean("booleanResult") && AccountManager.this.store.removeAccountExplicitly(account);
				if (removed) {
					announce(account, 1);
				}
				return Boolean.valueOf(removed);
			}
		}.start();
	}

	public AccountManagerFuture a(Account account, AccountManagerCallback callback, Handler handler) {
		return removeAccount(account, callback, handler);
	}

	public AccountManagerFuture getAuthToken(final Account account, final String authTokenType, final Bundle options, Activity activity,
			AccountManagerCallback callback, Handler handler) {
		return new Request(activity, callback, handler) {
			@Override
			void send() throws RemoteException {
				String token = AccountManager.this.store.peekAuthToken(account, authTokenType);
				if (token == null) {
					authenticator(account.type).getAuthToken(this.response, account, authTokenType, options);
					return;
				}
				Bundle answer = new Bundle();
				answer.putString("authAccount", account.name);
				answer.putString("accountType", account.type);
				answer.putString("authtoken", token);
				this.response.onResult(answer);
			}
		}.start();
	}

	public AccountManagerFuture addAccount(final String accountType, final String authTokenType, final String[] features, final Bundle options,
			Activity activity, AccountManagerCallback callback, Handler handler) {
		return new Request(activity, callback, handler) {
			@Override
			void send() throws RemoteException {
				authenticator(accountType).addAccount(this.response, accountType, authTokenType, features, options);
			}
		}.start();
	}

	/** One request to an authenticator: its future, and the response binder that ends it. */
	abstract class Request extends FutureTask implements AccountManagerFuture {
		final Activity activity;
		final AccountManagerCallback callback;
		final Handler handler;
		final IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse$Stub() {
			@Override
			public void onResult(Bundle answer) {
				final Intent intent = answer != null ? (Intent) answer.getParcelable("intent") : null;
				if (intent != null && Request.this.activity != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Request.this.activity.startActivity(intent);
						}
					});
				} else if (answer == null) {
					setException(new AuthenticatorException("no answer"));
				} else {
					set(toResult(answer));
				}
			}

			@Override
			public void onRequestContinued() {
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				if (errorCode == 4) {
					setException(new OperationCanceledException(errorMessage));
				} else if (errorCode == 3) {
					setException(new IOException(errorMessage));
				} else {
					setException(new AuthenticatorException(errorMessage));
				}
			}
		};

		Request(Activity activity, AccountManagerCallback callback, Handler handler) {
			super(new Callable() {
				@Override
				public Object call() {
					return null;
				}
			});
			this.activity = activity;
			this.callback = callback;
			this.handler = handler;
		}

		abstract void send() throws RemoteException;

		Object toResult(Bundle answer) {
			return answer;
		}

		Request start() {
			worker.execute(new Runnable() {
				@Override
				public void run() {
					try {
						send();
					} catch (RemoteException e) {
						setException(new AuthenticatorException(e));
					}
				}
			});
			return this;
		}

		@Override
		protected void done() {
			if (this.callback != null) {
				(this.handler != null ? this.handler : new Handler(Looper.getMainLooper())).post(new Runnable() {
					@Override
					public void run() {
						Request.this.callback.run(Request.this);
					}
				});
			}
		}

		@Override
		public Object getResult() throws OperationCanceledException, IOException, AuthenticatorException {
			try {
				return get();
			} catch (InterruptedException e) {
				throw new OperationCanceledException(e);
			} catch (ExecutionException e) {
				throw unwrap(e);
			}
		}

		@Override
		public Object getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
			try {
				return get(timeout, unit);
			} catch (InterruptedException e) {
				throw new OperationCanceledException(e);
			} catch (TimeoutException e) {
				throw new OperationCanceledException(e);
			} catch (ExecutionException e) {
				throw unwrap(e);
			}
		}

		private AuthenticatorException unwrap(ExecutionException e) throws OperationCanceledException, IOException {
			Throwable cause = e.getCause();
			if (cause instanceof OperationCanceledException) {
				throw (OperationCanceledException) cause;
			}
			if (cause instanceof IOException) {
				throw (IOException) cause;
			}
			return (AuthenticatorException) cause;
		}
	}
}
