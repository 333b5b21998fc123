/*
 * Loads one idiom crossword level from an asset JSON, builds the square grid of cell views, and
 * keeps a shuffled pool of candidate characters at the bottom. initData must run first, because
 * initGameLand and initAnswerGrid read the level config, the arrays and the candidate list it
 * fills. Cell taps select a blank (taking back any character in it), and candidate taps or
 * fillAnswer put a character into the selected blank. Every fill then goes through calMapPos,
 * which checks rows and columns of four or more filled cells, updates the combo and moves the
 * selection to the nearest empty blank. When no blank is left and all are correct, the timer
 * stops, progress is saved and the finish screen opens.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.widget.GridView;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.data.AnswerWordPiece;
import com.daltedex.module_idiomhero.crosswords.data.LevelConfig;
import com.daltedex.module_idiomhero.crosswords.data.LevelDataBean;
import com.daltedex.module_idiomhero.crosswords.data.PassLimit;
import com.daltedex.module_idiomhero.crosswords.data.WordPiece;
import com.daltedex.module_idiomhero.crosswords.layout.WordMapGridLayout;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.view.AnswerGridAdapter;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.FileUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 单关详细布局 管理
 */
public class GamePlayManager {
    private static final String TAG = "GamePlay";
    private Activity mActivity;

    /**
     * Side length of the square grid, taken from the level config; every grid array here is
     * MAP_SCALE by MAP_SCALE.
     */
    private int MAP_SCALE;
    private LevelConfig mLevelConfig;
    private WordMapGridLayout mGameLand;
    /**
     * Views indexed [x][y]; null for cells without a character, and all null until the runnable
     * posted in initGameLand has run.
     */
    private WordBlockView[][] mWordViewMap;
    private WordPiece[][] mWordMap;
    private GridView mAnswerGrid;
    private AnswerGridAdapter mAnswerAdapter;
    /**
     * Pieces that must be filled, in shuffled order; also handed to the answer adapter, and each
     * piece's correct X/Y is how the blanks on the map are found.
     */
    private ArrayList<WordPiece> mAnswerList;
    /**
     * -1 in either coordinate means no cell is selected; each handler checks both are non-negative
     * before using them.
     */
    private int mSelectedX = -1;
    private int mSelectedY = -1;
    private GamePlayListener mListener;
    private int mLevelId;
    private int mComboCount = 0;
    /**
     * Highest combo reached in this game; pushed to PassLimit whenever it grows and recorded on
     * finish.
     */
    private int maxCombotCount = 0;
    private List<String> mIdiomList;
    private PassLimit mPassLimit;
    
    private TimerTask mTimerTask;
    private Timer mCountTimer;
    /**
     * Elapsed play time in milliseconds, reset in initData and raised by 1000 on each timer tick.
     */
    private long mGameDuration;
    public static final int TIMER_MESSAGE_WHAT = 1;

