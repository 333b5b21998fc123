/*
 * Runs an idiom-guessing game one level at a time. Level data comes from the bundled guess.json
 * asset or from the idiom warehouse service, and becomes a GuessIdiomConfig whose word map gives
 * each level a row of pieces. The host hands over the game row, the answer grid, the level label
 * and picture, and a timer handler. Taps move words between answer tiles and row cells, and
 * filling a cell runs calMapPos to check the row and jumpToNextBlank to pick the next empty cell
 * or advance the level. mLevel, the selection and mWordViewMap are shared state, and a prefetched
 * spare data set lets changeIdiom swap idioms.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.android.http.callback.BaseCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.data.AnswerWordPiece;
import com.daltedex.module_idiomhero.crosswords.data.PassLimit;
import com.daltedex.module_idiomhero.crosswords.data.WordPiece;
import com.daltedex.module_idiomhero.crosswords.data.guess_idiom.GuessIdiomBean;
import com.daltedex.module_idiomhero.crosswords.data.guess_idiom.GuessIdiomConfig;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.view.AnswerGridAdapter;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.FileUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuessIdiomManager {
    private static final String TAG = "GamePlay";
    public static final int TIMER_MESSAGE_WHAT = 1;
    /**
     * Number of columns in the game row; mWordViewMap is sized with it and calMapPos uses it as
     * the horizontal bound.
     */
    private int MAP_SCALE = 4;
    /**
     * Zero-based index into initMap and the level data list. It grows only through upgrade(true),
     * and the game finishes when a level is completed at index 7 or above.
     */
    private int mLevel = 0;
    private Activity mActivity;
    private GridLayout mGameLand;
    /**
     * Indexed [column][row] with a single row, so every cell is mWordViewMap[x][0]. A slot is null
     * where the level has no piece and a Space fills that column.
     */
    private WordBlockView mWordViewMap[][];
    private GridView mAnswerGrid;
    /**
     * The selected cell: fillAnswer and the answer-tile listener write into it, while the tap and
     * jump paths move it.
     */
    private int mSelectedX = 0;
    private int mSelectedY = 0;
    /**
     * Elapsed time in milliseconds, raised by 1000 on each timer tick and reset to 0 on every
     * level or idiom change.
     */
    private long mGameDuration ;
    private PassLimit mPassLimit;
    private boolean isInitSuccess = false;
    private TimerTask mTimerTask;
    private Timer mCountTimer;
    /**
     * Idle ticks since the last tap; when it reaches 10 a hint is raised and the count starts
     * again.
     */
    private int DurationNoPlay = 0;
    private int timesNoPlay = 0; //无动作次数
    private AnswerGridAdapter mAnswerAdapter;
    /**
     * Tiles shown in the answer grid, rebuilt from the current level's pool by randomAnswerArray.
     */
    private ArrayList<WordPiece> mAnswerList;
    private GuessIdiomConfig mLevelConfig;
    private TextView tvLevel;
    private ImageView imageViewPic;
    private Disposable mGetIdiomPosable;
    private Disposable mChangeDataPosable;
    private GuessIdiomListener mListener;
    private GuessIdiomCallBack callBack;
    /**
     * Word pieces per level, indexed [level][column]; a null entry is a column with no block.
     */
    private WordPiece[][] initMap;

    public void setmGameDuration(long mGameDuration) {
        this.mGameDuration = mGameDuration;
    }

    public boolean isInitSuccess() {
        return isInitSuccess;
    }

    /**
     * Implemented by the host screen. onSuccess and onFail report the network load, resettime
     * receives the level index on each level or idiom change, and getAllTime supplies the round
     * length in seconds that the timer compares against elapsed time.
     */
    public interface GuessIdiomCallBack{
        void onSuccess();
        void onFail();
        void resettime(int level);
        int getAllTime();
    }

    public GuessIdiomManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Loads from the asset instead of the network and returns false when the asset is empty. The
     * level argument only reaches PassLimit, so mLevel keeps its value. callBack is not set here,
     * and upgrade and the timer still need one from the other initData.
     */
    public boolean initData(int level) {
        String guess = FileUtil.readAssetsFile("guess.json", mActivity);
        if (TextUtils.isEmpty(guess)) {
            return false;
        }
        GuessIdiomBean guessIdiomBean = new Gson().fromJson(guess, GuessIdiomBean.class);
        mLevelConfig = new GuessIdiomConfig(guessIdiomBean);
        mWordViewMap = new WordBlockView[this.MAP_SCALE][1];
        mAnswerList = new ArrayList<>();
        initMap = mLevelConfig.getWordPieceMap();
        randomAnswerArray();
        mGameDuration = 0;

        mPassLimit = new PassLimit(level,8);
        return true;
    }


    /**
     * Stores the callback and starts the network load; the result arrives later through the
     * callback, not as a return value.
     */
    public void initData(final GuessIdiomCallBack callBack) {
        this.callBack = callBack;
        getData();
    }

    public void getData(){
        mGetIdiomPosable = ApiService.getInstance().getIdiomWareHouse("", new BaseCallBack<GuessIdiomBean>() {
            @Override
            public void onStart() {
                Log.i(TAG, "getIdiomWareHouseonStart");
            }

            @Override
            public void onCompleted() {
                Log.i(TAG, "getIdiomWareHouseonCompleted");
            }

            @Override
            public void onError(CooHttpException e) {
                Log.i(TAG, "getIdiomWareHouseonError=" + e.getMessage());
                // Once the activity is finishing, the result is dropped so no callback reaches a
                // closing screen.
                if(mActivity.isFinishing()){
                    return;
                }
                isInitSuccess = false;
                if(callBack != null){
                    callBack.onFail();
                }
            }

            @Override
            public void onSuccess(GuessIdiomBean guessIdiomBean) {
                Log.i(TAG, "getIdiomWareHouseonSuccess");
                if(mActivity.isFinishing()){
                    return;
                }
                // A null body leaves the old config in place and calls neither onSuccess nor
                // onFail.
                if(guessIdiomBean != null){
                    int level = 0;
                    mLevelConfig = new GuessIdiomConfig(guessIdiomBean);
                    mWordViewMap = new WordBlockView[MAP_SCALE][1];
                    mAnswerList = new ArrayList<>();
                    initMap = mLevelConfig.getWordPieceMap();
                    randomAnswerArray();
                    mGameDuration = 0;
                    mPassLimit = new PassLimit(level,8);
                    // The config, map and answer list are rebuilt before onSuccess runs, so the
                    // host can call initGameLand and initAnswerGrid from inside the callback.
                    // isInitSuccess turns true only after onSuccess returns.
                    if(callBack != null) {
                        callBack.onSuccess();
                    }
                    //拉取备用数据，不自动换题
                    featchChangeData(false);
                    isInitSuccess = true;
                }else{
                    isInitSuccess = false;

                }



            }
        });

    }


    /**
     * Requests the "change" data set and stores it as spare data in the config. With needFeatch
     * true, changeIdiom runs again once the data arrives. Failures are only logged, so nothing
     * changes on screen.
     */
    public void featchChangeData(final boolean needFeatch){
        mChangeDataPosable = ApiService.getInstance().getIdiomWareHouse("change", new BaseCallBack<GuessIdiomBean>() {
            @Override
            public void onStart() {
                Log.i(TAG, "ChangeIdiomonStart");
            }

            @Override
            public void onCompleted() {
                Log.i(TAG, "ChangeIdiomonCompleted");
            }

            @Override
            public void onError(CooHttpException e) {
                Log.i(TAG, "ChangeIdiomonError=" + e.getMessage());
            }

            @Override
            public void onSuccess(GuessIdiomBean guessIdiomBean) {
                Log.i(TAG, "ChangeIdiomonSuccess");
                if(mActivity.isFinishing()){
                    return;
                }
                // Spare data is stored only when a config already exists.
                if(guessIdiomBean != null && mLevelConfig != null){
                    mLevelConfig.setSpareData(guessIdiomBean);
                }
                if(needFeatch){
                    changeIdiom();
                }
            }
        });

    }

    /**
     * Cancels both pending requests; the timer is stopped separately by pauseTimer.
     */
    public void recycle(){
        if(mGetIdiomPosable != null){
            DaltedexHttp.cancelSubscription(mGetIdiomPosable);
        }
        if(mChangeDataPosable !=null){
            DaltedexHttp.cancelSubscription(mChangeDataPosable);
        }
    }

    public void changeIdiom(){
        if(mLevelConfig == null) return;
       // changeData reports whether the spare set was used for this level. The level is then
       // redrawn without incrementing mLevel, and a fresh spare set is fetched: if spare data was
       // used it is only stored, otherwise changeIdiom runs again when the new data arrives.
       boolean isUseBackData= mLevelConfig.changeData(mLevel);
       upgrade(false);
       featchChangeData(!isUseBackData);
    }

    /**
     * One row of four columns matches the four slots that setmGameLand lays out for each level.
     */
    public void initGameLand(GridLayout gameLand) {
        if(mLevelConfig == null)  return;
        mGameLand = gameLand;
        mGameLand.setRowCount(1);
        mGameLand.setColumnCount(4);
        mGameLand.setOrientation(GridLayout.HORIZONTAL);
        // Building is posted so setmGameLand runs on a later turn of the UI thread, when the
        // grid's measured width used for the block size is normally known.
        mGameLand.post(new Runnable() {
            @Override
            public void run() {
                setmGameLand(true);
            }
        });
    }

    /**
     * Rebuilds the row for mLevel and selects the first blank. isNewLevel only controls the
     * per-level statistic, which is recorded with the one-based level number.
     */
    void setmGameLand(boolean isNewLevel) {
        if(isNewLevel)
        StatRecorder.record(StatConstants.MATRIX_PATH_GUESS,"show_every_level",mLevel+1+"");
        // The inner width is split into sevenths. With a 700 px width and no padding, each block
        // is 100 px, the first gets a 130 px left margin and the others 12 px, so the row spans
        // 566 px.
        int blocksize = (mGameLand.getWidth() - mGameLand.getPaddingLeft() - mGameLand.getPaddingRight()) / 7;
        mGameLand.removeAllViews();
        WordBlockView wordView;
        for (int i = 0; i < 4; i++) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(i, 1);
            params.rowSpec = GridLayout.spec(0, 1);
            params.width = blocksize;
            params.height = blocksize;
            if (i == 0) {
                params.leftMargin = (int) (blocksize * 1.3);
            } else {
                params.leftMargin = (int) (blocksize * 0.125);
            }
            // A null map entry becomes a Space, so the four grid columns keep their positions. Its
            // slot in mWordViewMap is cleared.
            if (initMap[mLevel][i] != null) {
                WordPiece wordPiece =initMap[mLevel][i];
                wordView = new WordBlockView(mActivity);
                if (wordPiece.isFixed()) {
                    wordView.initFixedWordPiece(wordPiece, i, 0);
                } else {
                    wordView.initEmptyWordPiece(wordPiece.getWord(), i, 0);
                    wordView.setMapClickListener(gameLandClickListener);
                }
                wordView.setLayoutParams(params);
                mWordViewMap[i][0] = wordView;
                mGameLand.addView(wordView);
            } else {
                mWordViewMap[i][0] = null;
                Space space = new Space(mActivity);
                space.setLayoutParams(params);
                mGameLand.addView(space);
            }
        }
        jumpToNextBlank(0, 0);

    }

    /**
     * Only non-fixed cells get this listener. Tapping a filled cell takes its word back out and
     * frees that tile in the adapter, then the cell becomes the selection.
     */
    private WordMapClickListener gameLandClickListener = new WordMapClickListener() {
        @Override
        public void onClick(int x, int y) {
            setDurationNoPlay(true);
            if (mSelectedX >= 0 && mSelectedY >= 0 && mWordViewMap[mSelectedX] != null) {
                mWordViewMap[mSelectedX][mSelectedY].setPicked(false);
            }
            if (mWordViewMap[x] != null) {
                if (mWordViewMap[x][y].isFilled()) {
                    int index = mWordViewMap[x][y].removeWith();
                    mAnswerAdapter.setApplied(index, false);
                    SoundManager.getSoundManager().playDeleteChecked();
                }
                mWordViewMap[x][y].setPicked(true);
                mSelectedX = x;
                mSelectedY = y;
            }
        }
    };

    /**
     * Needs a non-empty answer list, so loading must have finished first; otherwise the grid is
     * left without an adapter.
     */
    public void initAnswerGrid(GridView answerGrid) {
        if(mAnswerList== null || mAnswerList.size() == 0) return;
        mAnswerGrid = answerGrid;
        mAnswerGrid.setNumColumns(7);
        mAnswerAdapter = new AnswerGridAdapter(mActivity, mAnswerList);
        mAnswerAdapter.setGuess(true);
        mAnswerGrid.setAdapter(mAnswerAdapter);
        mAnswerAdapter.setItemClickListener(answerItemClickListener);
    }

    /**
     * Puts the tapped tile into the selected cell. If the cell already holds a word, that word's
     * tile is freed first, so each tile sits in at most one cell. Every fill ends with calMapPos,
     * which checks the row and moves the selection.
     */
    private AnswerGridAdapter.OnItemClickListener answerItemClickListener = new AnswerGridAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, WordPiece word) {
            setDurationNoPlay(true);
            if (mSelectedX >= 0 && mSelectedY >= 0 && mWordViewMap[mSelectedX] != null) {
                SoundManager.getSoundManager().playClickWord();
                mAnswerAdapter.setApplied(position, true);
                if(word.getWord().equals("到")){
                    PrefUtil.setKey("KEY_FIRST_SHAKE",false);
                }
                if (mLevel == 1) {
                    PrefUtil.setKey("KEY_SHOW_GUIDE_MSG", false);
                }
                WordBlockView currentPlace = mWordViewMap[mSelectedX][mSelectedY];
                if (currentPlace.isFilled()) {
                    int index = currentPlace.removeWith();
                    mAnswerAdapter.setApplied(index, false);
                }
                mWordViewMap[mSelectedX][mSelectedY].fillWith(word, position);
                calMapPos(mSelectedX, mSelectedY);
            }
        }
    };

    public void initLevel(TextView tvLevel,ImageView img) {
        this.tvLevel = tvLevel;
        this.imageViewPic = img;
        refreshLevelAndImg();
    }

    /**
     * Shows mLevel as it is, so the label is zero-based while the statistics use mLevel+1.
     */
    private void refreshLevelAndImg() {
        if(mLevelConfig == null) return;
        if(tvLevel!=null) {
            tvLevel.setText(mLevel + "");
        }
        // The picture loads only when the level has a non-empty picture address and the activity
        // is not finishing; otherwise the previous picture stays.
        if(imageViewPic !=null && mLevelConfig.getLevelDataList() != null && mLevelConfig.getLevelDataList().get(mLevel) != null && !TextUtils.isEmpty(mLevelConfig.getLevelDataList().get(mLevel).getPic()) && !mActivity.isFinishing()){
            Glide.with(mActivity).load(mLevelConfig.getLevelDataList().get(mLevel).getPic()).into(imageViewPic);
        }
    }

    /**
     * Empties every cell view without touching the adapter's applied flags.
     */
    private void resetWord() {
        for (int i = 0; i < mWordViewMap.length; i++) {
            for (int j = 0; j < mWordViewMap[i].length; j++) {
                mWordViewMap[i][j].removeWith();
            }
        }
    }

    /**
     * Hint: puts the correct word into the selected cell. It frees whatever the cell holds, then
     * takes the first unused answer tile with that word. If every such tile is in use, it takes
     * the word back from another non-fixed cell where it is wrong and reuses that tile. If neither
     * search finds the word, the selected cell is left empty.
     */
    public void fillAnswer() {
        if (mSelectedX >= 0 && mWordViewMap[mSelectedX] != null) {
            WordBlockView currentPlace = mWordViewMap[mSelectedX][mSelectedY];
            String correctWord = currentPlace.getCorrectWord();
            if (currentPlace.isFilled()) {
                int index = currentPlace.removeWith();
                mAnswerAdapter.setApplied(index, false);
            }
            AnswerWordPiece matchedWord = null;
            int index = -1;
            // The first match in adapter order wins, so with two unused tiles carrying the same
            // word the lower position is used.
            for (int i = 0; i < mAnswerAdapter.getCount(); i++) {
                if (!((AnswerWordPiece) mAnswerAdapter.getItem(i)).isApplied()) {
                    AnswerWordPiece answer = (AnswerWordPiece) mAnswerAdapter.getItem(i);
                    if (correctWord.equals(answer.getWord())) {
                        index = i;
                        matchedWord = answer;
                        break;
                    }
                }
            }
            if (matchedWord != null) {
                mAnswerAdapter.setApplied(index, true);
                mWordViewMap[mSelectedX][mSelectedY].renderHintAnim();
                mWordViewMap[mSelectedX][mSelectedY].fillWith(matchedWord, index);
                calMapPos(mSelectedX, mSelectedY);
            } else {
                // removeWith returns the adapter position of the tile the cell held, so that tile
                // can be freed and moved to the selected cell.
                for (WordPiece wordPiece : mAnswerList) {
                    int x = wordPiece.getCorrectX();
                    if (mWordViewMap[x] != null && !mWordViewMap[x][0].isFixed()) {
                        if (!mWordViewMap[x][0].isCorrect()) {
                            if (correctWord.equals(mWordViewMap[x][0].getCurrentWord())) {
                                index = mWordViewMap[x][0].removeWith();
                                mAnswerAdapter.setApplied(index, false);
                                matchedWord = (AnswerWordPiece) mAnswerAdapter.getItem(index);
                                break;
                            }
                        }
                    }
                }
                if (matchedWord != null) {
                    mAnswerAdapter.setApplied(index, true);
                    mWordViewMap[mSelectedX][mSelectedY].renderHintAnim();
                    mWordViewMap[mSelectedX][mSelectedY].fillWith(matchedWord, index);
                    calMapPos(mSelectedX, mSelectedY);
                }
            }
        }
    }

    /**
     * Ticks once a second on the Timer's own thread, starting one second after the call. Each tick
     * sends the elapsed milliseconds to the handler with what set to TIMER_MESSAGE_WHAT. The
     * fields keep only the latest timer, so pauseTimer should run before starting again.
     */
    public void startGameTimer(final Handler handler) {
        mCountTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mGameDuration += 1000;
                Message message = Message.obtain();
                message.what = TIMER_MESSAGE_WHAT;
                message.obj = mGameDuration;
                // Remaining seconds: with getAllTime 60 and 57000 ms elapsed, rest is 3. From 5
                // seconds left the idle counter is reset on each tick, so no idle hint fires near
                // the end.
                int rest = (int)(callBack.getAllTime() -  mGameDuration/1000);
                setDurationNoPlay(rest <= 5);
                handler.sendMessage(message);
            }
        };
        mCountTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Synchronized because the timer thread and the tap listeners both call it. After two hints
     * the counter no longer changes.
     */
    public synchronized void setDurationNoPlay(boolean isClean) {
        if(timesNoPlay >= 2){
            return;
        }
        if (isClean) {
            DurationNoPlay = 0;
        } else {
            // Each non-reset call counts one idle second. The tenth in a row sends longTimeNoTime
            // with hint number 1 or 2 and restarts the count.
            DurationNoPlay++;
            //10秒无动作 提示
            if (DurationNoPlay / 10 > 0 && DurationNoPlay % 10 == 0) {
                if(mListener != null){
                    mListener.longTimeNoTime(++timesNoPlay);
                }
                DurationNoPlay = 0;
            }
        }
    }

    /**
     * Cancels and drops both the task and the timer. startGameTimer builds new ones, so pausing
     * and resuming keeps mGameDuration.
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
     * 计算地图属性
     */
    private void calMapPos(int x, int y) {
        // Counts filled cells in line with the given cell and checks a completed run. With the
        // single-row map, y is 0 and each column holds one cell, so up and down stay 0 and only
        // the horizontal count matters. Out-of-range or empty coordinates are ignored.
        if (x < 0 || y < 0 || x >= MAP_SCALE || y >= MAP_SCALE || mWordViewMap[x][y] == null) {
            return;
        }
        int up = 0;
        int down = 0;
        int left = 0;
        int right = 0;
        int index = 1;
        for (int i = y; i >= 1; i--) {
            if (mWordViewMap[x][0] != null && mWordViewMap[x][0].isFilled()) {
                up++;
            } else {
                up = 0;
                break;
            }
        }
        for (int i = y; i < mWordViewMap[x].length - index; i++) {
            if (mWordViewMap[x][i + index] != null && mWordViewMap[x][i + index].isFilled()) {
                down++;
            } else {
                down = 0;
                break;
            }
        }
        // left and right count filled neighbours up to the first gap. At x = 1 with columns 0 and
        // 2 filled and column 3 empty, left is 1 and right is 1, so the run is incomplete and the
        // selection just moves on.
        for (int i = x; i >= 1; i--) {
            if (mWordViewMap[i - index][y] != null && mWordViewMap[i - index][y].isFilled()) {
                left++;
            } else {
                break;
            }
        }
        for (int i = x; i < MAP_SCALE - index; i++) {
            if (mWordViewMap[i + index][y] != null && mWordViewMap[i + index][y].isFilled()) {
                right++;
            } else {
                break;
            }
        }
        TLog.i(TAG, "topNum: " + up + ", downNum: " + down + ", leftNum: " + left + ", rightNum: " + right);
        // A check needs at least 3 filled neighbours, which on a four-column row means every other
        // column is filled too.
        if (up + down < 3 && left + right < 3) {
            jumpToNextBlank(x, y);
            return;
        }
        boolean isUpDownRight = false;
        boolean isLeftRightRight = false;
        if (up + down >= 3) {
            isUpDownRight = true;
            for (int i = y - up; i <= y + down; i++) {
                if (!mWordViewMap[x][0].isFixed() && !mWordViewMap[x][0].isCorrect()) {
                    isUpDownRight = false;
                    break;
                }
            }
            if (isUpDownRight) {
                int n = 0;
                for (int i = y - up; i <= y + down; i++) {
                    mWordViewMap[x][0].scaleConfirmAnim(n++);
                }
                TLog.i(TAG, "right in vertical");
            } else {
                mWordViewMap[x][y].setPicked(true);
                for (int i = y - up; i <= y + down; i++) {
                    mWordViewMap[x][0].shakeErrorAnim();
                    if(!mWordViewMap[x][0].isFixed()) {
                        mWordViewMap[x][0].setError();
                    }
                }
                TLog.i(TAG, "error in vertical");
            }
        }
        // The run passes only if every cell in it is fixed or correct. A pass plays the confirm
        // animation with staggered indexes 0, 1, 2, 3. A failure shakes every cell, marks the
        // non-fixed ones as errors and keeps the current cell picked.
        if (left + right >= 3) {
            isLeftRightRight = true;
            for (int i = x - left; i <= x + right; i++) {
                if (!mWordViewMap[i][y].isFixed() && !mWordViewMap[i][y].isCorrect()) {
                    isLeftRightRight = false;
                    break;
                }
            }
            if (isLeftRightRight) {
                int n = 0;
                for (int i = x - left; i <= x + right; i++) {
                    mWordViewMap[i][y].scaleConfirmAnim(n++);
                }
                TLog.i(TAG, "right in horizontal");
            } else {
                mWordViewMap[x][y].setPicked(true);
                for (int i = x - left; i <= x + right; i++) {
                    mWordViewMap[i][y].shakeErrorAnim();
                    if(!mWordViewMap[i][y].isFixed()) {
                        mWordViewMap[i][y].setError();
                    }
                }
                TLog.i(TAG, "error in horizontal");
            }
        }
        // Only a correct run moves on; after an error the selection stays so the row can be
        // corrected.
        if (!isLeftRightRight && !isUpDownRight) {
            SoundManager.getSoundManager().playError();
        } else {
            SoundManager.getSoundManager().playCorrect();
            jumpToNextBlank(x, y);
        }
    }

    /**
     * Picks the empty cell closest to (x, y) among the level's non-null pieces. When none is
     * empty, it checks the whole row and advances the level.
     */
    private void jumpToNextBlank(int x, int y) {
        int nextBlankX = 1;
        int nextBlankY = 0;
        // The search starts at column 1 with distance 3, so only a blank within 3 columns can
        // replace it.
        int minDistanceBlank = 3;
        for (int i = 0; i < initMap[mLevel].length; i++) {
            if (initMap[mLevel][i] == null) continue;
            int blankX = initMap[mLevel][i].getCorrectX();
            if (mWordViewMap[blankX] == null || !mWordViewMap[blankX][0].isFilled()) {
                int distance = Math.abs(x - blankX) + Math.abs(y - nextBlankY);
                // On a tie with y = 0 the later column wins. From x = 2 with columns 1 and 3
                // empty, column 1 is taken first at distance 1, then column 3 replaces it at the
                // same distance.
                if (distance < minDistanceBlank || ((distance == minDistanceBlank) && ((blankX == x && nextBlankX != x) || (y == 0)))) {
                    nextBlankX = blankX;
                    minDistanceBlank = distance;
                }
            }
        }
        TLog.i(TAG, "next blank x: %d,  distance: %d", nextBlankX, minDistanceBlank);
        // If no blank was found, column 1 is still tested here; when it is filled or has no view,
        // the code falls through to the whole-row check.
        if (mWordViewMap[nextBlankX][0] != null && !mWordViewMap[nextBlankX][0].isFilled()) {
            isUpgrade = true;
            if (mSelectedX >= 0 && mSelectedY >= 0 && mWordViewMap[mSelectedX][mSelectedY] != null) {
                mWordViewMap[mSelectedX][mSelectedY].setPicked(false);
            }
            mWordViewMap[nextBlankX][0].setPicked(true);
            mSelectedX = nextBlankX;
        } else if (isAllFillCorrect()) {
            TLog.i(TAG, "all correct!!!");
            // The level change runs 600 ms later on the cell view's queue, and only if isUpgrade
            // is still true at that moment.
            mWordViewMap[x][y].postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isUpgrade) return;
                    // Finishing records the pass, opens the done screen with the one-based level,
                    // stops the timer and posts msg_finish_level after one second.
                    boolean isFinishAll = mLevel >= 7;
                    if (isFinishAll) {
                        StatRecorder.record(StatConstants.MATRIX_PATH_GUESS,"click_pass_guess",1);
                        IntentUtils.gotoGuessDoneActivity(mActivity,mLevel+1);
                        pauseTimer();
                        LiveEventBus.get().with("msg_finish_level",Boolean.class).postDelay(true,1000);
                    } else {
                        isUpgrade = false;
                        upgrade(true);
                    }
                }
            }, 600);
        } else {
            isUpgrade = true;
            TLog.i(TAG, "uncorrect!!!");
            return;
        }
    }
    /**
     * Set true whenever jumpToNextBlank finds a blank or a wrong row, and cleared just before
     * upgrade; the delayed advance returns early while it is false.
     */
    boolean isUpgrade = false;
    /**
     * True only when every slot holds a view that is filled and correct; a column with no piece
     * makes it false.
     */
    private boolean isAllFillCorrect() {
        for (int i = 0; i < mWordViewMap.length; i++) {
            for (int j = 0; j < mWordViewMap[i].length; j++) {
                if (!(mWordViewMap[i][j] != null && mWordViewMap[i][j].isFilled() && mWordViewMap[i][j].isCorrect())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Order matters: mLevel is increased before the board, picture and answer pool are rebuilt,
     * since all of them read it. With isNewLevel false the same level index is redrawn, as
     * changeIdiom needs after swapping data. callBack must be set and initAnswerGrid must have
     * run, because both are used without a null check.
     */
    private void upgrade(boolean isNewLevel) {
        if (isNewLevel) {
            mLevel++;
        }
        callBack.resettime(mLevel);
        mGameDuration = 0;
        mSelectedX = 0;
        mSelectedY = 0;
        refreshLevelAndImg();
        setmGameLand(isNewLevel);
        randomAnswerArray();
        mAnswerAdapter.setData(mAnswerList);
    }

    /**
     * Rebuilds mAnswerList from the current level's pool. A missing or empty pool returns before
     * clearing, so the previous tiles remain.
     */
    private void randomAnswerArray() {
        if(mLevelConfig== null) return;
        List<String> list = mLevelConfig.getLevelDataList().get(mLevel).getPool();
        if(list == null || list.size() == 0) return;
        mAnswerList.clear();
        for (int i = 0; i < list.size(); i++) {
            for (int k = 0; k < initMap[mLevel].length; k++) {
                if (list.get(i).equals(initMap[mLevel][k])) {
                    mAnswerList.add(initMap[mLevel][k]);
                    break;
                }
            }
            // Each pool string becomes a new WordPiece with 0 as its second argument, appended in
            // pool order.
            WordPiece answer = new WordPiece(list.get(i), 0);
            mAnswerList.add(answer);
        }
    }

    /**
     * The listener receives the idle hints from setDurationNoPlay. Without one, no hint is sent
     * and the two-hint limit is never reached.
     */
    public void setGuessIdiomListener(GuessIdiomListener listener){
        mListener = listener;
    }

    public PassLimit getPassLimit() {
        return mPassLimit;
    }

    public int getmLevel() {
        return mLevel;
    }
}
