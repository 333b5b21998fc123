/*
 * Answers the network error dialog shown by the next-level button. A retry reloads hp with a
 * loading dialog; cancel does nothing.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;

class NetErrorRetryListener implements NetErrorDialog.NetErrorDialogListener {

    final NextLevelClickListener parent;

    NetErrorRetryListener(NextLevelClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReconnect() {
        parent.activity.getUserHP(true);
    }

    @Override
    public void onCancel() {

    }
}
