/*
 * Reuses the generic bottom-bar layout as a comment bar. Its install button and label are restyled
 * with a comment icon and edit_comment text, and button clicks go to an EditCommentClickListener
 * that holds this bar.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class EditCommentBar extends LinearLayout {
    public EditCommentBar(Context context) {
        super(context);
        initViews();
    }

    public EditCommentBar(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initViews();
    }

    public EditCommentBar(Context context, AttributeSet attributeset,
            int i) {
        super(context, attributeset, i);
        initViews();
    }

    private void initViews() {
        // Inflating with a null root and then adding the result still lets findViewById reach
        // install_button and install_text inside it.
        addView(inflate(getContext(), R.layout.list_bottom_bar, null));
        Button button = (Button) findViewById(R.id.install_button);
        button.setBackgroundResource(R.drawable.ic_menu_comment);
        TextView textview = (TextView) findViewById(R.id.install_text);
        textview.setText(R.string.edit_comment);
        button.setOnClickListener(new EditCommentClickListener(this));
    }
}
