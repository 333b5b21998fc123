/*
 * Shows a modal quit confirmation: cancel only dismisses it, while confirm finishes the host
 * activity and then dismisses. Back key, outside touches and cancel are disabled, so the two
 * buttons are the only way out. onActivityCreated centres the window, gives it a background and
 * sizes it from dimension resources. Clicks go from onClick through the closure to
 * onClick_aroundBody0, and show drops any exception from showing.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.listener.IGameContinueListener;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 确定退出游戏Dialog
 */

public class ConfirmQuitDialogFragment extends DialogFragment implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private IGameContinueListener mGameContinueListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfirmQuitDialogFragment.java", ConfirmQuitDialogFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.ConfirmQuitDialogFragment",
                "android.view.View", "v", "", "void"), 78);
    }

    public static ConfirmQuitDialogFragment newInstance(IGameContinueListener listener) {
        ConfirmQuitDialogFragment fragment = new ConfirmQuitDialogFragment();
        fragment.mGameContinueListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_confirm_quit_dialog, container, false);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        v.findViewById(R.id.btn_confirm).setOnClickListener(this);

        // The no-title feature is requested here, before onActivityCreated sets the dialog's
        // content, because window features must be requested before content is added.
        Window window = getDialog().getWindow();
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for the back key consumes both its down and up events; every other key
        // gets default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window dlgWindow = getDialog().getWindow();

        if (null != dlgWindow) {
            View decor = dlgWindow.getDecorView();
            // With zero padding the popup background reaches the window edges.
            decor.setPadding(0, 0, 0, 0);
            decor.setBackgroundResource(R.drawable.idiom_wldh_popup_bg);
            WindowManager.LayoutParams lp = dlgWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dlgWindow.setAttributes(lp);
            int width = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320);
            int height = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_240);
            // Width and height come from the dimen_320 and dimen_240 resources, so the dialog has
            // a fixed size whatever the content.
            dlgWindow.setLayout(width, height);
        }
    }

    static final void onClick_aroundBody0(ConfirmQuitDialogFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            // dismissAllowingStateLoss does not throw if the host state has already been saved.
            fragment.dismissAllowingStateLoss();
        } else if (id == R.id.btn_confirm) {
            // The activity is null once the fragment is detached; the dialog is dismissed either
            // way.
            if(fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Routes the click through the auto-track aspect, which runs onClick_aroundBody0.
     */
    @Override
    public void onClick(View view) {
        // The args order fragment, view, join point matches the state indexes that the closure
        // reads.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, view, joinPoint};
        tracer.a(new ConfirmQuitDialogFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from super.show, such as showing after state is saved, is dropped and the
        // dialog just does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
