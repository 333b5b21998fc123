/*
 * Shows the level grid. onCreate hides the list and loads saved star records on a background
 * executor, then onLevelDataReady builds a four-column adapter on the UI thread and reveals it.
 * The user's HP is fetched at start and again whenever a true msg_consume_hp event arrives, and it
 * is pushed into the adapter once the adapter exists. A msg_save_start_count event refreshes one
 * cell. Clicks go through onClick, which wraps handleClick in LevelListActivity$AjcClosure1.
 * Background music follows resume and pause.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.adapter.LevelListAdapter;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.db.LevelStarDao;
import com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.ExecutorServiceManager;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class LevelListActivity extends FullScreenBaseAppCompatActivity implements View.OnClickListener {

    private RecyclerView mLevelListRecyclerView;
    private LevelListAdapter mLevelAdapter;
    private ImageView mClickToBack;
    private ImageView mClickToTop;
    /**
     * Star records keyed by each entity's level index. The map is filled on the executor thread
     * and read on the UI thread only after onLevelDataReady posts there.
     */
    private HashMap<Integer, LevelStartEntity> mStarMap;
    /**
     * Promotion flags per level, taken from TitleManager during the background load and handed to
     * the adapter along with the star map.
     */
    private HashMap<Integer, Boolean> mPromLevelList;

    private AppDatabase appDataBase;
    private LevelStarDao levelStarDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_list);


        mClickToBack = findViewById(R.id.img_back);
        mClickToTop = findViewById(R.id.img_click_to_top);
        mLevelListRecyclerView = findViewById(R.id.rv_level_list);
        // Stays hidden until onLevelDataReady attaches the adapter, so the grid is not visible
        // while the database loads.
        mLevelListRecyclerView.setVisibility(View.GONE);

        mClickToBack.setOnClickListener(this);

        initLevelData();
        mClickToTop.setOnClickListener(this);

        // Both observers are bound to this activity's lifecycle. A true msg_consume_hp refetches
        // HP so the adapter can show the new value; false or null is ignored.
        LiveEventBus.get()
                .with("msg_consume_hp", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean test) {
                        if (test != null && test) {
                            queryUserHP();
                        }
                    }
                });

        LiveEventBus.get()
                .with("msg_save_start_count", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer count) {
                        TLog.i(LevelListActivity.class, "MSG_SAVE_START_COUNT [%s]", count);

                        if (!ContextUtil.activityIsAlive(LevelListActivity.this)) {
                            return;
                        }

                        // The count is a 1-based level number mapped to adapter position count -
                        // 1, and it must be positive and below the item count. For example, count
                        // 5 with 100 items refreshes position 4. A null count, or an adapter not
                        // yet built, is skipped.
                        if (count != null && mLevelAdapter != null && mLevelAdapter.getItemCount() > count && count > 0) {
                            mLevelAdapter.notifyItemChanged(count - 1);
                        }
                    }
                });

    }

    /**
     * Runs the database read on the shared executor, off the main thread, and starts the HP
     * request at the same time rather than after the load.
     */
    private void initLevelData() {

        ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {

            @Override
            public void run() {
                TLog.i(LevelListActivity.class, "initLevelData async");

                appDataBase = AppDatabase.getInstance();
                mStarMap = new HashMap<>();
                mPromLevelList = TitleManager.getInstance().getPromotionLevelArr();
                levelStarDao = appDataBase.levelStarDao();
                // The full query serves only the null check and the loop's size. Each record is
                // then fetched by index and stored under its own level index, and indexes with no
                // record are skipped.
                List<LevelStartEntity> list = levelStarDao.queryAll();
                if (list!=null)
                {
                    for (int i = 0; i <= list.size(); i++) {
                        LevelStartEntity levelStartEntity = levelStarDao.findByLevelIndex(i);
                        if (levelStartEntity != null) {
                            mStarMap.put(levelStartEntity.getLevel_Index(), levelStartEntity);
                        }
                    }
                }

                // Called on the executor thread; the UI work it needs is posted to the main thread
                // inside.
                onLevelDataReady();
            }
        });

        queryUserHP();

    }

    /**
     * Asks the server for the current HP, and an error shows a network toast. On success, the
     * value reaches the adapter only if the adapter is built and the activity is alive, so a reply
     * arriving before onLevelDataReady is not applied by this call.
     */
    private void queryUserHP() {
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                e.printStackTrace();
                ToastUtil.showMessage(LevelListActivity.this, "网络异常~");
            }

            @Override
            public void onSuccess(UserHpModel userHpModel) {
                TLog.i(LevelListActivity.class, "queryUserHp userHpModel = [%s]", userHpModel);
                if (userHpModel != null && mLevelAdapter != null) {

                    if (!ContextUtil.activityIsAlive(LevelListActivity.this)) {
                        return;
                    }

                    mLevelAdapter.setUserHP(userHpModel.cur_hp);
                }
            }
        });
    }

    /**
     * Must run after mStarMap and mPromLevelList are filled, because the adapter is built from
     * them.
     */
    private void onLevelDataReady() {
        TLog.i(LevelListActivity.class, "onLevelDataReady ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLevelListRecyclerView.setVisibility(View.VISIBLE);
                mLevelAdapter = new LevelListAdapter(LevelListActivity.this, mStarMap, mPromLevelList);
                mLevelListRecyclerView.setAdapter(mLevelAdapter);
                // Four columns per row; the scroll listener below reads this same manager.
                final GridLayoutManager layoutManager = new GridLayoutManager(LevelListActivity.this, 4);
                mLevelListRecyclerView.setLayoutManager(layoutManager);

                mLevelListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Checked only when scrolling stops. The back-to-top button appears once
                        // the first fully visible position is past 4: position 8, on the third
                        // row, shows it and records a stat, while position 4 hides it.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 4) {
                                mClickToTop.setVisibility(View.VISIBLE);
                                StatRecorder.record("path_idlohero_1210", "key_show_back_to_top", 1);
                            } else {
                                mClickToTop.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Static description of onClick's signature, built once at class load and combined with the
     * receiver and view into a JoinPoint on each click.
     */
    private static final   JoinPoint.StaticPart ajc$tjp_0;
    static {
         org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LevelListActivity.java", LevelListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LevelListActivity", "android.view.View", "v", "", "void"), 158);
    }

    /**
     * Packs the activity, view and join point in the order the closure's run unpacks them, then
     * passes the closure to the call in com.cloud.autotrack.tracer.aspect. handleClick runs when
     * that closure's run is called.
     */
    @Override
       public void onClick(View view) {com.cloud.autotrack.tracer.aspect.b.a().a(new LevelListActivity$AjcClosure1(new Object[]{this, view, org.aspectj.runtime.reflect.Factory.makeJP( ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The two checks are independent ifs. Back finishes the activity and then plays the click
     * sound. Back-to-top acts only while the list exists and the activity is alive; it scrolls to
     * position 0, hides the button and records the click.
     */
    static final  void handleClick(final LevelListActivity ajc$this, View view,  final org.aspectj.lang.JoinPoint ajc$tjp_0) {
        if (view.getId() == R.id.img_back) {
            ajc$this.finish();
            SoundManager.getSoundManager().playClickEnter();
        }
        if (view.getId() == R.id.img_click_to_top && ajc$this.mLevelListRecyclerView != null && ContextUtil.activityIsAlive(ajc$this)) {

            ajc$this.mLevelListRecyclerView.scrollToPosition(0);
            ajc$this.mClickToTop.setVisibility(View.GONE);
            StatRecorder.record("path_idlohero_1210", "key_click_back_to_top", 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.getSoundManager().playHomePageBgm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getSoundManager().stopBgm();
    }
}
