/*
 * Shows the upgrade dialog when clicked, using upgrade notes parsed from the JSON stored under the
 * settings key gamecenter_new_version_info.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.text.TextUtils;
import android.view.View;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.protocol.Upgrade_Result;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextUtils;

class UpgradeInfoClickListener implements View.OnClickListener {

    final GamecenterPreferenceActivity activity;

    UpgradeInfoClickListener(GamecenterPreferenceActivity gamecenterPreferenceActivity) {
        this.activity = gamecenterPreferenceActivity;
    }

    @Override
    public void onClick(View view) {
        // Stays null when nothing is stored or the JSON can't be parsed, and the dialog is still
        // shown with null info.
        String upgradeInfo = null;
        String upgradeInfoStr = SettingsStore.getInstance().getString("gamecenter_new_version_info");
        if (!TextUtils.isEmpty(upgradeInfoStr)) {
            try {
                upgradeInfo = new Upgrade_Result(new JSONObject(upgradeInfoStr)).getUpgradeInfo();
            } catch (JSONException e) {
                // Parse errors are only printed and never rethrown, so the click always reaches
                // the dialog.
                e.printStackTrace();
            }
        }

        ContextUtils.showUpgradeDialog(activity, upgradeInfo);
    }
}
