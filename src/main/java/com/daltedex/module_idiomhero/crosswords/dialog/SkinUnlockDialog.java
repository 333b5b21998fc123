/*
 * Builds the skin-unlock dialog, which cannot be cancelled, with unlock, start and close images.
 * Each image gets a listener that receives the dialog and reads its package-private fields.
 * Tapping unlock starts a reward video through mAdHelper, or shows a network-error dialog whose
 * reconnect retries the same video. When the reward video closes, the dialog dismisses itself and
 * then tells the optional AdCloseCallback. When the full-screen video fails or closes, the dialog
 * only dismisses. Each call to dismiss releases both ad helpers.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.FullScreenVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

public class SkinUnlockDialog extends Dialog {
    Context mContext;

    RewardVideoAdHelper mAdHelper;
    FullScreenVideoAdHelper mFullScreenAdHelper;
    
    ImageView mUnlockIv;
    ImageView mCloseIv;
    private ImageView mStartIv;

    
    /**
     * Null until setCallback is called; the reward close handler checks it before use.
     */
    AdCloseCallback mCallback;

    public SkinUnlockDialog(Context context) {
        super(context, R.style.dialog_scale);
        mContext = context;
        // Views, ad helpers and listeners are all set up in the constructor, so they exist before
        // show; onCreate only sizes the window.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window takes the full screen width and wraps its height, e.g. 1080 pixels wide on a
        // 1080-pixel display.
        attributes.width = metrics.widthPixels;
        mWindow.setAttributes(attributes);
    }

    private void init() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_skin_unlock, null);
        setContentView(contentView);
        // Back presses and outside taps do not close the dialog; it goes away when code calls
        // dismiss, as the ad callbacks do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mCloseIv = contentView.findViewById(R.id.close);
        mStartIv = contentView.findViewById(R.id.start);
        mUnlockIv = contentView.findViewById(R.id.unlock);

        initFullScreenVideoAd();
        mAdHelper = new RewardVideoAdHelper(mContext, AdConstants.AD_UNLOCK_DIALOG_TU);

        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoClosed(View rootView, List units) {
                // Dismissing first releases both helpers before the caller is told that the video
                // closed.
                dismiss();
                if (mCallback != null){
                    mCallback.onVideoClosed();
                }
            }

            @Override
            public void onVideoComplete(View rootView, List units) {
                
            }

            @Override
            public void onVideoFull(View rootView, List units) {
                
            }
            
            @Override
            public void onVideoFailed(View rootView, List units) {
                
            }
        });
        
        mUnlockIv.setOnClickListener(new UnlockClickListener(this));

        mStartIv.setOnClickListener(new SkinUnlockStartClickListener(this));

        mCloseIv.setOnClickListener(new SkinUnlockCloseClickListener(this));

        // Logged once per dialog construction, not once per show.
        StatRecorder.record("idiomsword_skin", "SKIN_UNLOCK_DIALOG_SHOW", 1);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
        if (mFullScreenAdHelper != null) {
            mFullScreenAdHelper.onDestroy();
        }
    }

    final void showNetErrorDialog(final View view) {
        // Shows nothing if the host activity is no longer alive, since a dialog cannot attach to a
        // finished activity's window.
        if (ContextUtil.activityIsAlive(mContext)) {
            final NetErrorDialog netErrorDialog = new NetErrorDialog(mContext);
            netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                @Override
                public void onReconnect() {
                    // Reconnect retries the reward video anchored to the same view, but only if
                    // the network is now up; otherwise the tap does nothing here.
                    if (NetworkUtil.isConnected(getContext())) {
                        mAdHelper.startRewardAD(view, null);
                    }
                }

                @Override
                public void onCancel() {
                    
                }
            });
            netErrorDialog.show();
        }
    }

    private void initFullScreenVideoAd(){
        mFullScreenAdHelper = new FullScreenVideoAdHelper(mContext, AdConstants.AD_UNLOCK_SKIN_FULLSCREEN_TU);
        // Unlike the reward video, a failure or close here dismisses without notifying mCallback.
        mFullScreenAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoComplete(View rootView, List units) {

            }

            @Override
            public void onVideoFull(View rootView, List units) {

            }

            @Override
            public void onVideoFailed(View rootView, List units) {
                dismiss();
            }

            @Override
            public void onVideoClosed(View rootView, List units) {
                dismiss();
            }
        });
    }

    public interface AdCloseCallback{
        void onStartGame();
        void onVideoClosed();
    }

    
    /**
     * Replaces any earlier callback; it is read only when the reward video closes, so setting it
     * after construction works.
     */
    public void setCallback(AdCloseCallback callback){
        mCallback = callback;
    }
}
