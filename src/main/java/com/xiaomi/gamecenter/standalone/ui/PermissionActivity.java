/*
 * Shows the permission list of one stored game named by the intent's "gameId" extra.
 * ensureContentContainer looks the game up and returns false when the id is empty or no game is
 * found. Otherwise onCreate sets the layout, puts the game name in the action bar title and hands
 * the GameInfo to the PermissionFragment in R.id.container.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

public class PermissionActivity extends BaseActivity {
    private GameInfo gameInfo;

    @Override
    protected boolean ensureContentContainer() {
        // The result of super is not used; only the game lookup decides the return value.
        super.ensureContentContainer();
        String gameId = getIntent().getStringExtra("gameId");
        if (!TextUtils.isEmpty(gameId)) {
            this.gameInfo = GameInfo.query(this, gameId);
            return gameInfo != null;
        }
        return false;
    }

    @Override
    protected boolean showSearchButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a stored game ensureContentContainer returned false and the screen is closing.
        if (this.gameInfo == null) {
            return;
        }
        setContentView(R.layout.permission_list_container);
        setActionBarTitle(getString(R.string.permissions_title, new Object[]{this.gameInfo.getName()}));
        ((PermissionFragment) getSupportFragmentManager().findFragmentById(R.id.container)).setGameInfo(this.gameInfo);
    }
}
