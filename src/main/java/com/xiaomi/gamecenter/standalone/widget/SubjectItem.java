/*
 * Shows one subject's picture as a half-screen-width tile and opens that subject's game list on
 * request. The one-argument constructor computes the tile size, saves it to default shared
 * preferences, then builds an ImageSwitcher of that size whose children come from makeView.
 * bindItem loads the picture scaled to that size; openSubjectGame starts SubjectGameActivity with
 * the subject's fields and report labels.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.model.Subject;
import com.xiaomi.gamecenter.standalone.ui.subject.SubjectGameActivity;

import unnamed.ContextUtils;

public class SubjectItem extends FrameLayout implements ViewSwitcher.ViewFactory {

    private Context context;
    private Subject subject;
    private float baseWidth;
    private float baseHeight;
    private int itemWidth, itemHeight;

    private ImageSwitcher imageSwitcher;

    /**
     * Only stores the context: unlike the one-argument constructor it computes no size, builds no
     * switcher and sets no foreground.
     */
    public SubjectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SubjectItem(Context context) {
        super(context);

        this.context = context;

        // initImageSwitcher reads itemWidth and itemHeight, so saveItemSize must run first.
        saveItemSize();
        initImageSwitcher();
        this.setForeground(getResources().getDrawable(R.drawable.recommend_fg));
    }

    /**
     * Uses the grid's two-column formula and 338:204 ratio, so a 1080-pixel display with 20-pixel
     * padding and a 10-pixel gap gives a 515 by 310 tile. commit writes the size synchronously.
     */
    private void saveItemSize() {
        int padding = getResources().getDimensionPixelSize(
                R.dimen.recommend_grid_padding);
        int gap = getResources()
                .getDimensionPixelSize(R.dimen.recommend_grid_gap);
        baseWidth = 338;
        baseHeight = 204;
        itemWidth = (getResources().getDisplayMetrics().widthPixels - padding
                * 2 - gap) / 2;
        itemHeight = (int) (itemWidth * (baseHeight / baseWidth));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("subject_item_width", itemWidth);
        editor.putInt("subject_item_hight", itemHeight);
        editor.commit();
    }

    private void initImageSwitcher() {
        imageSwitcher = new ImageSwitcher(context);
        // setFactory makes the switcher call makeView for its two child views.
        imageSwitcher.setFactory(this);
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.appear));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.disappear));
        LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        addView(imageSwitcher, lp);
    }

    /**
     * Does nothing while no subject is set. The position gets an "L" prefix, so 3 becomes "L3",
     * and the subject id is sent both as subId and as the report source id.
     */
    public void openSubjectGame(int position) {
        if (subject != null) {
            Intent intent = new Intent(context, SubjectGameActivity.class);
            intent.putExtra("subId", subject.getSubId());
            intent.putExtra("extra_title", subject.getSubName());
            intent.putExtra("install_all", subject.isInstallAll());
            intent.putExtra("subTpl", subject.getSubTpl());

            intent.putExtra("report_position", "L" + position);

            intent.putExtra("report_from", "subject");
            intent.putExtra("report_fromid", subject.getSubId());

            context.startActivity(intent);
        }
    }

    /**
     * Sets the subject for openSubjectGame without loading its picture.
     */
    public void setItem(Subject subject) {
        this.subject = subject;
    }

    public void bindItem(Subject subject) {
        this.subject = subject;
        if (subject != null) {
            String pic = subject.getSubPicUrl();
            // A null or empty URL skips loading and leaves the switcher as it was.
            if (!TextUtils.isEmpty(pic)) {
                ImageLoader.getInstance().loadResource(
                        imageSwitcher,
                        unnamed.ImageLoader.loadModelWithScale(pic, itemWidth,
                                itemHeight), R.drawable.place_holder_subject,
                        ContextUtils.isImageLoadEnabled(getContext()));
            }
        }
    }

    @Override
    public View makeView() {
        // Each child fills the tile and center-crops, so pictures of other ratios keep their
        // proportions.
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new LayoutParams(itemWidth, itemHeight));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }
}
