/*
 * Lazily built singleton that loads the pet catalogue from a JSON file under the external files
 * directory and answers lookups by id and by unlock level. The constructor parses the file once
 * into the ordered list, an id-to-pet map and the list of unlock levels; if the text is empty or
 * Gson yields null, all three stay null, and lookups then return null or false. queryMyPetIds
 * fetches owned pet ids through ApiService and caches them in myPetModel, which haveNewUnlock and
 * getMyPetsInfo compare against the catalogue and the finished level kept in preferences.
 */
package com.daltedex.module_idiomhero.crosswords.pet;

import android.text.TextUtils;

import com.daltedex.android.http.callback.BaseCallBack;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.model.MyPetModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.utils.FileUtil;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class PetManager {
    public MyPetModel myPetModel;
    private ArrayList<PetBean> mPets;
    private HashMap<Integer, PetBean> mPetSet;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PetManager sInstance;
    private ArrayList<Integer> mUnlockLevel;

    public LinkedHashSet<Integer> myPetsIdsHash;

    public static PetManager getInstance() {
        if (sInstance == null) {
            synchronized (PetManager.class) {
                if (sInstance == null) {
                    sInstance = new PetManager();
                }
            }
        }
        return sInstance;
    }

    private PetManager() {
        try {
            String petSource = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR + File.separator + "pet/lottie_json_data_v2.json");
            TLog.i(TitleManager.class, "pet source = %s", petSource);
            if (!TextUtils.isEmpty(petSource)) {
                Type listType = new TypeToken<ArrayList<PetBean>>() {
                }.getType();
                mPets = new Gson().fromJson(petSource, listType);
                if (mPets != null) {
                    mPetSet = new HashMap<>();
                    mUnlockLevel = new ArrayList<>();
                    for (PetBean bean : mPets) {
                        // A duplicate pet_id keeps the last bean in the map, while mPets keeps
                        // both.
                        mPetSet.put(bean.getPet_id(), bean);
                        // Levels are stored once per pet, so the list can repeat a level;
                        // isPetUnlockLevel only checks membership.
                        mUnlockLevel.add(bean.getLevel_index());
                    }
                }
            }
            TLog.i(TitleManager.class, "pet = %s", mPets);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<PetBean> getPets() {
        return mPets;
    }

    public PetBean getPetById(int id) {
        TLog.i(PetManager.class, "pet id = [%s]", id);
        if (mPetSet != null) {
            return mPetSet.get(id);
        }
        return null;
    }

    /**
     * A pet is unlockable once the given level reaches its level_index: a level_index of 12 gives
     * true for levelIndex 12 or 15 and false for 11. An unknown id or an unloaded catalogue gives
     * false.
     */
    public boolean canUnlock(int levelIndex, int petId) {
        TLog.i(PetManager.class, " levelIndex = [%s] pet id = [%s]", levelIndex, petId);
        if (mPetSet != null) {
            PetBean bean = mPetSet.get(petId);
            if (bean != null) {
                if (bean.getLevel_index() <= levelIndex) {
                    return true;
                }
            }

        }
        return false;
    }

    public void queryMyPetIds(final SimpleCallBack<MyPetModel> callback) {
        ApiService.getInstance().queryMyPet(new SimpleCallBack<MyPetModel>() {
            @Override
            public void onError(CooHttpException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onSuccess(MyPetModel response) {
                // Cached before the callback runs, so getPetsInfoFromLocal, called from inside
                // that callback, reads this response.
                myPetModel = response;
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Uses the cached ids when present and queries the server only otherwise; the callback must be
     * non-null because both paths call it directly.
     */
    public void haveNewUnlock(final NewUnlockPetCallback callback) {
        if (myPetModel != null && myPetModel.p_id_list != null) {
            haveNewUnlockPet(myPetModel, callback);
            return;
        }
        queryMyPetIds(new SimpleCallBack<MyPetModel>() {
            @Override
            public void onError(CooHttpException exception) {
                callback.result(false);
            }

            @Override
            public void onSuccess(MyPetModel response) {
                haveNewUnlockPet(response, callback);
            }
        });
    }

    /**
     * Reports true for the first catalogue pet whose level is reached and whose id is not owned.
     * Example: finished level 5, pets at levels 3 and 8, and owned ids holding only the level-3
     * pet: the level-3 pet is owned and the level-8 pet is out of reach, so the result is false.
     */
    private void haveNewUnlockPet(MyPetModel response, NewUnlockPetCallback callback) {
        List<Integer> myPetIds = new ArrayList<>();
        if (response != null && response.p_id_list != null && response.p_id_list.length > 0) {
            for (int i = 0; i < response.p_id_list.length; i++) {
                myPetIds.add(response.p_id_list[i]);
            }
        }
        // This is the same preference key the list adapter reads for the finished level.
        int keyInt = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
        ArrayList<PetBean> beans = PetManager.getInstance().getPets();
        if (beans == null || beans.size() == 0) {
            callback.result(false);
        } else {
            for (int i = 0; i < beans.size(); i++) {
                PetBean bean = beans.get(i);
                boolean canUnlock = PetManager.getInstance().canUnlock(keyInt, bean.getPet_id());
                if (!myPetIds.contains(bean.getPet_id()) && canUnlock) {
                    callback.result(true);
                    return;
                }
            }
            callback.result(false);
        }
    }

    /**
     * Always queries the server; an empty or missing id list reports success with null rather than
     * an empty list.
     */
    public void getMyPetsInfo(final BaseCallBack callBack) {
        queryMyPetIds(new SimpleCallBack<MyPetModel>() {
            @Override
            public void onError(CooHttpException exception) {
                callBack.onError(exception);
            }

            @Override
            public void onSuccess(MyPetModel response) {
                if (response == null || response.p_id_list == null || response.p_id_list.length == 0) {
                    callBack.onSuccess(null);
                } else {
                    getPetsInfoFromLocal(callBack);
                }
            }
        });
    }

    /**
     * Keeps catalogue order and drops owned ids that have no matching pet in the catalogue; an
     * empty catalogue also reports null.
     */
    private void getPetsInfoFromLocal(BaseCallBack callBack) {
        if (myPetModel != null && myPetModel.p_id_list != null) {

            int[] p_ids = myPetModel.p_id_list;
            List<Integer> myPetIds = new ArrayList<>();
            for (int i = 0; i < p_ids.length; i++) {
                myPetIds.add(p_ids[i]);
            }
            ArrayList<PetBean> beans = PetManager.getInstance().getPets();
            ArrayList<PetBean> myPets = new ArrayList<>();
            if (beans == null || beans.size() == 0) {
                callBack.onSuccess(null);
            } else {
                for (int i = 0; i < beans.size(); i++) {
                    PetBean bean = beans.get(i);
                    if (myPetIds.contains(bean.getPet_id())) {
                        myPets.add(bean);
                    }
                }
                callBack.onSuccess(myPets);
            }
        } else {
            callBack.onSuccess(null);
        }
    }

    /**
     * True only when some pet's level_index equals index exactly; before the catalogue loads it is
     * false.
     */
    public boolean isPetUnlockLevel(int index) {
        if (mUnlockLevel != null) {
            if (mUnlockLevel.contains(index)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Carries true when at least one reachable pet is not yet owned.
     */
    public interface NewUnlockPetCallback {
        void result(boolean canUnlock);
    }


}