    public GamePlayManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * 初始化方法, 加载地图数据
     * @return 读取level json结果
     */
    public boolean initData(int levelIndex) {
        String levelJson;
        // Picks the asset folder by level: with the new easy set enabled, level 100 reads
        // newlevels/level_100.json, while level 101 always reads levels/level_101.json.
        if (IdiomHeroEntry.useNew100EasyLevel() && levelIndex <= 100) {
            levelJson = FileUtil.readAssetsFile("newlevels/level_" + levelIndex + ".json", mActivity);
        } else {
            levelJson = FileUtil.readAssetsFile("levels/level_" + levelIndex + ".json", mActivity);
        }
        // A missing or empty file returns false before any field is set, so initGameLand returns
        // early if no level was loaded before.
        if (TextUtils.isEmpty(levelJson)) {
            return false;
        }

        Gson gson = new Gson();
        LevelDataBean levelDataBean = gson.fromJson(levelJson, LevelDataBean.class);

        mLevelConfig = new LevelConfig(levelDataBean);
        MAP_SCALE = mLevelConfig.getScale();

        // 根据当前地图尺寸建立存储结构
        mWordMap = new WordPiece[MAP_SCALE][MAP_SCALE];
        mWordViewMap = new WordBlockView[MAP_SCALE][MAP_SCALE];
        mAnswerList = new ArrayList<>();

        mLevelId = mLevelConfig.getLevelId();
        mIdiomList = mLevelConfig.getIdiomList();
        // The pass limit gets the idiom count, or 0 when the config has no idiom list.
        mPassLimit = new PassLimit(levelIndex, mIdiomList != null ? mIdiomList.size() : 0);

        // 获取所有方块数据, 用来生成地图
        WordPiece[][] wordData = mLevelConfig.getWordPieceMap();

        // Sorts non-null cells: fixed pieces go to mWordMap and the others become the candidate
        // list; null cells are skipped.
        for (int i = 0; i < MAP_SCALE; i++) {
            for (int j = 0; j < MAP_SCALE; j++) {
                if (wordData[i][j] != null) {
                    WordPiece wordPiece = wordData[i][j];

                    // 整理出所有固定词, 待填词的数据
                    if (wordPiece.isFixed()) {
                        mWordMap[i][j] = wordPiece;
                    } else {
                        mAnswerList.add(wordPiece);
                    }
                }
            }
        }

        // 对所有待选词语列表进行随机顺序排列
        mAnswerList = randomAnswerArray(mAnswerList);
        mGameDuration = 0;
        return true;
    }

    /**
     * 初始化游戏地图区域
     * @param gameLand 游戏地图自定义GridLayout
     */
    public void initGameLand(WordMapGridLayout gameLand) {
        // Without loaded level data there is nothing to lay out.
        if (mLevelConfig == null) {
            return;
        }
        mGameLand = gameLand;

        // 建立GridLayout网格
        mGameLand.setRowCount(MAP_SCALE);
        mGameLand.setColumnCount(MAP_SCALE);
        mGameLand.setOrientation(GridLayout.HORIZONTAL);

        // 在每个GridLayout单元中, 填入对应的自定义小方块WordBlockView
        mGameLand.post(new Runnable() {
            @Override
            public void run() {
                // 单个地图小方块大小
                int size = (mGameLand.getWidth() - mGameLand.getPaddingLeft() - mGameLand.getPaddingRight()) / MAP_SCALE;
                // Runs after layout, so the width above is known; the first blank is selected only
                // after every view exists.
                WordPiece[][] wordData = mLevelConfig.getWordPieceMap();
                for (int i = 0; i < MAP_SCALE; i++) {
                    for (int j = 0; j < MAP_SCALE; j++) {
                        // 每个格子的布局参数
                        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                        // Field columnSpec holds the column spec (i, the level's x) and field rowSpec holds the
                        // row spec (j, the flipped y).
                        layoutParams.columnSpec = GridLayout.spec(i, 1);
                        layoutParams.rowSpec = GridLayout.spec(j, 1);
                        layoutParams.width = size;
                        layoutParams.height = size;

                        // Only blank cells get the click listener, so onClick only ever receives
                        // coordinates of cells that must be filled.
                        if (wordData[i][j] != null) {
                            WordPiece wordPiece = wordData[i][j];
                            WordBlockView wordBlock = new WordBlockView(mActivity);

                            if (wordPiece.isFixed()) {
                                wordBlock.initFixedWordPiece(wordPiece, i, j);
                            } else {
                                wordBlock.initEmptyWordPiece(wordPiece.getWord(), i, j);
                                wordBlock.setMapClickListener(gameLandClickListener);
                            }
                            wordBlock.setLayoutParams(layoutParams);

                            // Stored for later lookups by x and y; Space cells stay null in
                            // mWordViewMap.
                            mWordViewMap[i][j] = wordBlock;
                            mGameLand.addView(wordBlock);
                            continue;
                        }

                        // 没有字的格子用空白占位
                        Space space = new Space(mActivity);
                        space.setLayoutParams(layoutParams);
                        mGameLand.addView(space);
                    }
                }

                // 选择第一个空白选词
                jumpToNextBlank(0, 0);
            }
        });
    }

