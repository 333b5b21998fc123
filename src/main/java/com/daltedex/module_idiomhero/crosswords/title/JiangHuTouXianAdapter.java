/*
 * Shows every title from TitleManager as a row in a RecyclerView, in reverse order of the
 * manager's list. The constructor takes a one-time copy of that list, so later changes to the
 * manager's list are not reflected here. Each row shows the title's nickname and its level, and is
 * styled by comparing the row's position with the title index stored under
 * TitleManager.CURRENT_TITLE_INDEX. That title is highlighted, rows above it are shown as not
 * reached, and rows below it as reached.
 */
package com.daltedex.module_idiomhero.crosswords.title;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.title.datasource.TitleBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JiangHuTouXianAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private Activity mAttachActivity;
    /**
     * Initialised at declaration, so it is never null; it stays empty when the manager has no
     * list.
     */
    private List<TitleBean> mTitleList = new ArrayList<>();

    public JiangHuTouXianAdapter(Activity attachActivity) {
        mAttachActivity = attachActivity;
        // The manager's list is null when its JSON could not be read, which leaves this adapter
        // with no rows.
        if (TitleManager.getInstance() != null && TitleManager.getInstance().getTitleList() != null) {
            mTitleList.addAll(TitleManager.getInstance().getTitleList());
        }
        // After reversing, manager index i sits at adapter position size - 1 - i, so the last
        // title in the manager's list is shown at the top.
        Collections.reverse(mTitleList);
        mInflater = LayoutInflater.from(mAttachActivity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the returned row itself.
        return new JiangHuTouXianViewHolder(mInflater.inflate(R.layout.item_jianghutouxian, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position argument is only range-checked here; render reads its own position from
        // getAdapterPosition.
        if (position >= 0 && mTitleList != null && position < mTitleList.size()) {
            if (holder instanceof JiangHuTouXianViewHolder) {
                ((JiangHuTouXianViewHolder) holder).render();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTitleList != null ? mTitleList.size() : 0;
    }

    public class JiangHuTouXianViewHolder extends RecyclerView.ViewHolder {

        private TextView mTouXian;
        private TextView mLevelIndex;

        public JiangHuTouXianViewHolder(View itemView) {
            super(itemView);
            mTouXian = itemView.findViewById(R.id.tv_touxian);
            mLevelIndex = itemView.findViewById(R.id.tv_level_index);
        }

        private void render() {
            if (mTitleList == null || mTitleList.size() == 0) {
                return;
            }
            // getAdapterPosition returns -1 while the holder has no position, and the range check
            // then skips the whole update.
            int position = getAdapterPosition();
            if (position >= 0 && position < mTitleList.size()) {
                //先赋值
                TitleBean titleBean = mTitleList.get(position);
                if (titleBean != null) {
                    mTouXian.setText(titleBean.getNick_name());
                    mLevelIndex.setText(String.format("完成第%s关", titleBean.getLevel_index()));
                }
                //默认是0
                int currentTitle = PrefUtil.getKeyInt(TitleManager.CURRENT_TITLE_INDEX, TitleManager.defualtTitle);
                //当前用户身份的positon，从下到上
                int cznamePostion = mTitleList.size() - 1 - currentTitle;
                // A stored index at or beyond the list size makes this position negative, so every
                // row is styled as reached and none as current; a negative stored index disables
                // every row.
                if (currentTitle >= 0) {
                    if (position >= cznamePostion) {
                        //我可以达到的身份
                        if (position == cznamePostion) {
                            //最高
                            itemView.setBackgroundResource(R.drawable.idiom_mingqi_box_02);
                            mTouXian.setTextColor(Color.parseColor("#372311"));
                            mLevelIndex.setTextColor(Color.parseColor("#ff1022"));
                        } else {
                            //其它身份
                            itemView.setBackgroundResource(R.drawable.idiom_mingqi_box);
                            mTouXian.setTextColor(Color.parseColor("#372311"));
                            mLevelIndex.setTextColor(Color.parseColor("#4f4f4f"));
                        }
                    } else {
                        //达不到的身份
                        itemView.setBackgroundResource(R.drawable.idiom_mingqi_box_disable);
                        mTouXian.setTextColor(Color.parseColor("#adadad"));
                        mLevelIndex.setTextColor(Color.parseColor("#a1a1a1"));
                    }
                } else {
                    itemView.setBackgroundResource(R.drawable.idiom_mingqi_box_disable);
                    mTouXian.setTextColor(Color.parseColor("#adadad"));
                    mLevelIndex.setTextColor(Color.parseColor("#a1a1a1"));
                }
            }

        }
    }
}
