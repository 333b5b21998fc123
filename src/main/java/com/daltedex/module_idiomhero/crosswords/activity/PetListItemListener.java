/*
 * Reacts to taps in the pet list adapter. An item tap opens a PetInfoDialog for that pet, and an
 * unlock button tap asks the activity to unlock it at once. The listener holds the PetListActivity
 * and is passed into each dialog's click listener, which is how the dialog's buttons reach the
 * same activity.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.PetInfoDialog;
import com.daltedex.module_idiomhero.crosswords.pet.PetListAdapter;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.manager.SoundManager;

/**
 * Handles the adapter's item taps and unlock button taps for the pet list.
 */
class PetListItemListener implements PetListAdapter.PetListItemClickListener
{
    final PetListActivity activity;

    PetListItemListener(final PetListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final PetBean bean, final boolean owned, final boolean canUnlock) {
        // Both stats are recorded before the dialog is built, so the show is counted ahead of
        // construction.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_petlist_item_click", 1);
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_petdialog_show", 1);
        SoundManager.getSoundManager().playClickEnter();
        // A new dialog is created on every tap and kept on the activity, so unlockPet can update
        // only the most recent one.
        this.activity.petInfoDialog = new PetInfoDialog(this.activity, bean, owned, canUnlock);
        // The click listener is set before show, so the first tap on the dialog already has a
        // handler.
        this.activity.petInfoDialog.setClickListener(new PetInfoDialogClickListener(this, bean));
        this.activity.petInfoDialog.show();
    }

    @Override
    public void onUnlockBtnClick(final PetBean bean) {
        SoundManager.getSoundManager().playClickEnter();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_petlist_unlockbtn_click", 1);
        // This unlocks directly from the list, with no dialog; any open dialog is left alone.
        this.activity.unlockPet(String.valueOf(bean.getPet_id()));
    }
}
