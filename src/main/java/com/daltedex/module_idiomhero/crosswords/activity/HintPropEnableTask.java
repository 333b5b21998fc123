/*
 * Ends the hint button's tap lockout: HintPropClickListener posts this task with an 800 ms delay,
 * and run checks ContextUtil.activityIsAlive before it touches the view.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * Turns the hint button back on after its 800 ms lockout, but only if the activity is still alive.
 */
class HintPropEnableTask implements Runnable {
   final HintPropClickListener listener;

   HintPropEnableTask(HintPropClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      if (ContextUtil.activityIsAlive(listener.activity)) {
         listener.activity.mHintProp.setEnabled(true);
      }
   }
}
