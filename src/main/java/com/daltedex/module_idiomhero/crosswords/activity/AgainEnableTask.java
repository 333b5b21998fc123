/*
 * Delayed task that re-enables the Again button, and leaves the view alone when the activity is no
 * longer alive by the time it runs.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class AgainEnableTask implements Runnable {
    final AgainClickListener listener;

    AgainEnableTask(AgainClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ContextUtil.activityIsAlive(listener.activity)) {
            listener.activity.mAgainIv.setEnabled(true);
        }
    }
}
