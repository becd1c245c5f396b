/*
 * Hosts InstallSignDialog: with the action bar hidden, it reads the game passed in the intent and
 * shows the dialog for it under the tag signature_not_same.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.os.Bundle;
import android.view.View;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

public class SignatureCheckActivity extends BaseActivity {
    private GameInfo gameInfo;

    public SignatureCheckActivity() {
        gameInfo = null;
    }

    @Override
    public void onCreate(Bundle savedInsatnceState) {
        super.onCreate(savedInsatnceState);
        if (actionBar2 != null) {
            actionBar2.setVisibility(View.GONE);
        }
        gameInfo = (GameInfo) getIntent().getParcelableExtra("game");
        // Without a game extra, no dialog is shown.
        if (gameInfo != null) {
            InstallSignDialog dialog = new InstallSignDialog();
            Bundle bundle = new Bundle();
            // The game is forwarded in the dialog's arguments under the same key it arrived with.
            bundle.putParcelable("game", gameInfo);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "signature_not_same");
        }
    }
}
