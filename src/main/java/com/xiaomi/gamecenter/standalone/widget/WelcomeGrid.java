/*
 * Vertical grid of three equally tall horizontal rows separated by two-pixel line views, built the
 * same way in both constructors; the grid starts out gone.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;

public class WelcomeGrid extends LinearLayout {

  public WelcomeGrid(Context context) {
    super(context);
    this.context = context;
    initRows();
  }

  public WelcomeGrid(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initRows();
  }

  /**
   * Field initializers run after super() and before the constructor body, so this array already
   * exists when initRows is called.
   */
  private LinearLayout[] rows = new LinearLayout[3];
  private Context context;

  private void initRows() {
    setOrientation(VERTICAL);

    // Zero height with weight 1 shares the leftover height evenly, so each row gets a third of
    // what remains after the two separators.
    LayoutParams rowParams = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1);
    for (int i = 0; i < 3; i++) {
      rows[i] = new LinearLayout(context);
      rows[i].setOrientation(HORIZONTAL);
      addView(rows[i], rowParams);
      if (i != 2) {
        View separate = new View(context);
        separate.setBackgroundResource(R.drawable.horizontal_line);

        addView(separate, new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, 2));
      }
    }
    setVisibility(View.GONE);
  }
  

  private Markable itemClickListener;

  public void setOnWelcomeGridItemClickListener(Markable l) {
    itemClickListener = l;
  }
}
