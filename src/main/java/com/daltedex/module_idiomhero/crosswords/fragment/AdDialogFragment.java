/*
 * Base for dialogs that offer a rewarded video. It creates a RewardVideoAdHelper in onCreate for
 * the slot returned by getTu and releases it in onDestroy. The helper's closed, failed and full
 * callbacks reach overridable no-op hooks, while completion goes nowhere. show adds the fragment
 * with a commit that tolerates state loss.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;

import java.util.List;

public abstract class AdDialogFragment extends DialogFragment {
    protected RewardVideoAdHelper mAdHelper;
    protected Context mContext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        // Relies on onCreate having run first, since that is where mAdHelper is assigned.
        super.onDestroy();
        mAdHelper.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onAttach has already run; getTu is called this
        // early, before any view exists.
        mAdHelper = new RewardVideoAdHelper(getActivity(), getTu());
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoComplete(View v, List rewardList) {

            }

            @Override
            public void onVideoClosed(View v, List rewardList) {
                AdDialogFragment.this.onVideoClosed(v, rewardList);
            }

            @Override
            public void onVideoFailed(View v, List rewardList) {
                AdDialogFragment.this.onVideoFailed(v, rewardList);
            }

            @Override
            public void onVideoFull(View v, List rewardList) {
                AdDialogFragment.this.onVideoFull(v, rewardList);
            }
        });
    }

    protected abstract int getTu();


    protected void onVideoClosed(View v, List rewardList) {

    }

    protected void onVideoFailed(View v, List rewardList) {

    }

    protected void onVideoFull(View v, List rewardList) {

    }


    public void show(FragmentManager manager, String tag) {
        // Adding with commitAllowingStateLoss avoids the IllegalStateException that a plain commit
        // throws once the activity has saved its state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
