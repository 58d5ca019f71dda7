/*
 * Builds a full-screen content frame with a bottom tab bar drawn over it, one tab for each module
 * returned by Variable.initDefaultModule. Tapping a tab calls showModule. showModule creates that
 * module's fragment the first time, from its style name, then hides and shows fragments in the
 * shared content frame. The fragments array and the tabs list use the same indices as modules, and
 * current holds the index on screen.
 */
package com.zenbefen.android.factory;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;

import java.util.ArrayList;

/**
 * The launcher: shows the fragment of each configured bottom module (style name + "Fragment")
 * above a plain bottom bar that switches between them.
 */
public class MainActivity extends FragmentActivity {

	private ArrayList<ModuleBean> modules;
	private final ArrayList<TextView> tabs = new ArrayList<>();
	/**
	 * Holds one slot per module; a slot stays null until its module is first shown.
	 */
	private Fragment[] fragments;
	private int menuHeight;
	/**
	 * -1 means nothing is shown yet, so showModule has no fragment to hide.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		modules = Variable.initDefaultModule();
		fragments = new Fragment[modules.size()];
		// Falls back to 50 when unset; this value is used as dips for the bar height and passed to
		// each fragment.
		menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuHeight", 50);

		FrameLayout root = new FrameLayout(this);
		FrameLayout content = new FrameLayout(this);
		// showModule adds fragments under this id.
		content.setId(R.id.main_content);
		root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < modules.size(); i++) {
			final int index = i;
			TextView tab = new TextView(this);
			tab.setGravity(Gravity.CENTER);
			tab.setText(modules.get(i).getName());
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showModule(index);
				}
			});
			tabs.add(tab);
			// Zero width with weight 1 splits the bar equally, e.g. four modules give a quarter
			// each.
			bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// The root is a FrameLayout, so the bar covers the bottom of the content rather than
		// shrinking it.
		root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Util.dip2px(menuHeight), Gravity.BOTTOM));
		setContentView(root);
		// With no modules nothing is shown and current stays -1.
		if (!modules.isEmpty()) {
			showModule(0);
		}
	}

	/**
	 * Shows the fragment of module {@code index}, creating it the first time; the hidden module
	 * hears that it is no longer visible to the user and the shown one that it is.
	 */
	public void showModule(int index) {
		// Tapping the tab already shown does nothing.
		if (index == current) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			transaction.hide(fragments[current]);
			fragments[current].setUserVisibleHint(false);
		}
		// Adds a new fragment on the first visit; later visits show the one kept in the array.
		if (fragments[index] == null) {
			ModuleBean module = modules.get(index);
			Bundle args = new Bundle();
			args.putString("sign", module.getSign());
			args.putInt(Constants.MENU_HEIGHT, menuHeight);
			fragments[index] = Fragment.instantiate(this,
					Variable.GENERAL_PACKAGE_NAME + module.getStyle() + "Fragment", args);
			transaction.add(R.id.main_content, fragments[index]);
		} else {
			transaction.show(fragments[index]);
			fragments[index].setUserVisibleHint(true);
		}
		// commitNow applies the change before the tab colours and current are updated.
		transaction.commitNow();
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setTextColor(i == index ? Color.RED : Color.DKGRAY);
		}
		current = index;
	}
}
