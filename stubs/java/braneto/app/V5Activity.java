package braneto.app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the maker's OS activity base (braneto.app.V5Activity): a support FragmentActivity
 * whose i() gives its action bar, never null. That bar works on the platform action bar when the
 * theme has one and on the window title otherwise.
 */
public class V5Activity extends FragmentActivity {
	private ActionBar actionBar;

	public ActionBar i() {
		if (this.actionBar == null) {
			this.actionBar = new PlatformActionBar(this);
		}
		return this.actionBar;
	}

	static class PlatformActionBar extends ActionBar {
		private final Activity activity;

		PlatformActionBar(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void setTitle(int resId) {
			this.activity.setTitle(resId);
		}

		@Override
		public void setHomeButtonEnabled(boolean enabled) {
			android.app.ActionBar bar = this.activity.getActionBar();
			if (bar != null) {
				bar.setDisplayHomeAsUpEnabled(enabled);
			}
		}
	}
}
