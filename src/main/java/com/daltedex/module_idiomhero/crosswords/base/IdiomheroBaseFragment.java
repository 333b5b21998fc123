/*
 * Works out whether a fragment is really on screen by combining the resume and pause lifecycle
 * with the user-visible hint set through setUserVisibleHint. onResume and onPause fire the
 * callbacks only when this fragment's hint is true, any parent's hint is true, and the fragment is
 * not hidden. setUserVisibleHint fires them only while the fragment is resumed. Subclasses read
 * isVisible or override the callbacks, calling super to keep the flag and the log.
 */
package com.daltedex.module_idiomhero.crosswords.base;

import android.support.v4.app.Fragment;

import com.daltedex.base.tplog.TLog;

public class IdiomheroBaseFragment extends Fragment implements IFragmentPageVisible{

    /**
     * Written only by the two callbacks, so it stays false until the first visible callback.
     */
    protected boolean isVisible = false;
    public IdiomheroBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onFragmentInvisible() {
        TLog.i(IdiomheroBaseFragment.class, "%s FragmentInvisible", this);
        isVisible = false;

    }

    @Override
    public void onFragmentVisible() {
        TLog.i(IdiomheroBaseFragment.class, "%s FragmentVisible", this);
        isVisible = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment whose parent is itself hinted invisible counts as off screen even when its
        // own hint is true.
        if (getUserVisibleHint() && (getParentFragment() == null || getParentFragment().getUserVisibleHint()) && !this.isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same test as onResume, so pausing reports invisible only for a fragment that
        // resuming would have reported visible.
        if (getUserVisibleHint() && (getParentFragment() == null || getParentFragment().getUserVisibleHint()) && !this.isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume nothing fires here, because onResume later checks the stored hint itself.
        if (isResumed()) {
            if (isVisibleToUser) {
                onFragmentVisible();
            } else {
                onFragmentInvisible();
            }
        }
    }

}