    /**
     * 初始化待选词语
     * @param answerGrid 待选词语GridView对象
     */
    public void initAnswerGrid(GridView answerGrid) {
        // With no candidates, no adapter is created and the grid is left unbound.
        if (mAnswerList == null || mAnswerList.size() == 0) {
            return;
        }

        mAnswerGrid = answerGrid;
        // 这里控制了每行7个待选词语
        mAnswerGrid.setNumColumns(7);
        mAnswerAdapter = new AnswerGridAdapter(mActivity, mAnswerList);
        mAnswerGrid.setAdapter(mAnswerAdapter);

        // 词语点击事件导出给Manager处理
        mAnswerAdapter.setItemClickListener(answerItemClickListener);
    }

    /**
     * 手动填入正确词语
     */
    public void fillAnswer() {
        // Acts only while a blank is selected.
        if (mSelectedX >= 0 && mSelectedY >= 0 && mWordViewMap[mSelectedX][mSelectedY] != null) {
            WordBlockView wordBlock = mWordViewMap[mSelectedX][mSelectedY];
            String correctWord = wordBlock.getCorrectWord();

            // 先从底部待选区找未使用的正确字, 如果没有, 再从地图中填错的位置取回
            AnswerWordPiece answerWord = null;
            int answerPos = -1;

            // The cell's current character goes back to the pool first, so the search below can
            // find it again if it was the right one.
            if (wordBlock.isFilled()) {
                int wordIndex = wordBlock.removeWith();
                mAnswerAdapter.setApplied(wordIndex, false);
            }

            // Takes the first unused candidate whose text matches the cell's correct word; among
            // duplicates, the lowest index wins.
            for (int i = 0; i < mAnswerAdapter.getCount(); i++) {
                if (!((AnswerWordPiece) mAnswerAdapter.getItem(i)).isApplied()) {
                    AnswerWordPiece answerWordPiece = (AnswerWordPiece) mAnswerAdapter.getItem(i);
                    if (correctWord.equals(answerWordPiece.getWord())) {
                        answerWord = answerWordPiece;
                        answerPos = i;
                        break;
                    }
                }
            }

            // 如果找到底部已选框里面的字存在
            if (answerWord != null) {
                mAnswerAdapter.setApplied(answerPos, true);

                mWordViewMap[mSelectedX][mSelectedY].renderHintAnim();
                mWordViewMap[mSelectedX][mSelectedY].fillWith(answerWord, answerPos);
                calMapPos(mSelectedX, mSelectedY);
            } else {
                // 直接匹配地图是否有词语答案
                for (WordPiece wordPiece : mAnswerList) {
                    int correctX = wordPiece.getCorrectX();
                    int correctY = wordPiece.getCorrectY();
                    if (mWordViewMap[correctX][correctY] != null && !mWordViewMap[correctX][correctY].isFixed()
                            && !mWordViewMap[correctX][correctY].isCorrect()
                            && correctWord.equals(mWordViewMap[correctX][correctY].getCurrentWord())) {

                        // 由于地图中有对应的字, 所以在底部相应位置取消应用
                        answerPos = mWordViewMap[correctX][correctY].removeWith();
                        mAnswerAdapter.setApplied(answerPos, false);
                        answerWord = (AnswerWordPiece) mAnswerAdapter.getItem(answerPos);

                        break;
                    }
                }

                // If neither source has the character, the cell stays empty, since its old
                // character was already removed above.
                if (answerWord != null) {
                    mAnswerAdapter.setApplied(answerPos, true);

                    mWordViewMap[mSelectedX][mSelectedY].renderHintAnim();
                    mWordViewMap[mSelectedX][mSelectedY].fillWith(answerWord, answerPos);
                    calMapPos(mSelectedX, mSelectedY);
                }
            }
        }
    }

