/*
 * Shows HTML text limited to a set number of lines, with an expand button that appears only when
 * the text needs more lines than that. The children are looked up in onFinishInflate, so the view
 * needs inflated children with the expandable_textview and expand_button ids. onMeasure measures
 * the text child and, when its size changes, lays the text out again to decide the button's
 * visibility; setText repeats that check once a measure has happened.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class ExpandableTextView extends LinearLayout {
    private String text;
    /**
     * -1 means not measured yet; needsExpandButton returns false until onMeasure has set both
     * values.
     */
    private int lastWidth;
    private int lastHeight;
    /**
     * -1 means setMaxLines has not been called, and the button then stays hidden.
     */
    private int maxLines;
    /**
     * Line spacing given to the StaticLayout that counts lines; both values keep their defaults of
     * 1.0 and 0.
     */
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;
    private boolean measured;
    private TextView mainTextView;
    private boolean expanded;
    ExpandableTextViewListener expandListener;
    TextView expandButton;

    public ExpandableTextView(Context c) {
        super(c);
        lastWidth = -1;
        lastHeight = -1;
        maxLines = -1;
        lineSpacingMultiplier = 1.0F;
        lineSpacingExtra = 0.0F;
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastWidth = -1;
        lastHeight = -1;
        maxLines = -1;
        lineSpacingMultiplier = 1.0F;
        lineSpacingExtra = 0.0F;
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastWidth = -1;
        lastHeight = -1;
        maxLines = -1;
        lineSpacingMultiplier = 1.0F;
        lineSpacingExtra = 0.0F;
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        mainTextView = (TextView) findViewById(R.id.expandable_textview);
        expandButton = (TextView) findViewById(R.id.expand_button);
        expandButton.setOnClickListener(new ExpandableTextViewClickListener(this));
    }

    private boolean needsExpandButton() {
        if (expanded || text == null) {
            return false;
        }
        if (mainTextView != null && maxLines >= 0 && lastWidth >= 0 && lastHeight >= 0) {
            // Lays out the displayed text at the measured width minus the text view's horizontal
            // padding, with no line cap, to get the full line count; 7 lines with maxLines 4 shows
            // the button.
            StaticLayout staticlayout = new StaticLayout(mainTextView.getText(), mainTextView.getPaint(), lastWidth - mainTextView.getPaddingLeft() - mainTextView.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
            return staticlayout.getLineCount() > maxLines;
        } else {
            return false;
        }
    }

    private void updateExpandButton() {
        if (needsExpandButton()) {
            expandButton.setVisibility(View.VISIBLE);
        } else {
            expandButton.setVisibility(View.GONE);
        }
    }

    public void setExpanded(boolean flag) {
        expanded = flag;
        int lines;
        if (expanded) {
            // Integer.MAX_VALUE removes the line cap. This method does not change the button's
            // visibility, but while expanded, later checks hide it.
            lines = Integer.MAX_VALUE;
        } else {
            lines = maxLines;
        }
        mainTextView.setMaxLines(lines);
    }

    public TextView getMainTextView() {
        return mainTextView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onMeasure(int w, int h) {
        measured = true;
        android.widget.LinearLayout.LayoutParams x = (LinearLayout.LayoutParams) mainTextView.getLayoutParams();
        int wspec = getChildMeasureSpec(w, getPaddingLeft() + getPaddingRight(), x.width);
        // The text child is measured with no height limit, so only its own line cap limits its
        // height.
        int hspec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(mainTextView, wspec, hspec);
        // The check runs again only when both the measured width and the measured height differ
        // from the stored values.
        if (mainTextView != null && lastWidth != mainTextView.getMeasuredWidth() && lastHeight != mainTextView.getMeasuredHeight()) {
            lastWidth = mainTextView.getMeasuredWidth();
            lastHeight = mainTextView.getMeasuredHeight();
            updateExpandButton();
        }
        super.onMeasure(w, h);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        mainTextView.setEllipsize(where);
    }

    public void setExpandListener(ExpandableTextViewListener expandableTextViewListener) {
        expandListener = expandableTextViewListener;
    }

    public void setMaxLines(int maxlines) {
        maxLines = maxlines;
        mainTextView.setMaxLines(maxLines);
    }

    public void setText(String html) {
        // Line breaks are turned into <br/> because Html.fromHtml treats raw newlines as plain
        // whitespace.
        text = html.replace("\r\n", "<br/>").replace("\r\n", "<br/>").replace("\n", "<br/>").replaceFirst("\\n", "<br/>");
        Spanned sp = Html.fromHtml(text);
        mainTextView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sb = new SpannableStringBuilder(sp);
        // Adds web URL links to plain text.
        Linkify.addLinks(sb, Linkify.WEB_URLS);
        // The ranges come from the parsed HTML, so each anchor tag's link is set again as a
        // WebLinkSpan over its original text.
        URLSpan urls[] = sp.getSpans(0, sp.length(), URLSpan.class);
        if (urls != null && urls.length > 0) {
            URLSpan urlSpans[] = urls;
            int count = urlSpans.length;
            for (int i = 0; i < count; i++) {
                URLSpan urlSpan = urlSpans[i];
                sb.removeSpan(urlSpan);
                int s = sp.getSpanStart(urlSpan);
                int e = sp.getSpanEnd(urlSpan);
                // EXCLUSIVE_INCLUSIVE makes text inserted at the span's end become part of the
                // link.
                sb.setSpan(new WebLinkSpan(urlSpan.getURL()), s, e, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

        }
        mainTextView.setText(sb);
        // Before the first measure, lastWidth and lastHeight are -1, so the check waits for
        // onMeasure.
        if (measured) {
            updateExpandButton();
        }
    }
}
