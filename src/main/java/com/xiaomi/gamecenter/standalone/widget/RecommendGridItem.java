/*
 * Shows one recommended module as an image in a grid cell and opens the module's action URL when
 * asked. The image size and placeholder depend on the mode, so setMode has to run before
 * setSubject. A red dot marks one fixed subject URL until it is opened. The day it was last opened
 * is stored in default shared preferences, under a key derived from that URL. openSubject turns
 * the URL's scheme into an intent and adds report extras taken from the grid's report properties.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.model.Module;
import com.xiaomi.gamecenter.standalone.ui.category.OnlineGameCategoryTabActivity;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

import java.util.Calendar;

import unnamed.ContextUtils;

class RecommendGridItem extends RelativeLayout {
    /**
     * The animated image holder that the ImageLoader fills; its child views come from
     * RecommendItemFactory.
     */
    ImageSwitcher switcher;
    ImageView redPoint;
    final RecommendGrid grid;
    Module subject;
    /**
     * The fixed subject URL; its hashCode, as a string, names the preference that holds the day of
     * month it was last opened.
     */
    final String subjectUrl = "misubject://138";
    private ViewSwitcher.ViewFactory factory;
    /**
     * Selects the image size: 1 uses the grid's pair size, 2 its bottom size, and any other value
     * its full width with single height.
     */
    private int mode;

    public RecommendGridItem(RecommendGrid grid, Context context) {
        super(context);
        this.grid = grid;
        // The factory must exist before initViews, which hands it to the switcher.
        factory = new RecommendItemFactory(this);
        initViews();
    }

    private void initViews() {
        switcher = new ImageSwitcher(grid.context);
        switcher.setForeground(getResources().getDrawable(R.drawable.recommend_fg_width_item));
        switcher.setFactory(factory);
        switcher.setInAnimation(grid.context, R.anim.appear);
        switcher.setOutAnimation(grid.context, R.anim.disappear);
        // The fixed id lets the red dot's layout rules refer to the switcher.
        switcher.setId(10001);
        addView(switcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        BitmapDrawable redpointBitmap = (BitmapDrawable) getResources().getDrawable(R.drawable.feature_red_point);
        redPoint = new ImageView(grid.context);
        redPoint.setImageDrawable(redpointBitmap);
        LayoutParams param3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The dot's right and top edges line up with the switcher's.
        param3.addRule(RelativeLayout.ALIGN_RIGHT, 10001);
        param3.addRule(RelativeLayout.ALIGN_TOP, 10001);
        // The shift by 2 gives margins of a quarter of the dot's size, so a 40x40 dot sits 10 px
        // in from the right and top edges.
        param3.rightMargin = redpointBitmap.getIntrinsicWidth() >> 2;
        param3.topMargin = redpointBitmap.getIntrinsicHeight() >> 2;
        // The dot stays hidden until setSubject decides otherwise.
        redPoint.setVisibility(View.GONE);
        addView(redPoint, param3);

    }

    /**
     * True only when the scheme is misubject and the host is 138, which is the URL held in
     * subjectUrl.
     */
    private boolean isSubjectUrl(String url) {
        Uri uri = Uri.parse(url);
        if ("misubject".equals(uri.getScheme())
                && "138".equals(uri.getHost())) {
            return true;
        }
        return false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Stores the module and, if it is non-null, starts loading its picture at the mode's cell size
     * with a matching placeholder; a null module leaves the current image and dot as they are.
     */
    public void setSubject(Module subject) {
        this.subject = subject;
        if (this.subject != null) {
            if (mode == 1) {
                ImageLoader.getInstance().loadResource(this.switcher, unnamed.ImageLoader.loadModelWithScale(this.subject.modPic, grid.pairWidth, grid.pairHeight), R.drawable.place_holder_subject, ContextUtils.isImageLoadEnabled(getContext()));

            } else if (mode == 2) {
                // The dot is handled only for the tracked subject with a positive changeCount; for
                // any other module its visibility is left unchanged.
                if (this.isSubjectUrl(subject.modActionUrl) && subject.changeCount > 0) {
                    // the red point shows until the subject was opened on the current day of month
                    int day = PreferenceManager.getDefaultSharedPreferences(grid.context).getInt("" + subjectUrl.hashCode(), 0);
                    // The default 0 never equals a Calendar.DATE value (1 to 31), so the dot shows
                    // until the first open; because only the day of month is stored, an open on
                    // the 5th also hides it on the 5th of a later month.
                    if (Calendar.getInstance().get(Calendar.DATE) != day) {
                        redPoint.setVisibility(View.VISIBLE);
                    } else {
                        redPoint.setVisibility(View.GONE);
                    }

                }
                ImageLoader.getInstance().loadResource(this.switcher, unnamed.ImageLoader.loadModelWithScale(this.subject.modPic, grid.bottomWidth, grid.bottomHeight), R.drawable.place_holder_recommend_bottom, ContextUtils.isImageLoadEnabled(getContext()));

            } else {
                ImageLoader.getInstance().loadResource(this.switcher, unnamed.ImageLoader.loadModelWithScale(this.subject.modPic, grid.fullWidth, grid.singleHeight), R.drawable.place_holder_recommend_single, ContextUtils.isImageLoadEnabled(getContext()));
            }
        }
    }


    /**
     * Clears the dot and records today for the tracked subject, then builds an intent from
     * modActionUrl: in-app schemes get report extras, some a title too, and http opens the in-app
     * web view. An empty URL or a micategorylist URL opens nothing.
     */
    public void openSubject(final int position) {
        if (subject != null) {
            if (isSubjectUrl(this.subject.modActionUrl) && subject.changeCount > 0) {
                redPoint.setVisibility(View.GONE);
                int currentday = Calendar.getInstance().get(Calendar.DATE);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(grid.context).edit();
                editor.putInt("" + subjectUrl.hashCode(), currentday);
                // commit writes the day synchronously, before the intent below is started.
                editor.commit();
            }
            String from = (String) grid.reportProperty.get("from");
            String fromid = (String) grid.reportProperty.get("fromid");
            String label = (String) grid.reportProperty.get("fromlabel");
            // Missing report properties fall back to defaults: from "recommend", an empty id and
            // the label "recommend_feature".
            if (TextUtils.isEmpty(from)) {
                from = "recommend";
            }
            if (TextUtils.isEmpty(fromid)) {
                fromid = "";
            }
            if (TextUtils.isEmpty(label)) {
                label = "recommend_feature";
            }
            // The position is reported as T followed by the index, so position 2 gives "T2".
            String position1 = "T" + position;
            String url = subject.modActionUrl;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("migame://")) {
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else if (url.startsWith("misubject://")) {
                    intent.putExtra("extra_title", subject.modName);
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else if (url.startsWith("misubjectlist://")) {
                    intent.putExtra("extra_title", this.getResources().getString(R.string.subject_lists));
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else if (url.startsWith("micategory://")) {
                    // Only host 2000016 replaces the view intent with an explicit one for the
                    // category tab activity; other category URLs keep the ACTION_VIEW intent, and
                    // both get the same extras.
                    if (TextUtils.equals(Uri.parse(url).getHost(), "2000016")) {
                        intent = new Intent(getContext(), OnlineGameCategoryTabActivity.class);
                        intent.putExtra("cate_class_id", "2000016");
                    }
                    intent.putExtra("extra_title", subject.modName);
                    intent.putExtra("report_from", from);
                    intent.putExtra("report_fromid", fromid);
                    intent.putExtra("report_label", label);
                    intent.putExtra("report_position", position1);
                } else if (url.startsWith("micategorylist://")) {
                    // Category list URLs end the method without starting anything.
                    return;
                } else {
                    // Only http goes to the web view; https and any other unmatched scheme fall
                    // through to the plain ACTION_VIEW intent with no extras.
                    if (url.startsWith("http://")) {
                        Intent inten = new Intent(getContext(), GameCenterWebKitActiviy.class);
                        inten.putExtra("report_from", from);
                        inten.putExtra("report_fromid", fromid);
                        inten.putExtra("report_label", label);
                        inten.putExtra("report_position", position1);
                        inten.putExtra("Url", url);
                        getContext().startActivity(inten);
                        return;
                    }
                }
                // Any exception from the start, such as no activity for the URL, is caught and
                // logged instead of propagating to the caller.
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
