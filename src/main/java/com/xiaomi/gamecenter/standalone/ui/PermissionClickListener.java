/*
 * Shows a permission dialog titled with the IdItem's name. The message is the shared
 * StringBuilder's text, trimmed at click time, so text appended to the builder after construction
 * still appears.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

import com.xiaomi.gamecenter.standalone.model.IdItem;

class PermissionClickListener implements View.OnClickListener {
    final PermissionFragment fragment;
    private final IdItem permission;
    private final StringBuilder message;
    PermissionClickListener(PermissionFragment fragment, IdItem permission, StringBuilder message) {
        this.fragment = fragment;
        this.permission = permission;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        PermissionDialogFragment.showPermissionDialog(permission.name, message.toString().trim(), fragment.getFragmentManager());
    }
}
