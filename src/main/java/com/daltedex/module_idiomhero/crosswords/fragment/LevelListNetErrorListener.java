package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;

class LevelListNetErrorListener implements NetErrorDialog.NetErrorDialogListener {
    final LevelListClickListener this$1;

    LevelListNetErrorListener(LevelListClickListener listener) {
        this.this$1 = listener;
    }

    @Override // com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog.NetErrorDialogListener
    public void onCancel() {
    }

    @Override // com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog.NetErrorDialogListener
    public void onReconnect() {
    }
}
