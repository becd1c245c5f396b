/*
 * Checks the device and SIM with the account server on whatever thread runs the callable, and
 * returns the outcome as an int under "result" in a new Bundle. A SIM that is not ready gives 4.
 * Otherwise the device and SIM ids go to checkDevice, and a non-empty reply goes on to checkPhone.
 * -1 means both checks passed, 1 that checkPhone returned false, 2 an I/O error and 3 a
 * StateException.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Callable;

import unnamed.AccountHelper;
import unnamed.IdNotFoundException;
import unnamed.StateException;
import unnamed.TelephonyIdProvider;

class CheckDeviceCallable implements Callable {
    final SelectAccountTypeFragment fragment;

    CheckDeviceCallable(SelectAccountTypeFragment selectAccountTypeFragment) {
        this.fragment = selectAccountTypeFragment;
    }

    public Bundle checkDevice() throws IdNotFoundException {
        int result;
        Context context = fragment.getActivity();
        // A SIM that is not ready stops with 4 and no network call.
        if (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY) {
            result = 4;
        } else {
            // An IdNotFoundException from either id lookup is not caught here and leaves call()
            // instead of producing a Bundle.
            String devId = TelephonyIdProvider.getDeviceId(context);
            String simId = TelephonyIdProvider.getSimIdString(context);
            // Stays null if checkDevice throws, which skips the phone check and keeps the 2 or 3
            // already set.
            String checkResponse = null;
            try {
                checkResponse = AccountHelper.checkDevice(devId, simId);
                result = -1;
            } catch (IOException e) {
                Log.e("SelectNewAccountTypeFragment", "failed to check device due to IO error");
                result = 2;
            } catch (StateException e2) {
                Log.e("SelectNewAccountTypeFragment", "failed to check device due to server error");
                result = 3;
            }
            // An empty reply after a successful checkDevice skips checkPhone and leaves result at
            // -1.
            if (!TextUtils.isEmpty(checkResponse)) {
                try {
                    if (!AccountHelper.checkPhone(checkResponse)) {
                        result = 1;
                    }
                } catch (IOException e3) {
                    Log.e("SelectNewAccountTypeFragment", "failed to check phone due to IO error");
                    result = 2;
                } catch (StateException e4) {
                    Log.e("SelectNewAccountTypeFragment", "failed to check device due to server error");
                    result = 3;
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("result", result);
        return bundle;
    }

    @Override
    public Object call() throws IdNotFoundException {
        return checkDevice();
    }
}
