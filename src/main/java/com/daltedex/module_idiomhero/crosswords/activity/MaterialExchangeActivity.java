/*
 * Shows the player's collected pets as a text list, with a back button that finishes the page.
 * onCreate inflates the layout, wires the back button, then asks PetManager for the owned pet ids.
 * The success callback turns each id into a PetBean through the same manager and writes one
 * nickname per line into a single TextView. Both callbacks first check that the activity is still
 * alive, because the reply can arrive after the page has closed.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.model.MyPetModel;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * 材料兑换: lists the pets the player has collected, the materials to exchange.
 */
public class MaterialExchangeActivity extends FullScreenBaseAppCompatActivity {

    private TextView mPetsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_exchange);
        findViewById(R.id.btn_exchange_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be assigned before the query starts, since both callbacks write to this view.
        mPetsView = findViewById(R.id.txt_exchange_pets);
        PetManager.getInstance().queryMyPetIds(new SimpleCallBack<MyPetModel>() {
            @Override
            public void onError(CooHttpException e) {
                if (ContextUtil.activityIsAlive(MaterialExchangeActivity.this)) {
                    mPetsView.setText("网络异常");
                }
            }

            @Override
            public void onSuccess(MyPetModel model) {
                if (!ContextUtil.activityIsAlive(MaterialExchangeActivity.this)) {
                    return;
                }
                StringBuilder text = new StringBuilder("已收集的宠物：");
                // A null model or a null id list leaves only the header line. Ids with no local
                // PetBean are skipped, so ids [3, 9] where only 3 resolves give the header plus
                // one nickname.
                if (model != null && model.p_id_list != null) {
                    for (int id : model.p_id_list) {
                        PetBean pet = PetManager.getInstance().getPetById(id);
                        if (pet != null) {
                            text.append('\n').append(pet.getPet_nickname());
                        }
                    }
                }
                mPetsView.setText(text);
            }
        });
    }
}
