/*
 * Action bar that, when built from XML, inflates a custom title layout, adds it so it fills the
 * whole bar and keeps references to the bubble and number views inside it.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class WelcomeActionBar extends RelativeLayout {

  private TextView numberView;
  private View bubbleView;

  public WelcomeActionBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateViews();
  }

  private void inflateViews() {
    // Inflated without a parent so that addView can apply the match-parent params below.
    View customTitle = inflate(getContext(), R.layout.action_bar_title_item,
        null);
    LayoutParams params = new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    addView(customTitle, params);

    bubbleView = findViewById(R.id.welcome_bubble);
    numberView = (TextView) findViewById(R.id.number_size);
  }
}
