/*
 * Base for dialogs that offer a rewarded video. onCreate builds a RewardVideoAdHelper for the ad
 * slot the subclass returns from getTu, then routes the helper's closed, failed and full callbacks
 * to overridable no-op hooks; completion is dropped. show adds the fragment with a commit that
 * tolerates state loss.
 */
package com.daltedex.module_idiomhero.crosswords.dialog.TimeUpDialog;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTu is evaluated here during onCreate, before any view exists, so a subclass must be
        // able to return its slot that early.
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
        // commitAllowingStateLoss lets the dialog appear even after the activity has saved its
        // state, where a plain commit would throw IllegalStateException.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
