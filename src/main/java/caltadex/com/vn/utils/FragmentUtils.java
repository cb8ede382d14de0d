/*
 * Wraps common FragmentManager transactions: adding or replacing a fragment in a container view,
 * with or without a back-stack entry, and popping the back stack. Each method builds and commits
 * one transaction, which runs asynchronously. Plain commit throws IllegalStateException once the
 * host's state is saved; addFragmentAtTop uses commitAllowingStateLoss instead.
 */
package caltadex.com.vn.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        // The fragment's simple class name is its tag, so findFragmentByTag can locate it later;
        // popping the back stack undoes the add.
        fragmentManager.beginTransaction().add(containerViewId, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }
    /**
     * Builds the same transaction as addFragment.
     */
    public static void addFragmentLeftIn(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        fragmentManager.beginTransaction().add(containerViewId, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }
    public static void addFragmentBottomIn(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        fragmentManager.beginTransaction().add(containerViewId, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }

    public static void addFragmentWithoutBackstack(FragmentManager fragmentManager, Fragment fragment, int containerViewId , String tag) {
        fragmentManager.beginTransaction().add(containerViewId, fragment, tag).commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId , String tag) {
        fragmentManager.beginTransaction().replace(containerViewId, fragment, tag).addToBackStack(null).commit();
    }

    public static void replaceFragmentWithoutBackstack(Fragment fragmentExist, Fragment fragment, int containerViewId) {
        // Uses the manager the existing fragment is attached to; no tag and no back-stack entry
        // are set.
        fragmentExist.getFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

   public static void addFragmentAtTop(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String tag){
        fragmentManager.beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss();
   }

    public static void removeFragment(FragmentManager fragmentManager) {
        // An IllegalStateException, such as one raised after state is saved, is swallowed, so the
        // call then does nothing.
        try {
            fragmentManager.popBackStack();
        } catch (IllegalStateException e) {}
    }

}
