/*
 * Receives ad results from homeFragment's icon ad helper and updates the home icon ad slot. An
 * image ad makes the container visible, loads the icon with Glide, installs an IconAdClickListener
 * bound to that ad and reports exposure. A video ad hides the slot.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.utils.ContextUtil;

class IconAdCallback implements InfoFlowAdHelper.ICallback
{
    /**
     * Shared with IconAdClickListener, which reaches the fragment's ad helper and container
     * through this callback.
     */
    final HomeFragment homeFragment;
    
    IconAdCallback(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    
    @Override
    public void onImageSuccess(final AD ad) {
        // Every callback checks that the activity is alive first, so a late ad result never
        // touches views of a destroyed screen.
        if (ContextUtil.activityIsAlive(this.homeFragment.getActivity())) {
            // The container is shown before exposure is reported, so the exposure matches a
            // visible view.
            this.homeFragment.mIconAdContainer.setVisibility(0);
            // Glide is tied to the activity here, so the load follows that activity's lifecycle.
            Glide.with(this.homeFragment.getActivity()).load(ad.getIconUrl()).into(this.homeFragment.mIconAdImage);
            // Each image result replaces the previous listener, which keeps the clicked ad equal
            // to the one on screen.
            this.homeFragment.mIconAdContainer.setOnClickListener(new IconAdClickListener(this, ad));
            this.homeFragment.mIconAdHelper.expose(this.homeFragment.mIconAdContainer, ad);
        }
    }
    
    @Override
    public void onVideoSuccess(final AD ad, final View view) {
        if (ContextUtil.activityIsAlive(this.homeFragment.getActivity())) {
            // A video result hides the icon slot, since only image ads are shown here.
            this.homeFragment.mIconAdContainer.setVisibility(8);
        }
    }
}
