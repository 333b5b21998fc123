/*
 * Listener passed to the level list's NetErrorDialog. Each failing tap creates one, holding the
 * LevelListClickListener that raised the dialog.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;

class LevelListNetErrorListener implements NetErrorDialog.NetErrorDialogListener {
    final LevelListClickListener levelListClickListener;

    LevelListNetErrorListener(LevelListClickListener listener) {
        this.levelListClickListener = listener;
    }

    @Override // com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog.NetErrorDialogListener
    public void onCancel() {
    }

    @Override // com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog.NetErrorDialogListener
    public void onReconnect() {
    }
}