    public PassLimit getPassLimit() {
        return mPassLimit;
    }

    /**
     * 启动游戏计时器
     */
    public void startGameTimer(Handler handler) {
        // Ticks run on the Timer's own thread every 1000 ms after a 1000 ms delay, and each tick
        // sends the total elapsed milliseconds as msg.obj.
        mCountTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The duration is written on the timer thread and read on the main thread when the
                // level is passed.
                mGameDuration = mGameDuration + 1000;
                Message msg = Message.obtain();
                msg.what = TIMER_MESSAGE_WHAT;
                msg.obj = mGameDuration;
                handler.sendMessage(msg);
            }
        };
        mCountTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Both fields are nulled, so a second call does nothing; mGameDuration is kept, so a later
     * startGameTimer counts on from it.
     */
    public void pauseTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer.purge();
            mCountTimer = null;
        }
    }

    /**
     * 信息交互
     */
    private WordMapClickListener gameLandClickListener = new WordMapClickListener() {
        /**
         * 当地图中点击时，如果该方块已填字则撤回该字，并选中该方块
         * @param x X轴
         * @param y 纵轴
         */
        @Override
        public void onClick(int x, int y) {
            // Clears the highlight of the previous selection before choosing the new one.
            if (mSelectedX >= 0 && mSelectedY >= 0 && mWordViewMap[mSelectedX][mSelectedY] != null) {
                mWordViewMap[mSelectedX][mSelectedY].setPicked(false);
            }

            if (mWordViewMap[x][y] != null) {
                // 原本有字的话
                if (mWordViewMap[x][y].isFilled()) {
                    int wordIndex = mWordViewMap[x][y].removeWith();
                    mAnswerAdapter.setApplied(wordIndex, false);
                    SoundManager.getSoundManager().playDeleteChecked();
                }

                //切换到另一个选词点的时候停止连对计数
                if (x != mSelectedX || y!= mSelectedY) {
                    clearCombo();
                }
                mWordViewMap[x][y].setPicked(true);
                mSelectedX = x;
                mSelectedY = y;
            }
        }
    };

    private AnswerGridAdapter.OnItemClickListener answerItemClickListener = new AnswerGridAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int index, WordPiece wordPiece) {
            // Candidate taps are ignored while no blank is selected.
            if (mSelectedX >= 0 && mSelectedY >= 0 && mWordViewMap[mSelectedX][mSelectedY] != null) {
                SoundManager.getSoundManager().playClickWord();
                // The candidate is marked used before the fill, so the pool and the map agree.
                mAnswerAdapter.setApplied(index, true);

                //选中引导字后关闭第一次摇一摇的引导
                if ((!IdiomHeroEntry.useNew100EasyLevel() && wordPiece.getWord().equals("到")) ||
                        (IdiomHeroEntry.useNew100EasyLevel() && wordPiece.getWord().equals("消"))) {
                    PrefUtil.setKey("KEY_FIRST_SHAKE", false);
                }
                //第一关点击待选字后关闭引导
                if (mLevelId == 1) {
                    PrefUtil.setKey("KEY_SHOW_GUIDE_MSG", false);
                    if (mListener != null) {
                        mListener.hideGuide();
                    }
                }
                WordBlockView wordBlock = mWordViewMap[mSelectedX][mSelectedY];
                // Replacing a filled cell frees its old character, so one candidate never stays
                // applied for two cells.
                if (wordBlock.isFilled()) {
                    int wordIndex = wordBlock.removeWith();
                    mAnswerAdapter.setApplied(wordIndex, false);
                }
                mWordViewMap[mSelectedX][mSelectedY].fillWith(wordPiece, index);
                calMapPos(mSelectedX, mSelectedY);
            }
        }
    };


    /***************************
     ★        数据处理         ★
     **************************/

    /**
     * 游戏核心逻辑
     * 以当前填入位置为中心, 分别向上下左右统计连续已填字的数量, 遇到空位或未填字则停止
     * 某一方向(竖向或横向)连成至少4个字时, 判断该列/行是否全部正确:
     * 1. 全部正确, 播放确认动画
     * 2. 有错误, 整列/行抖动, 非固定字置为错误
     * 横竖都未连成时, 跳到下一个空位
     */
    private void calMapPos(int x, int y) {
        // Ignores coordinates outside the grid and cells without a view.
        if (x < 0 || y < 0 || x >= MAP_SCALE || y >= MAP_SCALE || mWordViewMap[x][y] == null) {
            return;
        }

        boolean horizontalStatus = false;
        boolean verticalStatus = false;

        // 上方是否有已填词
        int upNum = 0;
        // Counts the unbroken filled cells above, stopping at the first empty or missing cell; m
        // <= y keeps y-m at 0 or more, so y=2 checks y=1 and then y=0.
        for (int m = 1; m <= y; m++) {
            if (mWordViewMap[x][y-m] != null && mWordViewMap[x][y-m].isFilled()) {
                upNum++;
            } else {
                break;
            }
        }

        // 下方是否有已填词
        int downNum = 0;
        // m < MAP_SCALE-y keeps y+m at MAP_SCALE-1 or less.
        for (int m = 1; m < MAP_SCALE-y; m++) {
            if (mWordViewMap[x][y+m] != null && mWordViewMap[x][y+m].isFilled()) {
                downNum++;
            } else {
                break;
            }
        }

        // 左方是否有已填词
        int leftNum = 0;
        for (int m = 1; m <= x; m++) {
            if (mWordViewMap[x-m][y] != null && mWordViewMap[x-m][y].isFilled()) {
                leftNum++;
            } else {
                break;
            }
        }

        // 右方是否有已填词
        int rightNum = 0;
        for (int m = 1; m < MAP_SCALE-x; m++) {
            if (mWordViewMap[x+m][y] != null && mWordViewMap[x+m][y].isFilled()) {
                rightNum++;
            } else {
                break;
            }
        }

        TLog.i(TAG, "topNum: " + upNum + ", downNum: " + downNum + ", leftNum: " + leftNum + ", rightNum: " + rightNum);

        // Three filled neighbours in one direction means a run of at least four cells with this
        // one; for example, up 1 plus down 2 gives a four-cell column that is checked.
        if (upNum + downNum < 3 && leftNum + rightNum < 3) {
            jumpToNextBlank(x, y);
            return;
        }

        // 判断竖向是否正确
        if (upNum + downNum >= 3) {
            verticalStatus = true;
            // The run counts as correct only if every non-fixed cell in it is correct; fixed cells
            // always pass.
            for (int m = y-upNum; m <= y + downNum; m++) {
                if (!mWordViewMap[x][m].isFixed() && !mWordViewMap[x][m].isCorrect()) {
                    verticalStatus = false;
                }
            }
            // 竖向确定正确
            if (verticalStatus) {
                for (int m = y-upNum; m <= y + downNum; m++) {
                    // Passes each cell's position in the run, 0 at the top; with y=5 and upNum=1,
                    // cell y=4 gets 0 and cell y=5 gets 1.
                    mWordViewMap[x][m].scaleConfirmAnim(m-y+upNum);
                }
                TLog.i(TAG, "right in vertical");

            // 竖向整体有错误, 则整列标记为错误
            } else {
                // The current cell stays picked so it can be fixed right away.
                mWordViewMap[x][y].setPicked(true);
                for (int m = y-upNum; m <= y + downNum; m++) {
                    // 抖动并将非固定字置错
                    mWordViewMap[x][m].shakeErrorAnim();
                    if (!mWordViewMap[x][m].isFixed()) {
                        mWordViewMap[x][m].setError();
                    }
                }

                TLog.i(TAG, "error in vertical");
            }
        }

        // 判断横向是否正确
        if (leftNum + rightNum >=3) {
            // Same check for the row, with x in place of y.
            horizontalStatus = true;
            for (int m = x-leftNum; m <= x + rightNum; m++) {
                if (!mWordViewMap[m][y].isFixed() && !mWordViewMap[m][y].isCorrect()) {
                    horizontalStatus = false;
                }
            }

            // 横向确定正确
            if (horizontalStatus) {
                for (int m = x-leftNum; m <= x + rightNum; m++) {
                    mWordViewMap[m][y].scaleConfirmAnim(m-x+leftNum);
                }
                TLog.i(TAG, "right in horizontal");

            // 横向整体有错误, 则整行标记为错误
            } else {
                mWordViewMap[x][y].setPicked(true);
                for (int m = x-leftNum; m <= x + rightNum; m++) {
                    mWordViewMap[m][y].shakeErrorAnim();
                    if (!mWordViewMap[m][y].isFixed()) {
                        mWordViewMap[m][y].setError();
                    }
                }
                TLog.i(TAG, "error in horizontal");
            }
        }


        // 横竖都不正确的时候播放错误音效并清空连击, 否则跳到下一个空位
        if (!horizontalStatus && !verticalStatus) {
            SoundManager.getSoundManager().playError();
            clearCombo();
        } else {
            SoundManager.getSoundManager().playCorrect();
            addCombo();
            jumpToNextBlank(x, y);
        }
    }

    /**
     * 搜索下一个空位
     * 按照距离选择当前最近的下一个空位作为即将选择的空位
     * @param x
     * @param y
     */
    private void jumpToNextBlank(int x, int y) {
        // Starts from the bottom-right corner, with the largest possible Manhattan distance on the
        // grid, 2*(MAP_SCALE-1).
        int nextX = MAP_SCALE-1;
        int nextY = MAP_SCALE-1;
        int minStep = MAP_SCALE+MAP_SCALE-2;
        for (WordPiece wordPiece : mAnswerList) {
            int correctX = wordPiece.getCorrectX();
            int correctY = wordPiece.getCorrectY();
            // Only pieces from the candidate list are searched, and a blank counts as open when it
            // is unfilled or has no view.
            if (mWordViewMap[correctX][correctY] == null || !mWordViewMap[correctX][correctY].isFilled()) {
                // Manhattan distance from the last filled cell.
                int step = Math.abs(x-correctX)+Math.abs(y-correctY);
                if (step < minStep) {
                    nextX = correctX;
                    nextY = correctY;
                    minStep = step;
                } else if (step == minStep) {
                    // 如果相同X距离的两个X相同
                    if ((x == correctX && nextX != x)
                            // 如果相同Y距离的两个Y相同
                            || (y == correctY && nextY != y)) {
                        nextX = correctX;
                        nextY = correctY;
                        minStep = step;
                    }
                }
            }
        }

        TLog.i(TAG, "next blank x: %d, y: %d, distance: %d", nextX, nextY, minStep);

        // 没有剩余空位
        if (mWordViewMap[nextX][nextY] == null || mWordViewMap[nextX][nextY].isFilled()) {

            // 全部对了, 通关!!!
            boolean isAllCorrect = true;
            for (WordPiece wordPiece : mAnswerList) {
                int correctX = wordPiece.getCorrectX();
                int correctY = wordPiece.getCorrectY();
                // Any wrong blank blocks the pass; the selection then stays where it was and only
                // a log line is written.
                if (mWordViewMap[correctX][correctY] != null && !mWordViewMap[correctX][correctY].isCorrect()) {
                    isAllCorrect = false;
                    break;
                }
            }

            if (isAllCorrect) {
                TLog.i(TAG, "all correct!!!");
                pauseTimer();

                // payOff decides whether the time limit was met, and only then can stored progress
                // advance.
                boolean isUnderTime = mPassLimit.payOff(mGameDuration);
                StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_finish", isUnderTime);

                // The stored finished level only ever rises: replaying an earlier level leaves it
                // unchanged.
                if (isUnderTime && mLevelId > PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0)) {
                    PrefUtil.setKey("KEY_FINISHED_LEVEL", mLevelId);

                    final String KEY_SHOULD_SHOW_UNLOCK_SKIN = "KEY_SHOULD_SHOW_UNLOCK_SKIN";
                    // The skin-unlock flag is set once, on the first timed pass of level 5.
                    if (mLevelId == 5 && !PrefUtil.containsKey(KEY_SHOULD_SHOW_UNLOCK_SKIN)) {
                        PrefUtil.setKey(KEY_SHOULD_SHOW_UNLOCK_SKIN, true);
                    }
                }
                // The finish screen opens 600 ms later through the view's handler, and the finish
                // event is posted at 1000 ms.
                mWordViewMap[x][y].postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.goToDone(mActivity, mLevelId, mIdiomList, mPassLimit);
                        StatRecorder.record(StatConstants.MATRIX_PATH, "key_challenge_success", 1);
                        StatRecorder.record(StatConstants.MATRIX_PATH, "key_most_combo_count", maxCombotCount);
                    }
                }, 600);

                LiveEventBus.get().with("msg_finish_level", Boolean.class).postDelay(true, 1000);
                return;
            }

            TLog.i(TAG, "uncorrect!!!");

        // 其他情况，选择下一个空位
        } else {
            // 跳转之前这里先回退上一个方块的选中状态
            if (mSelectedX >= 0 && mSelectedY >= 0 && mWordViewMap[mSelectedX][mSelectedY] != null) {
                mWordViewMap[mSelectedX][mSelectedY].setPicked(false);
            }
            mWordViewMap[nextX][nextY].setPicked(true);
            mSelectedX = nextX;
            mSelectedY = nextY;
        }
    }


    /**
     * 对列表进行随机排列
     * @param list 待排列数据
     * @return 排列之后的ArrayList
     */
    private ArrayList<WordPiece> randomAnswerArray(ArrayList<WordPiece> list) {
        // An empty list is returned as it is.
        if (list.size() <= 0) {
            return list;
        }

        WordPiece[] temp = new WordPiece[list.size()];
        for (int i = 0; i < list.size(); i++) {
            temp[i] = list.get(i);
        }

        ArrayList<WordPiece> retList = new ArrayList<>();
        int len = list.size();
        Random random = new Random();

        // Partial Fisher-Yates shuffle: it picks a slot among the first len entries, then moves
        // the last live entry into that slot. With size 3 and rand 1, temp[1] is added, len
        // becomes 2 and temp[1] takes temp[2].
        while (retList.size() < list.size()) {
            int rand = random.nextInt();
            // The remainder's size is below len, so abs gives 0 to len-1 even when nextInt is
            // negative.
            rand = Math.abs(rand % len);
            retList.add(temp[rand]);
            len--;
            temp[rand] = temp[len];
        }
        return retList;
    }

    /**
     * The maximum only changes, and is only passed to PassLimit, when the current combo goes above
     * it.
     */
    private void addCombo() {
        mComboCount++;
        if (mComboCount > maxCombotCount) {
            maxCombotCount = mComboCount;
            mPassLimit.setMaxCombo(maxCombotCount);
        }
        if (mListener != null) {
            mListener.onComboUpdate(mComboCount);
        }
    }

    /**
     * Called on errors and when another cell is selected; the listener is told the combo is now 0.
     */
    public void clearCombo () {
        mComboCount = 0;
        if (mListener != null) {
            mListener.onComboUpdate(0);
        }
    }

    public void setGamePlayListener(GamePlayListener gamePlayListener) {
        mListener = gamePlayListener;
    }
}
