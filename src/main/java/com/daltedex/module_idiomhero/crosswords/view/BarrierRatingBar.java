/*
 * Horizontal row of star images built once from XML attributes: init reads size, initial filled
 * count, total count and both drawables, then initStar adds one ImageView per star and fills the
 * first ones through setStar. Later setStar calls only swap drawables on those children.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltedex.module_idiomhero.R;

public class BarrierRatingBar extends LinearLayout {
	private int mStarCount, mStarStep;
	private float mStarImageSize;
	private Drawable mStarEmptyDrawable, mStarFillDrawable;

	public BarrierRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 水平排列  方向默认
		setOrientation(LinearLayout.HORIZONTAL);
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);

		// Defaults when an attribute is absent: size 20 px, 0 filled, 5 stars; the styled array is
		// recycled right after reading.
		mStarImageSize = typedArray.getDimension(R.styleable.RatingBar_starImageSize, 20);

		mStarStep = typedArray.getInt(R.styleable.RatingBar_starStep, 0);

		mStarCount = typedArray.getInteger(R.styleable.RatingBar_starCount, 5);

		mStarEmptyDrawable = typedArray.getDrawable(
				R.styleable.RatingBar_starEmpty);
		mStarFillDrawable = typedArray
				.getDrawable(R.styleable.RatingBar_starFill);
		typedArray.recycle();

		initStar();
	}

	//添加星星 直接创建显示
	private void initStar() {
		for (int i = 0; i < mStarCount; i++) {
			ImageView imageView = getStarImageView();
			imageView.setImageDrawable(mStarEmptyDrawable);
			addView(imageView);
		}
		setStar(mStarStep);
	}

	private ImageView getStarImageView() {
		ImageView iv = new ImageView(getContext());
		// Square star cell rounded to whole pixels, e.g. 20.4 becomes 20.
		LayoutParams lp = new LayoutParams(Math.round(mStarImageSize),
				Math.round(mStarImageSize));
		// 设置图片间隔
		lp.setMargins(0, 0, 0, 0);
		iv.setLayoutParams(lp);
		// 是否保持原有比例
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setImageDrawable(mStarEmptyDrawable);
		return iv;
	}

	//设置星星
	public void setStar(int star) {
		// Fills children 0 to star-1 and empties the rest: with 5 stars, setStar(3) fills three
		// and empties two. star must stay between 0 and the star count, because getChildAt returns
		// null outside the children.
		for (int i = 0; i < star; i++) {
			ImageView childAt = (ImageView) getChildAt(i);
			childAt.setImageDrawable(mStarFillDrawable);
		}
		for (int i = star; i < mStarCount; i++) {
			ImageView childAt = (ImageView) getChildAt(i);
			childAt.setImageDrawable(mStarEmptyDrawable);
		}
	}
}
