/*
 * Shows a fixed-size dialog that cannot be cancelled and whose only exit is the start button,
 * which dismisses it and records a start-click statistic. show wraps the parent call, swallows any
 * exception, and records a show statistic only when that call returns normally. Clicks go through
 * an AspectJ join point and closure, with the body in onClick_aroundBody0.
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

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class RewardDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Static join-point descriptor for onClick, built once by ajc$preClinit and reused for every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    // Join point for the click tracking aspect
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("RewardDialogFragment.java", RewardDialogFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.RewardDialogFragment",
                "android.view.View", "v", "", "void"), 75);
    }

    /**
     * Takes no arguments or listeners, so the caller is not told when the button is pressed.
     */
    public static RewardDialogFragment newInstance(){
        RewardDialogFragment fragment = new RewardDialogFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_dialog, container, false);
        // Only btn_start is wired to this listener.
        view.findViewById(R.id.btn_start).setOnClickListener(this);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The title must be removed before the dialog's content is set, which is why this
            // happens in onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Outside touches, cancel and Back are all blocked, so btn_start is the only way to close
        // the dialog.
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(false);
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            // The popup background goes on the decor view, and both dimensions are fixed from
            // dimen_320 and dimen_267 rather than wrapped.
            window.getDecorView().setBackgroundResource(R.drawable.idiom_wldh_popup_bg);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            int width = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320);
            int height = getResources().getDimensionPixelSize(R.dimen.dimen_267);
            window.setLayout(width, height);
        }
    }

    static final void onClick_aroundBody0(RewardDialogFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        // Any other id does nothing.
        if (id == R.id.btn_start){
            fragment.dismissAllowingStateLoss();
            StatRecorder.record("path_idiomsword_wulin", "key_wulin_reward_dialog_start_click", "show");
        }
    }

    // Click handling runs through the autotrack aspect
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        // Arguments are packed in the order RewardDialogFragment$AjcClosure1.run reads them:
        // fragment, view, join point.
        tracer.a(new RewardDialogFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions are swallowed, such as the IllegalStateException a fragment transaction can
        // throw after state has been saved.
        try {
            super.show(manager, tag);
            // Reached only when super.show returned normally, so a failed show records nothing.
            StatRecorder.record("path_idiomsword_wulin", "key_wulin_reward_dialog_show", "1");
        }catch (Exception e){
        }
    }
}
