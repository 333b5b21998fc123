/*
 * One cell of the crossword grid, shown as empty, filled by the player, fixed by the puzzle, or
 * confirmed and locked. Grid code sets a cell up with initEmptyWordPiece or initFixedWordPiece,
 * then moves pieces in and out with fillWith and removeWith, keeping the answer-list slot each
 * piece came from. Cells set up with initEmptyWordPiece get a click listener that reports posX and
 * posY to the WordMapClickListener. Render methods set background, text and colours per state, and
 * animation methods add shake, scale and halo effects.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.WordMapClickListener;
import com.daltedex.module_idiomhero.crosswords.data.WordPiece;

/**
 * 一个字块的View
 */
public class WordBlockView extends FrameLayout {

    private boolean isPicked;
    /**
     * True for puzzle-given cells and after setConfirmed; setPicked then leaves the background
     * alone.
     */
    private boolean isFixed = false;
    private Context mContext;
    private WordPiece mWordPiece;
    private GradientColorFontTextView textEntity;
    private ViewGroup wordContainer;
    private LottieAnimationView haloLottieView;
    private View rootView;
    private String correctWord;
    /**
     * Answer-list slot of the current piece; removeWith returns it and resets it to -1.
     */
    private int answerListPos;
    WordMapClickListener mapClickListener;
    int posX;
    int posY;
    /**
     * Attached only in initEmptyWordPiece and removed by setConfirmed.
     */
    private OnClickListener blockClickListener = new BlockClickListener(this);


    public WordBlockView(Context context) {
        this(context, null);
    }

