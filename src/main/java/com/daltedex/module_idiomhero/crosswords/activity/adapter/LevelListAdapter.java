/*
 * Drives a RecyclerView of 6000 level cells for an idiom game, where row position i shows level
 * i+1 with its star count, a lock icon, and a special background for levels in the promotion map.
 * Unlock state comes from the stored finished-level preference, which is read again on every bind.
 * Tapping an unlocked cell runs an HP flow: an offline check with a retry dialog, an optional HP
 * refresh through getUserHP, then consumeHP. consumeHP either calls IntentUtils.goToPlay or shows
 * an AddHpDialog, whose closed video triggers addUserHp. userHP is one adapter field that all
 * holders read and that server replies update.
 */
package com.daltedex.module_idiomhero.crosswords.activity.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.view.BarrierRatingBar;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.HashMap;

public class LevelListAdapter extends RecyclerView.Adapter {

    Activity mAttachActivity;
    private LayoutInflater mInflater;
    /**
     * Star records keyed by one-based level number; when this map is null, every cell shows zero
     * stars.
     */
    private HashMap<Integer, LevelStartEntity> mStarMap;
    /**
     * Cached HP shared by all holders. The initial -1 counts as no HP (it is <= 0), so the first
     * tap asks the server through getUserHP before consuming.
     */
    int userHP = -1;

    /**
     * Only the presence of a key is checked; the Boolean value is never read.
     */
    HashMap<Integer, Boolean> mPromMap;  // level ,  true : 晋级关卡


    /**
     * Both maps are shallow-copied, so later changes to the caller's maps do not reach the list. A
     * null map stays null, and render handles that case.
     */
    public LevelListAdapter(Activity activity, HashMap<Integer, LevelStartEntity> starEntityHashMap, HashMap<Integer, Boolean> promMap) {
        mAttachActivity = activity;
        mStarMap = starEntityHashMap != null ? new HashMap<>(starEntityHashMap) : null;
        mInflater = LayoutInflater.from(activity);
        mPromMap = promMap != null ? new HashMap<>(promMap) : null;
    }

