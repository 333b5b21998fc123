/*
 * Handles the home button. onClick builds a join point from the static info, wraps the tap in a
 * HomeClickClosure and passes it to b.a().a in the com.cloud.autotrack.tracer.aspect package. The
 * work sits in onClickAroundBody, which the closure's run calls. It stops the button's scale
 * animation, blocks the extra ticket dialog, stores KEY_FIRST_UPGRADE as false, goes home and
 * records a stat. The join point info is built once in the static initializer.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeClickListener implements View.OnClickListener {

    final GameDoneActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory popCuttingFactory = new Factory("GameDoneActivity.java", HomeClickListener.class);
        joinPointInfo = popCuttingFactory.makeSJP("method-execution",
                popCuttingFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GameDoneActivity$5", "android.view.View", "view", "", "void"), 366);
    }

    HomeClickListener(GameDoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint =
                Factory.makeJP(joinPointInfo, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new HomeClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAroundBody(HomeClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // mBackScaleAnim is only created on title upgrade or pet unlock levels when the remote
        // switch allows it, hence the null check.
        if (listener.activity.mBackScaleAnim != null)
            listener.activity.mBackScaleAnim.cancel();
        // Cleared so that an hp reply arriving after the player leaves cannot open the extra
        // ticket dialog, since setupTicketData checks this flag.
        listener.activity.couldShowExtraTicket = false;
        PrefUtil.setKey("KEY_FIRST_UPGRADE", false);
        IntentUtils.goToHome(listener.activity);
        StatRecorder.record(StatConstants.MATRIX_PATH,
                "key_click_home_atdone", 1);
    }

    private static JoinPoint.StaticPart joinPointInfo;
}
