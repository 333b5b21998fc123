package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.utils.ContextUtil;

class IconAdCallback implements InfoFlowAdHelper.ICallback
{
    final /* synthetic */ HomeFragment this$0;
    
    IconAdCallback(final HomeFragment this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onImageSuccess(final AD ad) {
        // Every callback checks that the activity is alive first, so a late ad result never
        // touches views of a destroyed screen.
        if (ContextUtil.activityIsAlive(this.this$0.getActivity())) {
            // The container is shown before exposure is reported, so the exposure matches a
            // visible view.
            this.this$0.mIconAdContainer.setVisibility(0);
            Glide.with(this.this$0.getActivity()).load(ad.getIconUrl()).into(this.this$0.mIconAdImage);
            // Each image result replaces the previous listener, which keeps the clicked ad equal
            // to the one on screen.
            this.this$0.mIconAdContainer.setOnClickListener(new IconAdClickListener(this, ad));
            this.this$0.mIconAdHelper.expose(this.this$0.mIconAdContainer, ad);
        }
    }
    
    @Override
    public void onVideoSuccess(final AD ad, final View view) {
        if (ContextUtil.activityIsAlive(this.this$0.getActivity())) {
            // A video result hides the icon slot, since only image ads are shown here.
            this.this$0.mIconAdContainer.setVisibility(8);
        }
    }
}
