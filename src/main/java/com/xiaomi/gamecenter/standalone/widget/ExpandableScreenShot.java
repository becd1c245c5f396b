/*
 * Lays out a game's screenshots and videos as a two-column grid that starts collapsed to its first
 * row. setShots puts videos first, builds enough rows through createRows, places each shot with
 * addShotView, and adds a summary button when there is more than one row; that button's listener
 * calls expandAll. A shot click reaches onShotClick, which uses the videos-first order to turn a
 * grid index into an image position.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.DisplayConfig;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo.ScreenShot;
import com.xiaomi.gamecenter.standalone.ui.detail.ScreenShotActivity;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

import java.util.ArrayList;
import java.util.Iterator;

public class ExpandableScreenShot extends LinearLayout {
    /**
     * One horizontal LinearLayout per grid row, each holding up to two shots; each createRows call
     * makes a new set.
     */
    LinearLayout rows[];
    ArrayList shots;
    TextView expandButton;
    int shotMargin;
    int itemWidth;
    /**
     * Once true, later setShots calls build every row visible and add no expand button.
     */
    boolean expanded;
    /**
     * imageShots and videoShots hold the type 1 and type 2 shots from the latest non-empty
     * setShots call; imageShots is the list passed to ScreenShotActivity.
     */
    ArrayList imageShots;
    ArrayList videoShots;
    int maxHeight;

    public ExpandableScreenShot(Context context) {
        super(context);
        shots = new ArrayList();
        imageShots = new ArrayList();
        videoShots = new ArrayList();
        setOrientation(LinearLayout.VERTICAL);
        maxHeight = context.getResources().getDimensionPixelSize(R.dimen.screen_shot_maxHeight);
    }

    public ExpandableScreenShot(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        shots = new ArrayList();
        imageShots = new ArrayList();
        videoShots = new ArrayList();
        setOrientation(LinearLayout.VERTICAL);
        maxHeight = context.getResources().getDimensionPixelSize(R.dimen.screen_shot_maxHeight);
    }

    private void addExpandButton(ArrayList list) {
        int imageCount = 0;
        int videoCount = 0;
        ScreenShot shot;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            shot = (ScreenShot) iterator.next();
            if (shot.getType() == 1) {
                imageCount++;
            } else if (shot.getType() == 2) {
                videoCount++;
            }
        }

        int padding = getResources().getDimensionPixelSize(R.dimen.main_padding);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(0, padding, 0, 0);
        expandButton = new TextView(getContext());
        expandButton.setTextSize(12F);
        expandButton.setTextColor(getResources().getColor(R.color.text_color_secondary));
        expandButton.setGravity(Gravity.CENTER_HORIZONTAL);
        expandButton.setBackgroundResource(R.drawable.expand_all_bg);
        expandButton.setSingleLine(true);
        Resources resources = getResources();
        StringBuffer buffer = new StringBuffer();
        // The label joins the formatted video count and image count with a comma, and each part
        // appears only when its count is above zero.
        if (videoCount > 0) {
            buffer.append(resources.getString(R.string.gamedetail_screenshot_video, new Object[] {
                Integer.valueOf(videoCount)
            }));
            buffer.append(",");
        }
        if (imageCount > 0) {
            buffer.append(resources.getString(R.string.gamedetail_screenshot_img, new Object[] {
                Integer.valueOf(imageCount)
            }));
        }
        expandButton.setText(buffer.toString());
        expandButton.setOnClickListener(new ExpandClickListener(this));
        addView(expandButton, layoutparams);
    }

    private void addShotView(ScreenShot shot, int index) {
        ExpandableScreenShotItem shotView = new ExpandableScreenShotItem(this, getContext());
        shotView.setScreenShot(shot);
        // Two shots per row, so index 5 lands in row 2 as the right item; the left item gets a
        // right margin and the right item a left margin, which leaves a gap of twice shotMargin.
        int row = index / 2;
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        if (index % 2 == 0) {
            layoutparams.rightMargin = shotMargin;
        } else {
            layoutparams.leftMargin = shotMargin;
        }
        rows[row].addView(shotView, layoutparams);
        shotView.setOnClickListener(new ShotClickListener(this, index));
    }

    private void createRows(int rowCount) {
        shotMargin = getResources().getDimensionPixelSize(R.dimen.screen_shot_margin);
        int padding = getResources().getDimensionPixelSize(R.dimen.main_padding);
        // Each of the two items gets half the screen width left after side padding and both
        // margins; a 1080px screen with 30px padding and 10px margin gives (1080 - 60 - 20) / 2 =
        // 500.
        itemWidth = (DisplayConfig.getInstance().getScreenWidth() - padding * 2 - shotMargin * 2) / 2;
        Drawable drawable = getResources().getDrawable(R.drawable.place_holder_screen);
        int drawableHeight = drawable.getIntrinsicHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        // The row height keeps the placeholder's aspect ratio: a width of 500 with a 300x200
        // placeholder gives 500 * 200 / 300 = 333, and integer division truncates.
        int rowHeight = (itemWidth * drawableHeight) / drawableWidth;
        int rowSpacing = getResources().getDimensionPixelSize(R.dimen.common_padding_medium);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        rows = new LinearLayout[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rows[i] = new LinearLayout(getContext());
            rows[i].setOrientation(LinearLayout.HORIZONTAL);
            if (i > 0) {
                layoutparams.setMargins(0, rowSpacing, 0, 0);
            }
            addView(rows[i], layoutparams);
            // While the grid is collapsed, each new row starts GONE.
            if (!expanded) {
                rows[i].setVisibility(View.GONE);
            }
        }

        // the first row is always visible
        rows[0].setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when flag is false: it marks the view expanded, hides the expand button and shows
     * each row that is not currently shown.
     */
    public void expandAll(boolean flag) {
        if (!flag) {
            expanded = true;
            expandButton.setVisibility(View.GONE);
            LinearLayout allRows[] = rows;
            int count = allRows.length;
            for (int i = 0; i < count; i++) {
                LinearLayout linearlayout = allRows[i];
                if (!linearlayout.isShown()) {
                    linearlayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onShotClick(int index, View view) {
        // The shot is read from the clicked view's tag, so a view with no tag, or a shot type
        // other than 1 or 2, is ignored.
        ScreenShot shot = (ScreenShot) view.getTag();

        if (shot != null) {
            if (shot.getType() == 1) {
                Intent intent = new Intent(getContext(), ScreenShotActivity.class);
                intent.putExtra("screen_shots", imageShots);
                // Videos come before images in the grid, so subtracting the video count gives the
                // position in imageShots; with 2 videos, grid index 3 opens image 1.
                intent.putExtra("position", index - videoShots.size());
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
                return;

            }
            if (shot.getType() == 2) {
                Intent intent1 = new Intent(getContext(), GameCenterWebKitActiviy.class);
                intent1.putExtra("Url", shot.getUrl());
                getContext().startActivity(intent1);
                return;
            }
        }
    }

    public void setShots(ArrayList list) {
        // Old rows and the button are cleared first, so a null or empty list leaves the view empty
        // while the earlier imageShots and videoShots stay.
        removeAllViews();
        if (list != null && list.size() > 0) {
            videoShots.clear();
            imageShots.clear();
            ScreenShot shot;
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                shot = (ScreenShot) iterator.next();
                if (shot.getType() == 2) {
                    videoShots.add(shot);
                } else if (shot.getType() == 1) {
                    imageShots.add(shot);
                }
            }

            // videos first, then images
            list.clear();
            list.addAll(videoShots);
            list.addAll(imageShots);
            // The caller's list is rewritten in place and kept as shots; shots with types other
            // than 1 or 2 are dropped from it.
            shots = list;
            if (shots.isEmpty()) {
                return;
            }

            // The row count is the shot count rounded up to pairs: 5 shots give 2 + 1 = 3 rows,
            // and the last row holds one shot.
            int rowCount = shots.size() / 2;
            if (shots.size() % 2 > 0) {
                rowCount++;
            }
            createRows(rowCount);
            for (int i = 0; i < shots.size(); i++) {
                addShotView((ScreenShot) shots.get(i), i);
            }

            // A single row needs no button because the first row is always shown.
            if (rowCount > 1 && !expanded) {
                addExpandButton(shots);
            }
        }
    }
}