    /**
     * No notify call is needed, because render never reads userHP; it only affects what a click
     * does.
     */
    public void setUserHP(int hp) {
        TLog.i(LevelListAdapter.class, "setUserHP  [%s]", hp);
        this.userHP = hp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LevelViewHolder(mInflater.inflate(R.layout.item_level, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int i) {
        if (i >= 0 && w instanceof LevelViewHolder) {
            LevelViewHolder holder = (LevelViewHolder) w;
            holder.render(i);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on either map, so levels missing from the star
        // map simply show zero stars.
        return 6000;
    }

    /**
     * Binds one level cell and runs that cell's HP and launch requests. Its callbacks write back
     * to the adapter's userHP.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {

        private GradientTextView mLevelIndexLabel;

        private BarrierRatingBar mStarBar;

        private ImageView mLockIcon; // 锁

        private ImageView mProm;  // 晋级关卡提示

        /**
         * Created anew on each getUserHP call and kept in a field so the async callbacks can
         * dismiss it.
         */
        private LoadingDialog loading;

        public LevelViewHolder(View itemView) {
            super(itemView);
            mLevelIndexLabel = itemView.findViewById(R.id.tv_level_index);
            mStarBar = itemView.findViewById(R.id.br_star_bar);
            mLockIcon = itemView.findViewById(R.id.img_lock);
            // Lock and promotion badge start hidden; render sets their real visibility on every
            // bind.
            mLockIcon.setVisibility(View.GONE);
            mProm = itemView.findViewById(R.id.img_prom);
            mProm.setVisibility(View.GONE);
        }

        private void render(final int i) {
            // Holders are recycled, so the old listener must be cleared; both branches below
            // install a new one that captures the current position.
            itemView.setOnClickListener(null);
            mLevelIndexLabel.setText(String.valueOf(i + 1));
            int star = 0;
            if (mStarMap != null) {
                // Positions are zero-based while map keys are one-based levels, so position 0
                // reads the entry for level 1.
                LevelStartEntity entity = mStarMap.get(i + 1);
                if (entity != null) {
                    star = entity.getStar_count();
                }
            }
            mStarBar.setStar(star);
            // With 3 finished levels, positions 0 to 2 (levels 1 to 3) count as passed. Position 3
            // (level 4) equals curMaxLevel and is the next playable level. Positions from 4 up are
            // locked.
            int curMaxLevel = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
            boolean passed = curMaxLevel >= i + 1;
            // The lock shows only when the level is neither passed nor the next playable one,
            // matching the click branches below.
            mLockIcon.setVisibility(!passed && i != curMaxLevel ? View.VISIBLE : View.GONE);

            if (mPromMap != null) {
                // Promotion levels get the badge and the special background. The background is set
                // in both branches so a recycled cell does not keep the previous level's look.
                boolean isup = mPromMap.containsKey(i + 1);
                mProm.setVisibility(isup ? View.VISIBLE : View.GONE);
                itemView.setBackgroundResource(isup ? R.drawable.idiom_guanqia_special : R.drawable.icon_level_item_bg);
            } else {
                itemView.setBackgroundResource(R.drawable.icon_level_item_bg);
            }

            if (passed || i == curMaxLevel) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TLog.i(LevelListAdapter.class, "onClick userHP = [%s]", userHP);
                        SoundManager.getSoundManager().playClickEnter();
                        // Both no HP and being offline lead to the slow path. A connected user
                        // with cached HP above zero skips straight to consuming.
                        if (userHP <= 0 || !NetworkUtil.isConnected(mAttachActivity)) {
                            if (!NetworkUtil.isConnected(mAttachActivity)) {
                                SoundManager.getSoundManager().playNetworkError();
                                NetErrorDialog dialog = new NetErrorDialog(mAttachActivity);
                                dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
                                    @Override
                                    public void onReconnect() {
                                        TLog.i(LevelListAdapter.class, "onReconnect level = [%s]", i + 1);
                                        if (NetworkUtil.isConnected(mAttachActivity)) {
                                            // The connection is checked again at the moment of
                                            // retry. Only then does it fetch HP and go on to
                                            // consume; otherwise it shows a toast and the dialog's
                                            // job is done.
                                            getUserHP(i + 1, v);
                                        } else {
                                            ToastUtil.showMessage(mAttachActivity, "网络连接异常");
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                dialog.show();
                            } else {
                                // Online but with cached HP at or below zero (including the
                                // initial -1), so fresh HP is fetched before trying to consume.
                                getUserHP(i + 1, v);  // 获取用户体力值
                            }
                        } else {
                            // consume 1 hp
                            consumeHP(i + 1, v);
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPromMap != null) {
                            boolean isUp = mPromMap.containsKey(i + 1);
                            // The toast text depends on whether this locked level is a promotion
                            // level; a null map always gives the normal-level text.
                            ToastUtil.showMessage(mAttachActivity, !isUp ? " 普通关卡, 完成上一关即可解锁!" : "晋级关卡, 通关后解锁大侠新名号、新装备!");
                        } else {
                            ToastUtil.showMessage(mAttachActivity, " 普通关卡, 完成上一关即可解锁!");
                        }
                        StatRecorder.record("path_idlohero_1210", "key_show_toast", 1);
                    }
                });
            }
        }

        /**
         * Shows a loading dialog, queries HP, then always calls consumeHP on success. Even a zero
         * value is passed on, because the server's is_ok reply decides whether play may start.
         * Nothing happens on success if the activity is gone.
         */
        final void getUserHP(int level, View v) {
            TLog.i(LevelListAdapter.class, "getUserHP level = [%s]", level);
            loading = new LoadingDialog();
            loading.show(mAttachActivity);
            ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
                @Override
                public void onError(CooHttpException e) {
                    if (ContextUtil.activityIsAlive(mAttachActivity)) {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        ToastUtil.showMessage(mAttachActivity, "操作失败，请重试");
                    }
                }

                @Override
                public void onSuccess(UserHpModel userHpModel) {
                    TLog.i(LevelListAdapter.class, "userHpModel = [%s]", userHpModel);
                    if (ContextUtil.activityIsAlive(mAttachActivity)) {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (userHpModel != null) {
                            // A null model keeps the old cached value, and consumeHP still runs.
                            userHP = userHpModel.cur_hp;
                        }
                        consumeHP(level, v);
                    }
                }
            });
        }

        /**
         * Asks the server to use HP for this level. A reply with is_ok true updates the cache and
         * starts the level. A null reply, or one with is_ok false, opens AddHpDialog with that
         * reply instead. Errors only show a retry toast.
         */
        final void consumeHP(int level, View v) {
            ApiService.getInstance().useUserHp(new SimpleCallBack<UserHpModel>() {
                @Override
                public void onError(CooHttpException e) {
                    e.printStackTrace();
                    if (ContextUtil.activityIsAlive(mAttachActivity)) {
                        ToastUtil.showMessage(mAttachActivity, "操作失败，请重试");
                    }
                }

                @Override
                public void onSuccess(UserHpModel userHpModel) {
                    TLog.i(LevelListAdapter.class, "consume hp = [%s]", userHpModel);
                    // Each branch checks the activity first, so no dialog or navigation is started
                    // after the activity has died.
                    if (ContextUtil.activityIsAlive(mAttachActivity) && userHpModel != null && userHpModel.is_ok) {
                        userHP = userHpModel.cur_hp;
                        IntentUtils.goToPlay(mAttachActivity, level, v);
                    } else if (ContextUtil.activityIsAlive(mAttachActivity)) {
                        // userHpModel may be null here, since the null case also lands in this
                        // branch.
                        AddHpDialog dialog = new AddHpDialog(mAttachActivity, userHpModel);
                        dialog.setCallback(new AddHpDialog.AdCloseCallback() {
                            @Override
                            public void onVideoClosed() {
                                // Only a closed video requests more HP; the dialog's error
                                // callback does nothing.
                                addUserHp();
                            }
                            @Override
                            public void onError() {
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }


        /**
         * Requests extra HP from the server and gives feedback only on failure. A null reply or a
         * network error shows a retry toast. A reply with is_ok false shows either the limit
         * message or a generic one. A successful reply shows nothing.
         */
        private void addUserHp() {
            TLog.i(LevelListAdapter.class, "addUserHp [%s]", userHP);
            ApiService.getInstance().addUserHp(new SimpleCallBack<UserHpModel>() {
                @Override
                public void onError(CooHttpException e) {
                    e.printStackTrace();
                    if (ContextUtil.activityIsAlive(mAttachActivity)) {
                        ToastUtil.showMessage(mAttachActivity, "获取体力失败,请重试");
                    }
                }

                @Override
                public void onSuccess(UserHpModel userHpModel) {
                    TLog.i(LevelListAdapter.class, "userHpModel = [%s]", userHpModel);

                    if (ContextUtil.activityIsAlive(mAttachActivity)) {
                        if (userHpModel == null) {
                            ToastUtil.showMessage(mAttachActivity, "获取体力失败,请重试");
                            return;
                        }

                        if (!userHpModel.is_ok) {
                            // A cur_hp of 98 or more picks the limit message; for example, 98
                            // shows it and 97 shows the generic retry text.
                            if (userHpModel.cur_hp >= 98) {  // 达到上线
                                Toast.makeText(mAttachActivity, "体力值已达到上限~", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mAttachActivity, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

            });
        }

    }
}
