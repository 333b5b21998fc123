/*
 * Static helpers that put a new fragment into a container in one transaction, first removing every
 * non-null fragment the manager holds and logging any Throwable instead of throwing.
 */
package com.daltedex.module_idiomhero.crosswords.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.daltedex.base.tplog.TLog;

import java.util.List;

public class FragmentUtil {
    public static void replaceFragment(FragmentManager fragmentManager, int resId, Fragment f) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Removes all listed fragments, not only the one in resId, so fragments in other
            // containers of this manager go too.
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    if (fragment == null)
                        continue;
                    transaction.remove(fragment);
                }
            }
            transaction.replace(resId, f);
            // Allowing state loss means a call after the host saved its state does not throw, but
            // the change can be lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Throwable t) {
            TLog.printStackTrace(t);
        }
    }

    /**
     * Runs the same removal, replace and commit steps as replaceFragment.
     */
    public static void replaceFragmentWithNoAnimation(FragmentManager fragmentManager, int resId, Fragment f) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    if (fragment == null)
                        continue;
                    transaction.remove(fragment);
                }
            }
            transaction.replace(resId, f);
            transaction.commitAllowingStateLoss();
        } catch (Throwable t) {
            TLog.printStackTrace(t);
        }
    }
}
