/*
 * Edit-mode action bar with a title and two buttons, inflated from its own layout. Each button
 * gets a prebuilt listener, and an EditActionListener is held here for ActionBarForPad to set and
 * read.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class ActionBarEditView extends RelativeLayout {

	private Button cancelButton = null;
	private Button selectButton = null;
	private TextView barTitle = null;

	/**
	 * Field initializers run before any constructor body, so both listeners exist when initViews
	 * attaches them.
	 */
	private View.OnClickListener cancelListener = new EditConfirmListener(this);
	private View.OnClickListener selectListener = new EditCancelListener(this);

	public ActionBarEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	public ActionBarEditView(Context context) {
		super(context);
		initViews(null);
	}

	/**
	 * Stays null until setEditListener is called.
	 */
	EditActionListener editListener = null;

	public ActionBarEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(attrs);
	}

	/**
	 * Each constructor calls this after the superclass constructor. The three ids must exist in
	 * action_bar_edit_mode_layout, or the fields stay null.
	 */
	private void initViews(AttributeSet attrs) {
		inflate(getContext(), R.layout.action_bar_edit_mode_layout, this);
		this.cancelButton = (Button) findViewById(R.id.custom_action_bar_btn_canel);
		this.selectButton = (Button) findViewById(R.id.custom_action_bar_btn_select);
		this.barTitle = (TextView) findViewById(R.id.custom_action_bar_title_caption);
		this.cancelButton.setOnClickListener(cancelListener);
		this.selectButton.setOnClickListener(selectListener);
	}

	/**
	 * The setters below rely on the views found by initViews. The int overloads take string
	 * resource ids.
	 */
	public void setBarTitle(int resid) {
		this.barTitle.setText(resid);
	}

	public void setBarTitle(String title) {
		this.barTitle.setText(title);
	}

	public void setCancelTitle(int resid) {
		this.cancelButton.setText(resid);
	}

	public void setCancelTitle(String title) {
		this.cancelButton.setText(title);
	}

	public EditActionListener getEditListener() {
		return editListener;
	}

	public void setEditListener(EditActionListener editListener) {
		this.editListener = editListener;
	}

	public void setSelectTitle(int resid) {
		this.selectButton.setText(resid);
	}

	public void setSelectTitle(String title) {
		this.selectButton.setText(title);
	}

}
