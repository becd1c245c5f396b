/*
 * A screen with no UI of its own that runs after an install failure. It first tries a system
 * storage-cleanup action. If that cannot be started, it opens an in-app web guide, choosing the
 * page by whether system storage was reported as short. It always finishes.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

public class InstallFailedActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (actionBar2 != null) {
            actionBar2.setVisibility(View.GONE);
        }
        boolean isSystemNotEnough = getIntent().getBooleanExtra("system_space_not_enough", false);
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("miui.intent.action.GARBAGE_CLEANUP");
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(this, GameCenterWebKitActiviy.class);
            if (isSystemNotEnough) {
                intent.putExtra("Url", "http://games.example/ota/upgrade/static/clear_cache/guides_info.html");
            } else {
                intent.putExtra("Url", "http://games.example/ota/upgrade/static/clear_sd/guides_info.html");
            }
            startActivity(intent);
        } finally {
            finish();
        }
    }
}
