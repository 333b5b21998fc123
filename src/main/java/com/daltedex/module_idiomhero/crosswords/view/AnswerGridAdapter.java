/*
 * Backs the grid of answer characters: each WordPiece passed in is copied into an AnswerWordPiece
 * marked unapplied, and getView hides or shows each cell from that flag. Clicks on unapplied cells
 * go through a WordClickListener, which reads mItemClickListener and mWordList to report position
 * and piece; setApplied flips one flag and redraws.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.data.AnswerWordPiece;
import com.daltedex.module_idiomhero.crosswords.data.WordPiece;
import com.daltedex.module_idiomhero.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerGridAdapter extends BaseAdapter {
	/**
	 * Package-private so WordClickListener can read the item and the listener directly.
	 */
	List<AnswerWordPiece> mWordList;
	OnItemClickListener mItemClickListener;
	private Context mContext;
	private boolean isGuess = false;
	private ScaleAnimation mScaleAnim;

	public AnswerGridAdapter(Context context, List<WordPiece> wordList) {
		mContext = context;
		setData(wordList);
	}

	/**
	 * Builds a fresh list rather than editing the old one, so all earlier applied flags are lost;
	 * wordList must not be null, since the loop iterates it.
	 */
	public void setData(List<WordPiece> wordList) {
		mWordList = new ArrayList<>();
		for (WordPiece wordPiece : wordList) {
			AnswerWordPiece answerWordPiece = new AnswerWordPiece(wordPiece.getWord(), wordPiece.getCorrectX(), wordPiece.getCorrectY());
			answerWordPiece.setApplied(false);
			mWordList.add(answerWordPiece);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mWordList.size();
	}

	@Override
	public Object getItem(int i) {
		return mWordList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		AnswerViewHolder holder;
		// A recycled view already carries its holder in the tag, so the view lookups run only on
		// inflation.
		if (view == null) {
			view = View.inflate(mContext, R.layout.item_answer_piece, null);
			holder = new AnswerViewHolder();
			holder.wordContainer = view.findViewById(R.id.word_container);
			holder.wordTv = view.findViewById(R.id.text_entity);
			view.setTag(holder);
		} else {
			holder = (AnswerViewHolder) view.getTag();
		}

		final AnswerWordPiece bean = mWordList.get(position);
		holder.wordTv.setText(bean.getWord());
		TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.wordTv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		holder.wordContainer.setBackgroundResource(R.drawable.idiom_box_05);
		// INVISIBLE hides the container while keeping its layout space.
		holder.wordContainer.setVisibility(bean.isApplied() ? View.INVISIBLE : View.VISIBLE);
		// Outside guess mode, one specific character, chosen by useNew100EasyLevel, gets a scale
		// animation while the KEY_FIRST_SHAKE preference is true, its default when unset.
		if (!isGuess && (!IdiomHeroEntry.useNew100EasyLevel() && holder.wordTv.getText().toString().equals("到")
				|| IdiomHeroEntry.useNew100EasyLevel() && holder.wordTv.getText().toString().equals("消"))){
            if (PrefUtil.getKeyBoolean("KEY_FIRST_SHAKE", true)) {
                mScaleAnim = AnimationUtil.initScaleAnim();
                if (mScaleAnim != null) {
                    view.startAnimation(mScaleAnim);
                }
            }
		}
		// Each bind makes a listener holding the current position, so a recycled view reports the
		// item it now shows.
		if (!bean.isApplied()) {
		    holder.wordTv.setOnClickListener(new WordClickListener(this, position));
		} else {
		    holder.wordContainer.setOnClickListener(null);
        }
		return view;
	}

	public void setApplied(int position, boolean isApplied) {
		// Out-of-range positions are ignored: with 8 items, positions 8 and -1 do nothing.
		if (mWordList.size() <= position || position < 0) {
			return;
		}

		mWordList.get(position).setApplied(isApplied);
		notifyDataSetChanged();
	}

	public void setItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setGuess(boolean isGuess) {
		this.isGuess = isGuess;
	}

	public class AnswerViewHolder {
		ViewGroup wordContainer;
		TextView wordTv;
	}

	public interface OnItemClickListener {
		void onItemClick(int position, WordPiece wordPiece);
	}
}
