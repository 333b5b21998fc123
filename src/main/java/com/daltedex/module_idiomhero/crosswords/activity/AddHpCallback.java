/*
 * Once the add-hp dialog's video closes for the next-level button, asks the server for more hp
 * with a loading dialog; dialog errors are ignored.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;

class AddHpCallback implements AddHpDialog.AdCloseCallback {

    final NextLevelClickListener parent;

    AddHpCallback(NextLevelClickListener parent) {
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
