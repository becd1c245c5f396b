/*
 * Sends three managed-dialog calls to Activity's own code through a reflector, past
 * ShadowActivity's overrides. @Direct runs the real Activity method on realActivity, so creating,
 * dismissing and removing all work on the single record of dialogs that Activity keeps.
 */
package com.xiaomi.gamecenter.standalone;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * An activity's managed dialogs as Android keeps them: showDialog(id, args) creates the dialog through
 * onCreateDialog(id, args). Robolectric's own asks onCreateDialog(id) only and so drops the arguments.
 */
@Implements(Activity.class)
public class ShadowManagedDialogs extends ShadowActivity {

    @Override
    @Implementation
    protected boolean showDialog(int id, Bundle args) {
        // Android's showDialog calls onCreateDialog(id, args) on first use and onPrepareDialog on
        // each show, so the app's arguments reach it.
        return reflector(ManagedDialogs.class, realActivity).showDialog(id, args);
    }

    @Override
    @Implementation
    protected void dismissDialog(int id) {
        // Dismiss and remove take the real path too, so they act on the dialogs that the real
        // showDialog created.
        reflector(ManagedDialogs.class, realActivity).dismissDialog(id);
    }

    @Override
    @Implementation
    protected void removeDialog(int id) {
        reflector(ManagedDialogs.class, realActivity).removeDialog(id);
    }

    @ForType(Activity.class)
    interface ManagedDialogs {
        @Direct
        boolean showDialog(int id, Bundle args);

        @Direct
        void dismissDialog(int id);

        @Direct
        void removeDialog(int id);
    }
}
