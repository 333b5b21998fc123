/*
 * Binds a list of idiom strings into a RecyclerView, one text row per entry, and plays a scale
 * animation on each row as it is bound. The list is held by reference, so its size and contents
 * are read at the time of binding.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.AnimationUtil;

import java.util.List;

public class IdiomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mIdiomList;
    private Context mContext;

    public IdiomAdapter(Context context, List<String> idiomList) {
        mIdiomList = idiomList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_idiom, viewGroup, false);
        return new IdiomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates IdiomViewHolder. The scale
        // animation runs on every bind, including when a recycled row is bound again.
        IdiomViewHolder idiomViewHolder = (IdiomViewHolder) viewHolder;
        String idiom = mIdiomList.get(i);
        idiomViewHolder.mIdiom.setText(idiom);
        AnimationUtil.startIdiomScale(viewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        return mIdiomList.size();
    }

    private class IdiomViewHolder extends RecyclerView.ViewHolder {

        private TextView mIdiom;

        public IdiomViewHolder(View itemView) {
            super(itemView);
            mIdiom = itemView.findViewById(R.id.idiom_tv);
        }
    }
}