    public WordBlockView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WordBlockView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mContext = context;
        init();
    }

    /**
     * Inflating with this as the parent attaches item_word_piece to this view. The halo animation
     * is loaded once here and is played only by renderHintAnim.
     */
    private void init() {
        rootView = inflate(mContext, R.layout.item_word_piece, this);
        wordContainer = rootView.findViewById(R.id.word_container);
        textEntity = rootView.findViewById(R.id.text_entity);
        haloLottieView = rootView.findViewById(R.id.lottie_halo);
        haloLottieView.setImageAssetsFolder("lottie/combo/images");
        haloLottieView.setAnimation("lottie/combo/idiom_combo_lj.json");
    }

    /**
     * 初始化空字块
     * @param posX 坐标X
     * @param posY 坐标Y
     * @param correctWord 正确的字
     */
    public void initEmptyWordPiece(String correctWord, int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        this.correctWord = correctWord;
        renderEmptyBlock();
        setOnClickListener(blockClickListener);
    }

    /**
     * 初始化固定的字块
     * @param posX 坐标X
     * @param posY 坐标Y
     * @param card 固定的字卡
     */
    public void initFixedWordPiece(WordPiece card, int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        this.isFixed = true;
        // With a null card the cell is still marked fixed but gets no word and no rendering, so
        // isFilled stays false and correctWord is unchanged.
        if (card != null) {
            mWordPiece = card;
            correctWord = mWordPiece.getWord();
            renderFixedBlock(mWordPiece.getWord());
        }
    }

    public boolean isFilled() {
        return mWordPiece != null;
    }

    public boolean isFixed() {
        return isFixed;
    }

    /**
     * False when the cell is empty, when the piece has no word, or when correctWord is null; only
     * an exact string match with correctWord gives true.
     */
    public boolean isCorrect() {
        return mWordPiece != null && mWordPiece.getWord() != null && mWordPiece.getWord().equals(correctWord);
    }

    /**
     * card must be non-null because its word is read at once. The filled background replaces any
     * picked background.
     */
    public void fillWith(WordPiece card, int answerListPos) {
        mWordPiece = card;
        this.answerListPos = answerListPos;
        renderFilledBlock(mWordPiece.getWord());
    }

    /**
     * Returns the slot so the caller can restore that answer piece. Example: a cell filled from
     * slot 3 returns 3; a second call returns -1, and a never-filled cell returns 0, the int
     * default.
     */
    public int removeWith() {
        int refreshPos = answerListPos;
        mWordPiece = null;
        answerListPos = -1;
        renderEmptyBlock();
        return refreshPos;
    }

    /**
     * Non-fixed cells use four backgrounds: filled and picked idiom_box_07, filled idiom_box_02,
     * empty and picked idiom_box_06, empty idiom_box_03. Fixed cells keep theirs.
     */
    public void setPicked(boolean selected) {
        isPicked = selected;
        if (!isFixed && isFilled()) {
            wordContainer.setBackgroundResource(isPicked ? R.drawable.idiom_box_07 : R.drawable.idiom_box_02);
        } else if (!isFixed && !isFilled()) {
            wordContainer.setBackgroundResource(isPicked ? R.drawable.idiom_box_06 : R.drawable.idiom_box_03);
        }
    }

    public String getCorrectWord() {
        return correctWord;
    }

    public String getCurrentWord() {
        if (mWordPiece != null) {
            return mWordPiece.getWord();
        }
        return "";
    }

    /**
     * Removing the click listener stops the cell reporting taps, and isFixed makes setPicked
     * ignore it.
     */
    public void setConfirmed() {
        isFixed = true;
        setOnClickListener(null);
        wordContainer.setBackgroundResource(R.drawable.idiom_box_04);
        textEntity.setFontTextColor(getResources().getColor(R.color.idiom_word_confirm_start), getResources().getColor(R.color.idiom_word_confirm_end));
    }

    /**
     * The halo is visible only while playing; the listener hides it again when the animation ends.
     */
    public void renderHintAnim() {
        haloLottieView.setVisibility(VISIBLE);
        haloLottieView.playAnimation();
        haloLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (haloLottieView != null)
                    haloLottieView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Replaces the gradient with one error colour; a later fillWith or setConfirmed sets a
     * gradient again.
     */
    public void setError() {
        textEntity.setFontTextColor(getResources().getColor(R.color.idiom_word_error));
    }

    public void setMapClickListener(WordMapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    /**
     * Moves 8 px right; CycleInterpolator(1) runs one sine cycle, so x goes 0, 8, 0, -8, 0 within
     * 200 ms and the cell ends where it started.
     */
    public void shakeErrorAnim() {
        TranslateAnimation animation = new TranslateAnimation(0, 8, 0, 0);
        animation.setInterpolator(new CycleInterpolator(1));
        animation.setDuration(200);
        startAnimation(animation);
    }

    /**
     * Delays by position * 60 ms to stagger a word's cells: position 0 starts at once, position 3
     * after 180 ms. The cell grows to 1.2x about its centre over 200 ms, and REVERSE with one
     * repeat shrinks it back, 400 ms in all. setConfirmed runs inside the delayed step, so the
     * cell stays clickable until its turn.
     */
    public void scaleConfirmAnim(int position) {
        final ScaleAnimation animation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setConfirmed();
                startAnimation(animation);
            }
        }, position * 60);
    }

    /**
     * Same staggered confirm as scaleConfirmAnim, but the cell grows only to 1.1x.
     */
    public void scaleCompeteConfirmAnim(int position) {
        final ScaleAnimation animation = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setConfirmed();
                startAnimation(animation);
            }
        }, position * 60);
    }

    private void renderFilledBlock(String text) {
        wordContainer.setBackgroundResource(R.drawable.idiom_box_02);
        textEntity.setText(text);
        textEntity.setFontTextColor(getResources().getColor(R.color.idiom_word_filled_start), getResources().getColor(R.color.idiom_word_filled_end));
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textEntity, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    private void renderFixedBlock(String text) {
        wordContainer.setBackgroundResource(R.drawable.idiom_box_01);
        textEntity.setText(text);
        textEntity.setFontTextColor(getResources().getColor(R.color.idiom_word_filled_start), getResources().getColor(R.color.idiom_word_filled_end));
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textEntity, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    /**
     * Clears the text but leaves the text colour as it was; fillWith sets the filled colours
     * again.
     */
    private void renderEmptyBlock() {
        wordContainer.setBackgroundResource(R.drawable.idiom_box_03);
        textEntity.setText("");
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textEntity, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    // 以固定字块的样式展示字卡
    public void renderCompeteBlock(String text) {
        renderFixedBlock(text);
    }
}
