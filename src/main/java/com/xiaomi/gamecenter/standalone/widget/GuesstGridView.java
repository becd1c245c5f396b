/*
 * Builds a vertical block with a one-line title carrying a leading icon, above a four-column grid
 * of games that starts out filled with four placeholder entries. setGuessGames hides the whole
 * block for a null array. Otherwise it shows the block, sets the title text and hands the array to
 * one lazily created GuesstGridAdapter, then attaches the adapter and an item click listener to
 * the grid again. gameId is package-visible and is set only from non-empty strings.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

public class GuesstGridView extends LinearLayout {
	private GridView gridView;
	private GuesstGridAdapter adapter;
	private TextView titleView;
	String gameId;
	
	public GuesstGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}
	
	public GuesstGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public GuesstGridView(Context context) {
		super(context);
		initLayout();
	}
	
	private void initLayout() {
		setOrientation(VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleView = new TextView(getContext());
		titleView.setMaxLines(1);
		Drawable drawable = getResources().getDrawable(R.drawable.tip_icon);
		// setCompoundDrawables draws with the bounds already on the drawable, so they are set to
		// its intrinsic size first.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		titleView.setCompoundDrawables(drawable, null, null, null);
		// Converts 5 dp and 14 sp to pixels for the current display metrics.
		titleView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
		titleView.getPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		titleView.setTextColor(getResources().getColor(R.color.text_color_secondary));
		lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.common_padding_medium);
		addView(titleView, lp);
		
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView = new GridView(getContext());
		gridView.setNumColumns(4);
		// A fully transparent color drawable removes the visible press highlight on grid cells.
		gridView.setSelector(new ColorDrawable(0));
		lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.welcome_img_padding_right);
		addView(gridView, lp);
		
		// Placeholders give the grid four cells before real data arrives.
		setGuessGames(createPlaceholderInfos());
	}
	
	private GameInfo[] createPlaceholderInfos() {
		GameInfo[] placeholderInfos = new GameInfo[4];
		for (int i = 0; i < placeholderInfos.length; i++) {
			placeholderInfos[i] = GameInfo.createPlaceholder();
		}
		return placeholderInfos;
	}
	
	public void setGuessGames(GameInfo[] guessGames) {
		if (titleView != null && guessGames != null) {
			setVisibility(VISIBLE);
			titleView.setText(getResources().getString(R.string.gamedetail_guesst_youlike));
			if (adapter == null) {
				adapter = new GuesstGridAdapter(this, getContext());
				adapter.setItems(guessGames);
			} else {
				// Clears the list the adapter currently returns before the new array is handed
				// over.
				if (adapter.getItems() != null) {
					adapter.getItems().clear();
				}
				adapter.setItems(guessGames);
			}
			// Setting the adapter again on every call makes the grid rebuild its cells from the
			// new items.
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new GuesstGridItemClickListener(this));
		} else {
			setVisibility(GONE);
		}
	}
	
	public void setGameID(String gameID) {
		// Null or empty ids are ignored, so the previous id is kept.
		if (!TextUtils.isEmpty(gameID)) {
			gameId = gameID;
		}
	}
}
