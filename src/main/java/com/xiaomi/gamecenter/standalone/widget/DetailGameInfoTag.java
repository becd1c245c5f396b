/*
 * Shows one news-style tag on a game detail page. bind fills a colored category label, a title and
 * a month-day date from a GameTag, stores its URL and installs a click listener. openUrl then
 * opens the in-app web activity for that URL, with report extras naming the game detail page as
 * the source.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameTag;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailGameInfoTag extends LinearLayout {
    private View background;
    private String url;
    private Context context;
    private TextView timeView;
    private TextView nameView;
    private TextView descriptionView;
    private String reportId;

    public DetailGameInfoTag(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        initViews();
    }

    private void initViews() {
        addView(inflate(getContext(), R.layout.gamedetail_gameinfo_tag, null));
        background = findViewById(R.id.game_tag_bg);
        nameView = (TextView) findViewById(R.id.game_tag_name);
        descriptionView = (TextView) findViewById(R.id.game_tag_description);
        timeView = (TextView) findViewById(R.id.game_tag_time);
    }

    /**
     * Does nothing until bind has stored a non-empty URL; reportId, also set by bind, is sent as
     * the report_fromid extra.
     */
    public void openUrl() {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, GameCenterWebKitActiviy.class);
            intent.putExtra("Url", url);
            intent.putExtra("report_from", "game_detail");
            intent.putExtra("report_fromid", reportId);
            intent.putExtra("report_label", "gameinfo_tag");
            context.startActivity(intent);
        }
    }

    public void bind(String reportId, GameTag tag) {
        if (tag != null) {
            this.reportId = reportId;
            // Tag values are 1-based indexes into the parallel game_tag name and game_tag_color
            // arrays, so tag 3 uses entry 2 of both; 0 or less leaves the name and background as
            // they were.
            int t = tag.getTag() - 1;
            if (t > -1) {
                String tagNames[] = getResources().getStringArray(R.array.game_tag);
                int colors[] = getResources().getIntArray(R.array.game_tag_color);
                Drawable drawable = getResources().getDrawable(R.drawable.game_tag_bg);
                // SRC_ATOP paints the category color only where the background shape is opaque, so
                // the shape's outline is kept.
                drawable.setColorFilter(colors[t], PorterDuff.Mode.SRC_ATOP);
                background.setBackgroundDrawable(drawable);
                nameView.setText(tagNames[t]);
            }

            if (!TextUtils.isEmpty(tag.getTitle())) {
                descriptionView.setText(tag.getTitle());
            }
            // The publication time is read as epoch milliseconds; a non-numeric string makes
            // parseLong throw NumberFormatException.
            long l = Long.parseLong(tag.getPubTime());
            String s = new SimpleDateFormat("MM-dd").format(new Date(l));
            if (!TextUtils.isEmpty(s)) {
                timeView.setText(s);
            }
            url = tag.getUrl();
            setOnClickListener(new InfoTagClickListener(this));
        }
    }

}
