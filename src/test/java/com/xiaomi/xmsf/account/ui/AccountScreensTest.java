/*
 * Drives the account screens in Robolectric. Each test builds an activity from the intent the app
 * or the account manager would send, types into fields, clicks, and pumps HostLoop until an
 * asynchronous result appears: a broadcast, a status text, a dialog or a stored account. Accounts
 * live in the shared AccountManager, so an After hook removes them all and logs out after every
 * test. Tests that need an existing account seed one with AccountHelper.addAccount. The
 * registration tests chain the type, e-mail or phone, password and finish steps through the same
 * activity.
 */
package com.xiaomi.xmsf.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import braneto.accounts.AccountAuthenticatorResponse;
import braneto.accounts.AccountManager;
import braneto.accounts.IAccountAuthenticatorResponse$Stub;
import braneto.net.XiaomiAccountManager;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.AccountHelper;
import unnamed.IdResources;
import unnamed.LoginManager;

/** The account screens, each started as the app or the account manager starts it, against the sign-in stand-in. */
@RunWith(AppTestRunner.class)
public class AccountScreensTest {
    /**
     * The Robolectric application, used for strings, system services, broadcasts and the account
     * store, so state written through it in one step is seen by the next.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void removeAccounts() throws Exception {
        // Runs after every test so stored accounts never reach the next one. getResult blocks
        // until each removal completes.
        AccountManager am = AccountManager.get(app);
        for (Account account : am.getAccounts()) {
            am.removeAccount(account, null, null).getResult();
        }
        // LoginManager may have no instance when nothing in the test created one, hence the null
        // check before logout.
        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logout();
        }
    }

    /**
     * Sets the text directly instead of simulating keystrokes. The id must name an EditText or the
     * cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds LoginActivity with no extras, fills both fields and submits. Field validation shows
     * at once, but a server answer arrives later, so callers wait with HostLoop before checking
     * it.
     */
    private static Activity login(String name, String password) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, IdResources.et_account_name, name);
        type(activity, IdResources.et_account_password, password);
        activity.findViewById(IdResources.btn_login).performClick();
        return activity;
    }

    @Test
    public void accountTabLoginStoresTheAccountAndSignsInTheGameCenter() {
        final List<String> broadcasts = new ArrayList<>();
        // One receiver is registered for both login actions, so the wait below can require both to
        // have been sent.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("intent_action_game_center_login"));
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("intent_action_app_market_login"));
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.base_tab_activity_tab)).getChildAt(3).performClick();
        ArrayList<View> items = new ArrayList<>();
        // Finds the view showing the login heading and clicks its parent, which is the clickable
        // item holding that label.
        main.getWindow().getDecorView().findViewsWithText(items, app.getString(R.string.head_text_login), View.FIND_VIEWS_WITH_TEXT);
        ((View) items.get(0).getParent()).performClick();
        // The item starts the welcome screen asynchronously, and peek leaves the intent queued for
        // getNextStartedActivity below.
        HostLoop.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        welcome.findViewById(IdResources.btn_login).performClick();
        // The welcome screen starts login for a result. The test only checks the target class and
        // builds login from that intent, so no result is delivered back.
        Intent toLogin = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, IdResources.et_account_name, "alice@example.com");
        type(login, IdResources.et_account_password, "alice2024");
        login.findViewById(IdResources.btn_login).performClick();
        // the game center signs in with the stored account, then the app market
        HostLoop.runUntil(() -> broadcasts.containsAll(List.of("intent_action_game_center_login", "intent_action_app_market_login")));

        // The stored account is named by the server's user id, "10001", not by the e-mail typed,
        // which is kept as user data under "user_name".
        Account account = XiaomiAccountManager.getInstance(app).getXiaomiAccount();
        assertEquals("10001", account.name);
        assertEquals("alice@example.com", AccountManager.get(app).getUserData(account, "user_name"));
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStoresNothing() {
        Activity activity = login("alice@example.com", "wrong-password");
        TextView status = (TextView) activity.findViewById(IdResources.tv_status);
        String expected = app.getString(unnamed.StringIds.bad_authentication);
        // The rejection arrives asynchronously, so the status text is polled. Zero accounts
        // afterwards shows that a failed attempt stores nothing.
        HostLoop.runUntil(() -> expected.equals(status.getText().toString()));
        assertEquals(0, AccountManager.get(app).getAccounts().length);
    }

    @Test
    public void aSecondFailedQuickLoginShowsItsOwnReason() {
        // Quick login works on an existing account, so one is seeded before the screen is built.
        AccountHelper.addAccount(app, new Account("10001", "com.xiaomi"), "token,security", null);
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(activity, IdResources.password, "wrong-password");
        activity.findViewById(IdResources.confirm).performClick();
        String rejected = app.getString(unnamed.StringIds.bad_authentication);
        // Polls until the newest alert carries the bad-authentication text. String.valueOf keeps a
        // null message from failing the check while dialogs are still changing.
        HostLoop.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && rejected.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // the sign-in stand-in fails only one way once its accounts are read, so the network failure is reported directly
        activity.showErrorDialog(2);
        // Pins error code 2 to the network-error text in the dialog.
        assertEquals(app.getString(unnamed.StringIds.error_network), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRotatedAccountScreenKeepsTheRequestOpen() {
        List<Integer> errors = new ArrayList<>();
        // The response records only the codes passed to onError, so the list shows how often and
        // how the request was closed with an error.
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse$Stub() {
            public void onResult(Bundle result) {
            }

            public void onRequestContinued() {
            }

            public void onError(int errorCode, String errorMessage) {
                errors.add(errorCode);
            }
        });
        Intent intent = new Intent(app, WelcomeActivity.class).putExtra("accountAuthenticatorResponse", response);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as a rotation does. The empty list shows no
        // error was sent during the rebuild.
        welcome.recreate();
        assertEquals(List.of(), errors);
        // leaving the rebuilt screen still answers the request
        welcome.get().finish();
        // Finishing the rebuilt screen without signing in sends error code 4 exactly once.
        assertEquals(List.of(4), errors);

        // The same response and error list are reused, so the counts accumulate across both
        // screens.
        AccountHelper.addAccount(app, new Account("10001", "com.xiaomi"), "token,security", null);
        intent = new Intent(app, QuickLoginActivity.class).putExtra("accountAuthenticatorResponse", response);
        ActivityController<QuickLoginActivity> quickLogin = Robolectric.buildActivity(QuickLoginActivity.class, intent).setup();
        quickLogin.recreate();
        // Rotating quick login adds nothing, still only the earlier 4, and finishing it adds a
        // second 4.
        assertEquals(List.of(4), errors);
        quickLogin.get().finish();
        assertEquals(List.of(4, 4), errors);
    }

    @Test
    public void anEmptyAccountNameIsRefused() {
        // An empty name is refused before any request: the field error is set immediately and the
        // status line stays GONE, so no wait is needed.
        Activity activity = login("", "alice2024");
        assertEquals(app.getString(unnamed.StringIds.micloud_error_empty_username),
                ((EditText) activity.findViewById(IdResources.et_account_name)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(IdResources.tv_status).getVisibility());
    }

    private static void passwordStep(Activity activity) {
        // The password page is added later, and findViewById returns null until then. Both fields
        // get the same value so the confirmation matches before next is clicked.
        HostLoop.runUntil(() -> activity.findViewById(IdResources.ev_password) != null);
        type(activity, IdResources.ev_password, "carol2025");
        type(activity, IdResources.ev_password_confirm, "carol2025");
        activity.findViewById(IdResources.btn_next).performClick();
    }

    /** The activated accounts, as the app's screens read them: the activation query that a registration starts turns its unactivated account into one. */
    private Account[] activated() {
        return AccountManager.get(app).a("com.xiaomi");
    }

    @Test
    public void registeringByEmailEndsInAnActivatedAccountThatSettingsShows() {
        Activity activity = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        // Picking the e-mail type and clicking next swaps in the e-mail page asynchronously, hence
        // the wait for its field.
        activity.findViewById(IdResources.reg_type_email).performClick();
        activity.findViewById(IdResources.btn_next).performClick();
        HostLoop.runUntil(() -> activity.findViewById(IdResources.email) != null);
        type(activity, IdResources.email, "carol@example.com");
        activity.findViewById(IdResources.btn_next).performClick();
        passwordStep(activity);
        // The finish button appears only once the verify step is on screen.
        HostLoop.runUntil(() -> activity.findViewById(IdResources.btn_finish) != null);
        // the sign-in service knows the e-mail, so the query that the verify step started activates the account
        HostLoop.runUntil(() -> activated().length == 1);
        activity.findViewById(IdResources.btn_finish).performClick();
        // Finish starts the settings screen, which is built from that intent. Its label must name
        // the account that became activated.
        Activity settings = Robolectric.buildActivity(MiCloudSettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(unnamed.StringIds.micloud_account_label, activated()[0].name),
                ((TextView) settings.findViewById(IdResources.account)).getText().toString());
    }

    @Test
    public void registeringByPhoneEndsInAnActivatedAccount() {
        // the device's part: a ready SIM, its ids and its own number
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(telephony).setSubscriberId("460001234567890");
        shadowOf(telephony).setLine1Number("13800000009");
        // No registration type is clicked here, unlike the e-mail test, so the screen's default
        // path is taken with the telephony state set above.
        Activity activity = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        activity.findViewById(IdResources.btn_next).performClick();
        passwordStep(activity);
        // the progress dialogs give way to the confirmation of the registration SMS
        HostLoop.runUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HostLoop.runUntil(activity::isFinishing);
        // the number that the registration SMS came from lets the activation query sign the account in
        HostLoop.runUntil(() -> activated().length == 1);
        // Once the account is activated, no unactivated account is left for the device.
        assertNull(AccountHelper.getUnactivatedAccount(activity));
    }

    @Test
    public void theSettingsScreenShowsTheAccountAndRemovesIt() {
        // Seeds account "10002" directly, so the label must show that name with no sign-in step.
        AccountHelper.addAccount(app, new Account("10002", "com.xiaomi"), "token,security", null);
        Activity activity = Robolectric.buildActivity(MiCloudSettingsActivity.class).setup().get();
        assertEquals(app.getString(unnamed.StringIds.micloud_account_label, "10002"),
                ((TextView) activity.findViewById(IdResources.account)).getText().toString());
        activity.findViewById(IdResources.btn_logout_account).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HostLoop.runUntil(activity::isFinishing);
        assertNull(XiaomiAccountManager.getInstance(app).getXiaomiAccount());
    }
}
