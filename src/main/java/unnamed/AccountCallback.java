/*
 * Handles the result of the account-manager login that LoginManager.refreshAccount starts. When
 * the returned bundle names the expected account type and a non-empty account name, it begins the
 * GameCenterLoginThread flow with the owning LoginManager as callback.
 */
package unnamed;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;

class AccountCallback implements AccountManagerCallback {
    final LoginManager owner;

    AccountCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(AccountManagerFuture future) {
        // A cancelled, failed or interrupted request is only printed, so no login starts and the
        // owner's state stays as it was.
        try {
            Bundle result = (Bundle) future.getResult();
            String accountType = result.getString("accountType");
            String authAccount = result.getString("authAccount");
            if (TextUtils.equals("com.xiaomi", accountType) && !TextUtils.isEmpty(authAccount)) {
                LoginHelper.startGameCenterLogin(this.owner.activity, this.owner);
            }
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
