/*
 * Drives the task buttons on the lottery page, which all share this listener. onClick wraps the
 * listener, the button and a join point in LotteryTaskExchangeClickListener$AjcClosure1, whose run
 * calls onClick_aroundBody0. A button showing the claim label grants one lottery chance, saves it
 * and a per-task flag to preferences, and locks itself. Any other label tries to spend HP through
 * the activity's consumeHP, or falls back to an AddHpDialog whose LotteryTaskAddHpCallback retries
 * the spend after the video; either way it then records a per-task stat.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Listener for the task exchange buttons. What a tap does depends on the button's current label,
 * and which pref or stat key it touches depends on its view id.
 */
class LotteryTaskExchangeClickListener implements View.OnClickListener {
    // join point of onClick, handed to the click tracer aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The activity holding the chance count, HP, level, luck pan and HP model that this listener
     * reads and updates.
     */
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // Runs from the static block, so ajc$tjp_0 is set before the first onClick reads it.
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryTaskExchangeClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$5",
                "android.view.View", "v", "", "void"), 456);
    }

    LotteryTaskExchangeClickListener(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the click body, reached through LotteryTaskExchangeClickListener$AjcClosure1.run rather than from
     * onClick directly. It assumes v is a Button; any other view throws ClassCastException at the
     * cast.
     */
    static final void onClick_aroundBody0(LotteryTaskExchangeClickListener listener, View v, JoinPoint joinPoint) {
        // Cast once here; both the claim branch and the stat branch read the label and id from it.
        Button btn = (Button) v;
        // Claim label: the reward is taken once and the method returns, so no HP is spent and no
        // click stat is recorded.
        if (btn.getText().equals("领取")) {
            btn.setText("已领取");
            // Relabelled and disabled first so a second tap cannot add another chance; the label
            // no longer matches on later clicks.
            btn.setEnabled(false);
            // The count is raised, stored, then passed to the luck pan, so the display and the
            // stored value agree. For example, 2 becomes 3 under have_exchange_count.
            listener.activity.haveExchangeCount = listener.activity.haveExchangeCount + 1;
            PrefUtil.setKey("have_exchange_count", listener.activity.haveExchangeCount);
            // LotteryFreeClaimCheckInResult updates the count, key and luck pan in the same way,
            // so both paths share have_exchange_count.
            listener.activity.luckPan.updateActionButton(listener.activity.haveExchangeCount);
            // Each id sets its own task flag. An id not listed here still adds to the count but
            // sets no flag.
            int id = btn.getId();
            if (id == R.id.btn_paint1_exchange) {
                // Flags are only ever set to true here, never cleared. Each key matches the stat
                // name used for the same id below.
                PrefUtil.setKey("cj_level5", true);
            } else if (id == R.id.btn_paint2_exchange) {
                PrefUtil.setKey("cj_star30", true);
            } else if (id == R.id.btn_paint4_exchange) {
                PrefUtil.setKey("cj_level29", true);
            } else if (id == R.id.btn_paint7_exchange) {
                PrefUtil.setKey("cj_star45", true);
            } else if (id == R.id.btn_paint10_exchange) {
                PrefUtil.setKey("cj_level39", true);
            } else if (id == R.id.btn_8_exchange) {
                PrefUtil.setKey("cj_star99", true);
            }
            // 0 is Toast.LENGTH_SHORT; the toast shows on every claim, whether or not the id set a
            // flag.
            Toast.makeText(listener.activity, "收获1次抽手机机会", 0).show();
            return;
        }
        // For any other label, HP is spent for level mCurrentLevel + 1 only when HP is above 0 and
        // the network is connected. Otherwise the add-HP dialog is offered, but it is skipped when
        // the activity is no longer alive.
        if (listener.activity.currentUserHp > 0 && NetworkUtil.isConnected(listener.activity)) {
            // The tapped view is passed along with the target level; with mCurrentLevel 4 the call
            // asks for level 5.
            listener.activity.consumeHP(listener.activity.mCurrentLevel + 1, v);
        } else if (ContextUtil.activityIsAlive(listener.activity)) {
            // The dialog reads the activity's mHpModel and is built only for a live activity.
            AddHpDialog dialog = new AddHpDialog(listener.activity, listener.activity.mHpModel);
            // The callback keeps this listener and the same view. After the video it adds 2 HP and
            // calls consumeHP with the level current at that moment plus one.
            dialog.setCallback(new LotteryTaskAddHpCallback(listener, v));
            dialog.show();
        }
        // Stats are recorded for every tap that is not a claim, whichever HP branch ran. The go
        // label gives _GO keys; any other label gives _PROGRESS keys. Unlisted ids record nothing.
        int id = btn.getId();
        // Example: a tap on btn_paint2_exchange showing the go label records
        // KEY_CLICK_TASK_STAR30_GO. The same button with any other non-claim label records
        // KEY_CLICK_TASK_STAR30_PROGRESS.
        if (btn.getText().equals("去完成")) {
            if (id == R.id.btn_paint1_exchange) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_LEVEL5_GO", Integer.valueOf(1));
            } else if (id == R.id.btn_paint2_exchange) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_STAR30_GO", Integer.valueOf(1));
            } else if (id == R.id.btn_paint4_exchange) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_LEVEL29_GO", Integer.valueOf(1));
            } else if (id == R.id.btn_paint7_exchange) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_STAR45_GO", Integer.valueOf(1));
            } else if (id == R.id.btn_paint10_exchange) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_LEVEL39_GO", Integer.valueOf(1));
            } else if (id == R.id.btn_8_exchange) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_STAR99_GO", Integer.valueOf(1));
            }
        } else if (id == R.id.btn_paint1_exchange) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_LEVEL5_PROGRESS", Integer.valueOf(1));
        } else if (id == R.id.btn_paint2_exchange) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_STAR30_PROGRESS", Integer.valueOf(1));
        } else if (id == R.id.btn_paint4_exchange) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_LEVEL29_PROGRESS", Integer.valueOf(1));
        } else if (id == R.id.btn_paint7_exchange) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_STAR45_PROGRESS", Integer.valueOf(1));
        } else if (id == R.id.btn_paint10_exchange) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_LEVEL39_PROGRESS", Integer.valueOf(1));
        } else if (id == R.id.btn_8_exchange) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_TASK_STAR99_PROGRESS", Integer.valueOf(1));
        }
    }

    @Override
    public void onClick(View v) {
        // A new join point is made for each tap, carrying this listener and the view.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        // The body runs only when the closure's run is invoked; nothing in onClick calls it
        // directly.
        tracer.a(new LotteryTaskExchangeClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
