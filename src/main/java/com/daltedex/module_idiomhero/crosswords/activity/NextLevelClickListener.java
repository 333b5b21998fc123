/*
 * Handles the next-level or restart button. onClick builds a join point, wraps the tap in a
 * NextLevelClickClosure and passes it to b.a().a in the com.cloud.autotrack.tracer.aspect package.
 * onClickAroundBody, called by the closure's run, decides the outcome. Without hp data it shows a
 * network error dialog whose retry reloads hp, and with no hp left it opens the add-hp dialog.
 * Otherwise it disables the button and spends hp through useUserHp.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class NextLevelClickListener implements View.OnClickListener {

    final GameDoneActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory popCuttingFactory = new Factory("GameDoneActivity.java", NextLevelClickListener.class);
        joinPointInfo = popCuttingFactory.makeSJP("method-execution",
                popCuttingFactory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GameDoneActivity$4", "android.view.View", "view", "", "void"), 274);
    }

    NextLevelClickListener(GameDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint =
                Factory.makeJP(joinPointInfo, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new NextLevelClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAroundBody(NextLevelClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        // The player has acted, so setupTicketData must no longer open the extra ticket dialog.
        listener.activity.couldShowExtraTicket = false;

        StatRecorder.record(StatConstants.MATRIX_PATH,
                "key_click_next_atdone", 1);
        // currentUserHp stays null until an hp query succeeds, so a tap before that, or after a
        // failed query, ends here.
        if (listener.activity.currentUserHp == null) {
            SoundManager.getSoundManager().playNetworkError(); //播放网络错误弹窗音效
            if (!ContextUtil.activityIsAlive(listener.activity)) {
                return;
            }
            NetErrorDialog netErrorDialog = new NetErrorDialog(listener.activity);
            netErrorDialog.setOnListener(new NetErrorRetryListener(listener));
            netErrorDialog.show();
            return;
        }
        PrefUtil.setKey("KEY_FIRST_DONE", false);
        if (listener.activity.mNextScaleAnim != null)
            listener.activity.mNextScaleAnim.cancel();
        // A disabled button means a useUserHp request is still pending; returning here keeps a
        // second tap from sending another one.
        if (!listener.activity.mNextLevel.isEnabled()) {
            return;
        }
        // With cur_hp 3, the button stays disabled until useUserHp's reply or navigation
        // re-enables it. With cur_hp 0 it stays enabled, because only the add-hp dialog opens.
        if (listener.activity.currentUserHp.cur_hp > 0) {
            listener.activity.mNextLevel.setEnabled(false);
        } else {
            listener.activity.mNextLevel.setEnabled(true);
        }


        if (listener.activity.currentUserHp.cur_hp <= 0) {
            AddHpDialog addHpDialog = new AddHpDialog(listener.activity, listener.activity.currentUserHp);
            addHpDialog.setCallback(new AddHpCallback(listener));
            addHpDialog.show();
        } else {
            listener.activity.useUserHp(true);
        }
    }

    private static JoinPoint.StaticPart joinPointInfo;
}
