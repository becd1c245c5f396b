/*
 * Tablet action bar inflated from a layout with a back button, a title, left and right containers
 * and a custom slot. setCustomView swaps the left and right containers for a custom view.
 * setEditMode uses that swap to show a private ActionBarEditView pinned to the bottom at full
 * width. The edit title, button titles and listener are forwarded to that view.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class ActionBarForPad extends RelativeLayout {
	
    private ImageView backButton;
    
    private TextView titleView;
    private FrameLayout customContainer;
    private ActionBarEditView editView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    public ActionBarForPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews (attrs);
    }

	public ActionBarForPad(Context context) {
		super(context);
		initViews(null);
	}
    
	private void initViews(AttributeSet attrs) {
		inflate(getContext(), R.layout.action_bar_layout, this);
		this.customContainer = (FrameLayout) findViewById(R.id.action_bar_custom);
		this.leftContainer = (LinearLayout) findViewById(R.id.action_bar_left);
		this.rightContainer = (LinearLayout) findViewById(R.id.action_bar_right);
		this.backButton = (ImageView) findViewById(R.id.action_bar_back);
		this.backButton.setOnClickListener(backClickListener);
		this.titleView = (TextView) findViewById(R.id.action_bar_title);
		// The home view starts hidden until setHomeEnable(true) is called.
		setHomeEnable(false);
		// Created detached; it joins the view hierarchy only when edit mode puts it in the custom
		// container.
		this.editView = new ActionBarEditView(getContext());
	}
    
	public void setCustomView(View view, int inAnimation, int outAnimation) {
		boolean isCustom = view != null;
		// Custom and standard layouts are exclusive: a view hides left and right, while null shows
		// them and hides the custom slot. The slot's old child stays until the next non-null view
		// replaces it.
		leftContainer.setVisibility(isCustom ? View.GONE : View.VISIBLE);
		rightContainer.setVisibility(isCustom ? View.GONE : View.VISIBLE);
		customContainer.setVisibility(isCustom ? View.VISIBLE : View.GONE);
		if (view != null) {

			// Views without params get wrap-content ones so the FrameLayout can measure them.
			if (view.getLayoutParams() == null) {
				android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(params);
			}
			customContainer.removeAllViews();
			customContainer.addView(view);

		}
	}
    /**
     * Initialized with the other fields before initViews runs, so the back button gets a non-null
     * listener.
     */
    private View.OnClickListener backClickListener = new FinishActivityListener(this);

	public EditActionListener getEditListener() {
		return editView.getEditListener();
	}

	public CharSequence getTitle() {
	    return titleView.getText();
	}
	
	public void setActionBarEditListener(EditActionListener l) {
		if (editView != null) {
			editView.setEditListener(l);
		}
	}

	public void setBackEnable(boolean enabled) {
	    backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}
    
    public void setCustomRightView(View view) {
        // A null view hides the right container but keeps its previous children.
        rightContainer.setVisibility(view != null ? View.VISIBLE : View.GONE);
        if (view != null) {
            rightContainer.removeAllViews();
            rightContainer.addView(view);
        }
    }

	public void setEditCancelTitle(String title) {
		if (editView != null) {
			editView.setCancelTitle(title);
		}
	}
    
	public void setEditMode(boolean enableEditBorder) {
		if (enableEditBorder) {
			setCustomView(editView, R.anim.appear, R.anim.disappear);
			// Set after setCustomView, replacing the wrap-content params it gives the view on
			// first use with full-width, bottom-aligned ones.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM;
			editView.setLayoutParams(params);
		} else {
			setCustomView(null, R.anim.appear, R.anim.disappear);
		}
	}

	public void setEditSelectTitle(String title) {
		if (editView != null) {
			editView.setSelectTitle(title);
		}
	}

	public void setEditTitle(String title) {
		if (editView != null) {
			editView.setBarTitle(title);
		}
	}
	
	    
    public void setHomeEnable(boolean enabled) {
        findViewById(R.id.action_bar_home).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
    
	public void setTitle(int resId) {
		// Resolves the string resource and goes through the CharSequence overload.
		setTitle(getResources().getString(resId));
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}
}
