/*
 * One download task row: an icon switcher, a name, state text, and an action button that a
 * checkbox replaces in edit mode. bindEntry finds the child views once, sets the button to cancel,
 * calls the inherited ActionArea.bind, then fills icon and name; the overridden bind* hooks of
 * ActionArea set the state text and button for each status. The gameInfo field, the cancel and
 * retry click listeners and the session helpers used here are inherited from ActionArea.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.downloadmanager.SessionStatus;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;
import com.xiaomi.gamecenter.standalone.widget.ActionArea;

import unnamed.ContextUtils;

public class DownloadTaskItem extends ActionArea implements ViewSwitcher.ViewFactory {

    private ImageSwitcher iconSwitcher;
    private TextView nameText;
    private TextView stateText;
    private Button actionButton;
    private CheckBox checkBox;
    /**
     * Entry last bound; its inEditMode and selected flags decide checkbox visibility and what a
     * click does.
     */
    GameEntry entry;

    public DownloadTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindDownloadable(GameInfo gameInfo) {

    }

    /**
     * Views are looked up only once per row view because rows are recycled; setFactory in
     * particular must not repeat, as each call adds views to the switcher.
     */
    private void initViews() {
        if (iconSwitcher == null) {
            iconSwitcher = (ImageSwitcher) findViewById(R.id.icon);
            iconSwitcher.setFactory(this);
            iconSwitcher.setInAnimation(getContext(), R.anim.appear);
            iconSwitcher.setOutAnimation(getContext(), R.anim.disappear);
        }
        if (checkBox == null) {
            checkBox = (CheckBox) findViewById(R.id.download_task_item_checkbox);
            checkBox.setOnCheckedChangeListener(new DownloadCheckListener(this));
        }
        if (actionButton == null) {
            actionButton = (Button) findViewById(R.id.action);
        }
        if (stateText == null) {
            stateText = (TextView) findViewById(R.id.state);
        }
        if (nameText == null) {
            nameText = (TextView) findViewById(R.id.name);
        }

        // In edit mode the checkbox takes the button's place and mirrors the entry's selected
        // flag.
        if (entry != null && entry.inEditMode) {
            actionButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(entry.selected);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }
    }

    private void bindGameInfo() {
        // Reads the inherited gameInfo field, not bindEntry's parameter; nothing is shown without
        // a non-empty game id.
        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getGameId())) {

            // A mask URL takes priority over the plain icon and is always loaded. The plain icon
            // loads only when ContextUtils.isImageLoadEnabled allows it.
            if (!TextUtils.isEmpty(gameInfo.getMaskedIconUrl())) {
                ImageLoader.getInstance().loadResource(iconSwitcher, unnamed.ImageLoader.loadIconWithMask(gameInfo.getMaskedIconUrl()), R.drawable.place_holder_icon, true);
            } else {
                ImageLoader.getInstance().loadResource(iconSwitcher, unnamed.ImageLoader.loadIcon(gameInfo.getIconUrl()), R.drawable.place_holder_icon, ContextUtils.isImageLoadEnabled(getContext()));
            }

            nameText.setText(gameInfo.getName());
        }
    }

    public void refreshStatus() {

        // Removing the listener keeps a scrapped row from running its previous cancel or retry
        // action; bindEntry sets one again.
        if (gameInfo != null) {
            actionButton.setOnClickListener(null);
        }
    }

    public void handleInstalled() {
        if (gameInfo != null) {
            // In edit mode a click toggles the checkbox instead of opening the game's detail
            // screen with its id and title.
            if (entry != null && entry.inEditMode) {
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                Intent intent = new Intent(getContext(), GameDetailTabActivity.class);
                intent.putExtra("extra_title", getContext().getString(R.string.game_detail_title));
                intent.putExtra("gameId", gameInfo.getGameId());
                getContext().startActivity(intent);
            }

        }
    }

    /**
     * No-op, like bindPrice, bindUpdate and bindDownloadable: those states leave the row's text
     * and button unchanged.
     */
    @Override
    protected void bindInstalled(GameInfo gameInfo) {

    }

    @Override
    protected void bindPrice(GameInfo gameInfo) {

    }

    @Override
    protected void bindUpdate(GameInfo gameInfo) {

    }

    @Override
    protected void bindInstalling(GameInfo gameInfo) {
        stateText.setText(getResources().getString(R.string.installing));
    }

    @Override
    protected void bindPending(GameInfo gameInfo) {
        stateText.setText(getResources().getString(R.string.pending));
        // Pending and in-progress states keep the button enabled so it can still be pressed.
        actionButton.setEnabled(true);
    }

    @Override
    protected void bindProgress(String progress) {
        gameInfo.getName();
        // progress is preformatted text that fills the status_downloading string.
        stateText.setText(getResources().getString(R.string.status_downloading, progress));
        actionButton.setEnabled(true);
    }

    @Override
    protected void bindUnzipping(String progress) {
        stateText.setText(getResources().getString(R.string.status_unzipping, progress));
        actionButton.setEnabled(true);
    }

    @Override
    protected void bindInstallQueued(GameInfo gameInfo) {
        stateText.setText(getResources().getString(R.string.installing));
        // Once queued for install the button is disabled.
        actionButton.setEnabled(false);
    }

    public void bindEntry(GameInfo gameInfo, GameEntry entry) {

        this.entry = entry;
        initViews();
        // Default action is cancel; bindSession may switch it to retry for an install pause.
        actionButton.setText(R.string.cancel);
        actionButton.setOnClickListener(cancelClickListener);
        if (entry.inEditMode) {
            actionButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }
        // Runs after initViews because the bind* hooks write to stateText and actionButton, which
        // are null before the first lookup.
        super.bind(gameInfo);
        if (gameInfo != null) {
            bindGameInfo();
        }
    }

    @Override
    protected void bindSession(OperationSession session) {

        // A paused or failed download shows its progress and reason as HTML and keeps cancel as
        // the action.
        if (session.getStatus() == SessionStatus.DownloadPause || session.getStatus() == SessionStatus.DownloadFail) {
            stateText.setText(Html.fromHtml(getResources().getString(R.string.paused_with_reason, progressText(session), OperationSessionManager.getReasonText(session.getReason()))));
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(cancelClickListener);
        } else if (session.getStatus() == SessionStatus.InstallPause) {
            actionButton.setEnabled(true);
            stateText.setText(Html.fromHtml(getResources().getString(R.string.install_pause_with_reason,
                    OperationSessionManager.getReasonText(session.getReason()))));
            // Both checks can pass; the paused check runs second, so cancel then wins over retry.
            if (isRetryable(session)) {
                actionButton.setText(R.string.downloadmanager_retry);
                actionButton.setOnClickListener(retryClickListener);
            }
            if (isPaused(session)) {
                actionButton.setText(R.string.cancel);
                actionButton.setOnClickListener(cancelClickListener);
            }
        }
    }

    @Override
    public View makeView() {
        // Each view the switcher requests is a plain ImageView that fills it.
        ImageView i = new ImageView(getContext());
        i.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        return i;
    }

}
