package braneto.app;

/**
 * Stand-in for the maker's OS action bar (braneto.app.ActionBar). The screens call a(int) for
 * setTitle and a(boolean) to show the home button as "up"; ActionBarImpl fills in the two
 * abstract methods.
 */
public abstract class ActionBar {
	public abstract void setTitle(int resId);

	public abstract void setHomeButtonEnabled(boolean enabled);

	public void a(int resId) {
		setTitle(resId);
	}

	public void a(boolean showHomeAsUp) {
		setHomeButtonEnabled(showHomeAsUp);
	}
}
