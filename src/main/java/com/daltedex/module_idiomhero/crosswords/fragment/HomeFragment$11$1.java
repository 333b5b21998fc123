package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;

class HomeFragment$11$1 implements NetErrorDialog.NetErrorDialogListener {
    final HomeFragment$11 this$1;

    HomeFragment$11$1(HomeFragment$11 listener) {
        this.this$1 = listener;
    }

    @Override // com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog.NetErrorDialogListener
    public void onCancel() {
    }

    @Override // com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog.NetErrorDialogListener
    public void onReconnect() {
    }
}
