/*
 * Shows a fragment in a container, using its class name as the tag: if a fragment with that tag
 * exists, the new one replaces it, otherwise it is added, and the transaction is committed right
 * away.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {
    public static void showFragment(FragmentManager fragmentManager, int container, Fragment fragment) {
        String tag = fragment.getClass().getName();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes every fragment in that container, not only the one with the matching
        // tag.
        if (existing != null) {
            transaction.replace(container, fragment, tag);
        } else {
            transaction.add(container, fragment, tag);
        }
        transaction.commit();
    }
}
