/*
 * Sets up toolbar layouts by looking up fixed view ids inside the given Toolbar, then setting the
 * title, the back listener and, optionally, a text or icon next action. Each public initToolBar
 * first calls PhoneUtil.hideKeyboard on the toolbar and then hands off to the private init that
 * matches its arguments. The three-argument public init skips that keyboard step. The icon variant
 * also returns the cart dot view so the caller can update it.
 */
package com.example.basecomponent.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.basecomponent.R;
import com.example.basecomponent.custom.CircleTextView;

public class ToolBarUtil {

	public static void initToolBar(Toolbar toolbar, String title,
			View.OnClickListener backClickListener){
		PhoneUtil.hideKeyboard(toolbar);
		init(toolbar, title, backClickListener);
	}

	public static void initToolBar(Toolbar toolbar, String title,
								   View.OnClickListener backClickListener,
								   String nextText,
								   View.OnClickListener nextClickListener) {
		PhoneUtil.hideKeyboard(toolbar);
		init(toolbar, title, backClickListener, nextText, nextClickListener);
	}

	public static CircleTextView initToolBar(Toolbar toolbar, String title,
											 View.OnClickListener backClickListener,
											 int nextIconId,
											 View.OnClickListener nextClickListener) {
		PhoneUtil.hideKeyboard(toolbar);
		init(toolbar, title, backClickListener, nextIconId, nextClickListener);
		CircleTextView iconCart = (CircleTextView) toolbar.findViewById(R.id.toolbar_iconCartDot);
		// The dot gets a white background each time this toolbar variant is set up.
		iconCart.setBackgroundColor(Color.WHITE);
		return iconCart;
	}

	public static void init(Toolbar toolbar, String title,
			View.OnClickListener backClickListener) {
		ImageButton back;
		TextView titleView;
		// The toolbar's own id picks the id set: toolbar_text uses the text-layout ids, and any
		// other id uses the icon-layout ids. If a view is missing, findViewById returns null and
		// the following call throws.
		if (toolbar.getId() == R.id.toolbar_text) {
			back = (ImageButton) toolbar.findViewById(R.id.toolbar_back);
			titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
		} else {
			back = (ImageButton) toolbar.findViewById(R.id.toolbar_iconBack);
			titleView = (TextView) toolbar.findViewById(R.id.toolbar_iconTitle);
		}
		back.setOnClickListener(backClickListener);
		titleView.setText(title);
	}

	private static void init(Toolbar toolbar, String title,
			View.OnClickListener backClickListener, String nextText,
			View.OnClickListener nextClickListener) {
		// Unlike the three-argument init, this always uses the text-layout ids, whatever the
		// toolbar's id.
		ImageButton back = (ImageButton) toolbar.findViewById(R.id.toolbar_back);
		TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
		TextView next = (TextView) toolbar.findViewById(R.id.toolbar_next);
		back.setOnClickListener(backClickListener);
		titleView.setText(title);
		next.setVisibility(View.VISIBLE);
		next.setText(nextText);
		next.setOnClickListener(nextClickListener);
	}

	private static void init(Toolbar toolbar, String title,
							 View.OnClickListener backClickListener,
							 int nextIconId,
							 View.OnClickListener nextClickListener) {
		ImageButton back = (ImageButton) toolbar.findViewById(R.id.toolbar_iconBack);
		TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_iconTitle);
		ImageButton nextButton = (ImageButton) toolbar.findViewById(R.id.toolbar_iconNext);
		back.setOnClickListener(backClickListener);
		titleView.setText(title);
		nextButton.setVisibility(View.VISIBLE);
		// -1 keeps the icon defined in the layout
		if (nextIconId != -1) {
			nextButton.setImageResource(nextIconId);
		}
		nextButton.setOnClickListener(nextClickListener);
	}
}
