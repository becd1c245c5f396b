/*
 * Collects a title, message, cancelable flag and type, and build() packs them into the arguments
 * of a new ConfirmDialogFragment. Each builder builds only once; a second build() throws
 * IllegalStateException.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

public final class SimpleDialogBuilder {
    private boolean cancelable;
    private boolean created;
    /**
     * Holds the message text itself, stored under the "msg_res_id" key.
     */
    private String messageResId;
    private int type;
    private String title;

    public SimpleDialogBuilder(int i) {
        // Cancelable defaults to true.
        this.cancelable = true;
        this.type = i;
    }

    public ConfirmDialogFragment build() {
        if (this.created) {
            throw new IllegalStateException("dialog has been created");
        }
        this.created = true;
        ConfirmDialogFragment frag = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", this.title);
        args.putString("msg_res_id", this.messageResId);
        args.putBoolean("cancelable", this.cancelable);
        args.putInt("type", this.type);
        frag.setArguments(args);
        return frag;
    }

    public SimpleDialogBuilder setMessage(String str) {
        this.messageResId = str;
        return this;
    }

    public SimpleDialogBuilder setTitle(String str) {
        this.title = str;
        return this;
    }
}
