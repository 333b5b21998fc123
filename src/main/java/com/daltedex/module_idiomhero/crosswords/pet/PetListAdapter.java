/*
 * Shows the pet catalogue in a RecyclerView, each row in one of three states: locked when the
 * finished level is below the pet's level, owned when its id was passed to setMyPets, and
 * unlockable otherwise. The constructor copies PetManager's pets in reverse and reads the finished
 * level once, so later changes to either are not seen here. render restyles the recycled row for
 * its state and sends taps to the listener set through setListItemOnClick.
 */
package com.daltedex.module_idiomhero.crosswords.pet;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.CustomClickListener;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;

    private Activity mAttachActivity;
    private List<PetBean> mPets;
    /**
     * Owned pet ids; this starts empty, so until setMyPets is called every reachable pet renders
     * as unlockable rather than owned.
     */
    private ArrayList<Integer> myPets = new ArrayList<>();

    /**
     * Read once in the constructor; canUnlock compares each pet's level index against it.
     */
    private int mUserCurrentLevel;

    private PetListItemClickListener mListener;

    public PetListAdapter(Activity activity) {
        this.mAttachActivity = activity;
        mPets = new ArrayList<>();
        if (PetManager.getInstance().getPets() != null) {
            mPets.addAll(PetManager.getInstance().getPets());
        }
        // The reversal is applied to the copy, so PetManager's own list keeps its file order, and
        // row 0 shows the last pet of that list.
        Collections.reverse(mPets);
        mInflater = LayoutInflater.from(activity);
        mUserCurrentLevel = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
    }

    /**
     * Replaces the owned ids with the given array; the adapter is not notified, so rows already on
     * screen keep their old state until they are bound again.
     */
    public void setMyPets(int[] petIds){
        myPets.clear();
        for (int i = 0; i < petIds.length; i++){
            myPets.add(petIds[i]);
        }
    }

    public void setListItemOnClick(PetListItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_pet, null);
        return new PetItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PetItemViewHolder) {
            ((PetItemViewHolder) holder).render(mPets.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mPets != null ? mPets.size() : 0;
    }

    public class PetItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemBg;
        private ImageView mIconPet;
        private StrokeGradientColorFontTextView mPetNickname;
        private GradientTextView mHint;
        private View mUnlock;
        private TextView mStatus;

        /**
         * Finds the row views once per holder and starts them with the same text colours the
         * locked state uses.
         */
        public PetItemViewHolder(View view) {
            super(view);
            mIconPet = view.findViewById(R.id.img_icon);
            mPetNickname = view.findViewById(R.id.icon_pet_name);
            mHint = view.findViewById(R.id.pethint);
            mUnlock = view.findViewById(R.id.img_unlock);
            mStatus = view.findViewById(R.id.tv_status);
            itemBg = view.findViewById(R.id.itembg);
            mPetNickname.setFontTextColor(Color.parseColor("#ffffff"), Color.parseColor("#e3e3e3"));
            mHint.setStartColor(Color.parseColor("#000000"));
            mHint.setEndColor(Color.parseColor("#000000"));
        }

        /**
         * Because holders are recycled, each branch resets the visibility, background, icon,
         * colours and row click listener. Example: with finished level 10 and a pet whose level
         * index is 12, canUnlock is false and the row shows the dark icon and the level-12 status;
         * at level 12 or above it shows the owned look or the unlock button.
         */
        public void render(final PetBean petBean) {

            if (petBean == null) {
                return;
            }
            // Computed once and captured by the click listeners below, so a tap reports the state
            // seen at bind time.
            final boolean canUnLock = PetManager.getInstance().canUnlock(mUserCurrentLevel, petBean.getPet_id());
            // An exception from decoding an icon or from styling is caught so that binding
            // continues, and the icon is then cleared.
            try {
                if (!canUnLock) {
                    mPetNickname.setFontTextColor(Color.parseColor("#ffffff"), Color.parseColor("#e3e3e3"));
                    mIconPet.setImageBitmap(BitmapFactory.decodeFile(petBean.getIcon_pet_dark()));
                    mUnlock.setVisibility(View.GONE);
                    // The status shows the pet's level index, the level at which it becomes
                    // unlockable.
                    mStatus.setText(String.format("第%s关解锁", petBean.getLevel_index()));
                    mStatus.setTextColor(Color.parseColor("#345f59"));
                    mStatus.setVisibility(View.VISIBLE);
                    itemBg.setBackgroundResource(R.drawable.idiom_pet_list_bg_02);
                    mPetNickname.setBorderColor(R.color.idiom_petinfo_nicknamebordercolor2);
                    mHint.setStartColor(Color.parseColor("#000000"));
                    mHint.setEndColor(Color.parseColor("#000000"));
                    mHint.setIsShadow(false);
                    itemBg.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick(View view) {
                            if (mListener != null) {
                                // isMyPet is false for locked pets, and canUnLock is false on this
                                // path.
                                mListener.onItemClick(petBean, false, canUnLock);
                            }
                        }
                    });
                } else {
                    // myPets is never null after construction; an owned pet reaches this branch
                    // only once its level is reached, so an owned pet above the player's level
                    // still renders as locked.
                    if (myPets != null && myPets.contains(petBean.getPet_id())){
                        mUnlock.setVisibility(View.GONE);
                        mStatus.setText(String.format("已拥有"));
                        mStatus.setVisibility(View.VISIBLE);
                        mStatus.setTextColor(Color.parseColor("#ffffff"));
                        itemBg.setBackgroundResource(R.drawable.idiom_pet_list_bg_01);
                        mPetNickname.setFontTextColor(Color.parseColor("#ffffff"), Color.parseColor("#7fe0cc"));
                        mPetNickname.setBorderColor(R.color.idiom_petinfo_nicknamebordercolor1);
                        mHint.setEndColor(Color.parseColor("#ffc951"));
                        mHint.setStartColor(Color.parseColor("#ffffff"));
                        mHint.setIsShadow(true);
                        mIconPet.setImageBitmap(BitmapFactory.decodeFile(petBean.getIcon_pet()));

                            itemBg.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick(View view) {
                                if (mListener != null) {
                                    mListener.onItemClick(petBean, true, canUnLock);
                                }
                            }
                        });
                    }else {
                        // The level is reached but the pet is not owned: the unlock button is
                        // shown with its own listener that calls onUnlockBtnClick, while a tap
                        // elsewhere on the row still goes to onItemClick.
                        mUnlock.setVisibility(View.VISIBLE);
                        mStatus.setVisibility(View.GONE);
                        mIconPet.setImageBitmap(BitmapFactory.decodeFile(petBean.getIcon_pet_dark()));
                        itemBg.setBackgroundResource(R.drawable.idiom_pet_list_bg_02);
                        mPetNickname.setFontTextColor(Color.parseColor("#ffffff"), Color.parseColor("#e3e3e3"));
                        mPetNickname.setBorderColor(R.color.idiom_petinfo_nicknamebordercolor2);
                        mHint.setStartColor(Color.parseColor("#000000"));
                        mHint.setEndColor(Color.parseColor("#000000"));
                        mHint.setIsShadow(false);
                        itemBg.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick(View view) {
                                if (mListener != null) {
                                    mListener.onItemClick(petBean, false, canUnLock);
                                }
                            }
                        });
                        mUnlock.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick(View view) {
                                if (mListener != null) {
                                    mListener.onUnlockBtnClick(petBean);
                                }
                            }
                        });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                mIconPet.setImageBitmap(null);
            }

            // Set outside the try, so the name and hint appear even when the styling above failed.
            mPetNickname.setText(petBean.getPet_nickname());
            mHint.setText(petBean.getUnlock_hint());
        }

    }

    /**
     * isMyPet is true only for rows whose id is owned and whose level is reached; canUnlock is the
     * level check result for that pet.
     */
    public interface PetListItemClickListener {
        void onItemClick(PetBean petBean, boolean isMyPet, boolean canUnlock);
        void onUnlockBtnClick(PetBean petBean);
    }
}
