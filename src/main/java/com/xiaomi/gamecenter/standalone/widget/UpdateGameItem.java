/*
 * A list row for a game with an available update, showing its name, new and installed versions, an
 * icon and an action button. setGameInfo must run first: initViews looks up the child views and
 * sets up the icon switcher, and until then bindGameInfo would reach null views. bindGameInfo then
 * fills the texts, loads the icon and binds the action button, copying this row's reportInfo onto
 * the button each time. openDetail starts the detail screen for the bound game.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.RequestParams;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;

import unnamed.ContextUtils;

public class UpdateGameItem extends RelativeLayout implements ViewSwitcher.ViewFactory {

    protected TextView nameView, newVersionView, localVersionView;
    protected ImageSwitcher iconSwitcher;
    protected GameInfo gameInfo;
    /**
     * Report fields for this row are copied field by field onto the action button, so later
     * changes here reach the button only at the next initViews or updateActionButton call.
     */
    public RecommendData reportInfo = new RecommendData();
    protected ActionButton actionButton;


    public UpdateGameItem(Context context) {
        super(context);
    }

    public UpdateGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing until a game is bound; otherwise it passes the title, the game id, the fixed
     * source tag local_gamelist and this row's position to the detail activity.
     */
    public void openDetail() {
        if (gameInfo != null) {
            Intent intent = new Intent(getContext(), GameDetailTabActivity.class);
            intent.putExtra("extra_title", getContext().getString(R.string.game_detail_title));
            intent.putExtra("gameId", gameInfo.getGameId());
            intent.putExtra("report_from", "local_gamelist");
            intent.putExtra("report_position", reportInfo.position);
            getContext().startActivity(intent);
        }
    }


    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        initViews();
    }


    protected void initViews() {
        iconSwitcher = (ImageSwitcher) findViewById(R.id.icon);
        // The switcher creates its child image views through makeView, so the factory has to be
        // set before any image is loaded into it.
        iconSwitcher.setFactory(this);
        iconSwitcher.setInAnimation(getContext(), R.anim.appear);
        iconSwitcher.setOutAnimation(getContext(), R.anim.disappear);

        nameView = (TextView) findViewById(R.id.name);
        newVersionView = (TextView) findViewById(R.id.newversion);
        localVersionView = (TextView) findViewById(R.id.localversion);

        actionButton = (ActionButton) findViewById(R.id.action);
        actionButton.reportInfo.from = reportInfo.from;
        actionButton.reportInfo.fromId = reportInfo.fromId;
        actionButton.reportInfo.label = reportInfo.label;
        actionButton.reportInfo.channel = reportInfo.channel;
        actionButton.reportInfo.position = reportInfo.position;
    }


    public void bindGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        updateInfoViews(gameInfo);
        updateActionButton(gameInfo);
    }

    protected void updateInfoViews(GameInfo info) {
        // A game without an id leaves every view as it was, including text left from an earlier
        // bind.
        if (!TextUtils.isEmpty(info.getGameId())) {
            nameView.setText(info.getDisplayName());
            if (newVersionView != null) {
                newVersionView.setText("最新:" + info.getVersionName());
            }
            if (localVersionView != null) {
                // When getInstalled returns null, the installed-version text is left unchanged.
                RequestParams local = LocalGameManager
                        .getInstance().getInstalled(info.getPackageName());
                if (local != null) {
                    localVersionView.setText("当前:" + local.value);
                }
            }

            // The masked icon URL is preferred, and the plain icon URL is used only when the
            // masked one is empty; both branches pass the same placeholder and the image-loading
            // switch read from ContextUtils.
            if (!TextUtils.isEmpty(info.getMaskedIconUrl())) {

                ImageLoader
                        .getInstance()
                        .loadResource(iconSwitcher,
                                unnamed.ImageLoader
                                        .loadIconWithMask(info
                                                .getMaskedIconUrl()),
                                R.drawable.place_holder_icon,
                                ContextUtils.isImageLoadEnabled(getContext()));

            } else {
                ImageLoader
                        .getInstance()
                        .loadResource(iconSwitcher,
                                unnamed.ImageLoader
                                        .loadIcon(info.getIconUrl()),
                                R.drawable.place_holder_icon,
                                ContextUtils.isImageLoadEnabled(getContext()));
            }
        }
    }

    protected void updateActionButton(GameInfo info) {
        // Skipped when the button is missing from the layout, the context is null or the game has
        // no id; the report fields are copied after bind on every call.
        if (actionButton != null && getContext() != null
                && !TextUtils.isEmpty(info.getGameId())) {
            actionButton.bind(info);
            actionButton.reportInfo.from = reportInfo.from;
            actionButton.reportInfo.fromId = reportInfo.fromId;
            actionButton.reportInfo.label = reportInfo.label;
            actionButton.reportInfo.channel = reportInfo.channel;
            actionButton.reportInfo.position = reportInfo.position;
        }
    }


    @Override
    public View makeView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        return imageView;
    }
}
