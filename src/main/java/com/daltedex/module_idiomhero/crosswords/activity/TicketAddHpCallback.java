/*
 * Once the ticket area's add-hp video closes, requests more hp from the server with a loading
 * dialog; the error callback does nothing.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;

class TicketAddHpCallback implements AddHpDialog.AdCloseCallback {

    final TicketClickListener parent;

    TicketAddHpCallback(TicketClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVideoClosed() {
        parent.activity.addUserHp(true);
    }

    @Override
    public void onError() {

    }
}
