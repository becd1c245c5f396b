/*
 * Main-thread handler that turns numbered messages into toasts or an alert dialog. Message.what
 * picks the kind of feedback, and Message.obj carries the context, activity or text. init creates
 * the single shared instance, and getInstance returns null until init has run.
 */
package com.xiaomi.gamecenter.standalone;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class DialogMessageHandler extends Handler {

    private static DialogMessageHandler instance;
    private Context context;

    private DialogMessageHandler(Context context) {
        this.context = context;
    }

    public static DialogMessageHandler getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new DialogMessageHandler(context);
    }

    @Override
    public void handleMessage(Message message) {
        // The stored context only acts as a guard: messages are dropped while it is null. The UI
        // calls use the context in the message or the app context.
        if (this.context != null) {
            switch (message.what) {
                default:
                    break;
                case 18:
                    if (message.obj != null) {
                        Toast.makeText((Context) message.obj, R.string.no_url, Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case 19:
                    if (message.obj != null) {
                        // Code 19 expects obj to be a FragmentActivity; the dialog's OK button has
                        // no listener and just dismisses it.
                        FragmentActivity fragmentActivity = (FragmentActivity) message.obj;
                        if (fragmentActivity != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            builder.setTitle(R.string.download_apk_no_sdk_title);
                            builder.setMessage(R.string.download_apk_no_sdk_content);
                            builder.setCancelable(true);
                            builder.setPositiveButton(android.R.string.ok, null);
                            builder.show();
                        }
                    }
                    break;
                case 20:
                    if (message.obj != null) {
                        Context context = (Context) message.obj;
                        // The download_fail text is formatted with the app name as its only
                        // argument.
                        Toast.makeText(context,
                                context.getString(R.string.download_fail, new Object[]{context
                                        .getString(R.string.app_name)}), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 21:
                    if (message.obj != null) {
                        // Code 21 carries the text itself, so the toast uses GamecenterApp's
                        // application context.
                        String msg = (String) message.obj;
                        Toast.makeText(GamecenterApp.getAppContext(), msg, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
    }
}
