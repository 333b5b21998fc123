/*
 * Shows the pets the user owns in a vertical list and adds up their three skill values into header
 * text. onCreate finds the views and attaches the adapter, then calls getMyPets. getMyPets asks
 * PetManager for the owned pet ids, passes them to the adapter and looks each id up to total the
 * skills. unlockPet asks ApiService to grant one pet; when that succeeds it calls getMyPets again,
 * so the list and the totals include the new pet. Both requests share the loadingDialog field and
 * replace it each time they run, and myPets is kept so onDestroy can record how many pets the user
 * owns.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.PetInfoDialog;
import com.daltedex.module_idiomhero.crosswords.model.MyPetModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.pet.PetListAdapter;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;

public class PetListActivity extends FullScreenBaseAppCompatActivity {

    /**
     * These three labels show the summed skill_1, skill_2 and skill_3 of all owned pets, and only
     * getMyPets sets their text.
     */
    private GradientTextView mSkill1;
    private GradientTextView mSkill2;
    private GradientTextView mSkill3;

    private RecyclerView mPetList;
    private PetListAdapter mPetAdapter;
    /**
     * Holds the owned ids from the last successful query and stays null until one arrives, which
     * is why onDestroy checks it before recording the count.
     */
    private int[] myPets;

    /**
     * unlockPet tells this dialog about a successful unlock only when the field is non-null and
     * the dialog is showing.
     */
    public PetInfoDialog petInfoDialog;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_list);

        setupViews();
        getMyPets();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_pet_list_page", 1);
    }

    private void setupViews() {
        mSkill1 = findViewById(R.id.tv_power_limit);
        mSkill2 = findViewById(R.id.tv_power_extra);
        mSkill3 = findViewById(R.id.tv_power_diff);
        mPetList = findViewById(R.id.rv_pet_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the rows to the bottom edge, so a short list sits at the
        // bottom of the view.
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mPetList.setLayoutManager(layoutManager);
        mPetAdapter = new PetListAdapter(this);
        mPetList.setAdapter(mPetAdapter);
        mPetAdapter.setListItemOnClick(new PetListItemListener(this));

        ((ImageView) findViewById(R.id.backbtn)).setOnClickListener(new PetListBackClickListener(this));
    }

    /**
     * Shows a loading dialog, requests the pet by id, and on an ok result refreshes the owned list
     * and tells an open petInfoDialog; a false is_ok or an error shows the retry toast, and a null
     * model only dismisses the dialog.
     */
    final void unlockPet(String petId) {
        loadingDialog = new LoadingDialog();
        if (ContextUtil.activityIsAlive(this)) {
            loadingDialog.show(this);
        }
        ApiService.getInstance().getPet(petId, new SimpleCallBack<MyPetModel>() {
            @Override
            public void onError(CooHttpException e) {
                // The response can arrive after the activity has died, so each callback returns
                // early rather than touching the dialog or showing a toast on a dead activity.
                if (!ContextUtil.activityIsAlive(PetListActivity.this)) {
                    return;
                }
                loadingDialog.dismiss();
                Toast.makeText(PetListActivity.this, "解锁失败，请重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(MyPetModel model) {
                if (!ContextUtil.activityIsAlive(PetListActivity.this)) {
                    return;
                }
                loadingDialog.dismiss();
                if (model == null) {
                    return;
                }

                if (model.is_ok) {
                    // The list is fetched again instead of being patched, so the adapter and the
                    // skill totals come from one fresh id array.
                    getMyPets();
                    if (petInfoDialog != null && petInfoDialog.isShowing()) {
                        petInfoDialog.unlockSuccess();
                    }
                    Toast.makeText(PetListActivity.this, "解锁成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(PetListActivity.this, "解锁失败，请重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void getMyPets() {
        loadingDialog = new LoadingDialog();
        if (ContextUtil.activityIsAlive(this)) {
            loadingDialog.show(this);
        }
        PetManager.getInstance().queryMyPetIds(new SimpleCallBack<MyPetModel>() {
            @Override
            public void onError(CooHttpException e) {
                if (!ContextUtil.activityIsAlive(PetListActivity.this)) {
                    return;
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(MyPetModel model) {
                if (!ContextUtil.activityIsAlive(PetListActivity.this)) {
                    return;
                }
                loadingDialog.dismiss();
                // A null model or a null id list leaves the old list and the old totals as they
                // were.
                if (model == null || model.p_id_list == null) {
                    return;
                }

                myPets = model.p_id_list;
                mPetAdapter.setMyPets(myPets);
                mPetAdapter.notifyDataSetChanged();

                // For example, two owned pets with skill_1 values of 2 and 3 give "+5". An id that
                // getPetById cannot resolve adds nothing, and an empty array shows "+0", "+0" and
                // "0秒".
                int skill1 = 0;
                int skill2 = 0;
                int skill3 = 0;

                if (myPets.length > 0) {
                    for (int id : myPets) {
                        PetBean bean = PetManager.getInstance().getPetById(id);
                        if (bean != null) {
                            skill1 += bean.getSkill_1();
                            skill2 += bean.getSkill_2();
                            skill3 += bean.getSkill_3();
                        }
                    }
                }

                mSkill1.setText("+" + String.valueOf(skill1));
                mSkill2.setText("+" + String.valueOf(skill2));
                mSkill3.setText(String.valueOf(skill3) + "秒");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background music is started again on every resume, including when the user comes
        // back from another screen.
        SoundManager.getSoundManager().playHomePageBgm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myPets is null only when no query has succeeded, so the pet count is recorded only after
        // at least one successful load.
        if (myPets != null) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_usercurrent_petscount", myPets.length);
        }
    }
}
