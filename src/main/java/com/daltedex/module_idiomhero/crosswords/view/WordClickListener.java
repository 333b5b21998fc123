/*
 * Click listener for one answer cell that reports its bound position and the adapter's item there
 * to the adapter's OnItemClickListener. onClick builds an AspectJ join point from the static part
 * set up at class load, packs this, the view and the join point into a
 * WordClickListenerAjcClosure1, and passes the linked closure to tracer.a.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.view.View;

import com.daltedex.module_idiomhero.crosswords.data.WordPiece;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class WordClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AnswerGridAdapter adapter;
    final int position;

    static {
        ajc$preClinit();
    }

    /**
     * Built once per class load: a method-execution join point for onClick(View) on this class,
     * reused by every click through ajc$tjp_0.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AnswerGridAdapter.java", WordClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.view.WordClickListener",
                        "android.view.View", "v", "", "void"), 104);
    }

    WordClickListener(AnswerGridAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    static final void onClick_aroundBody0(WordClickListener listener, View view, JoinPoint joinPoint) {
        // Does nothing when no item listener is set; the position is fixed at construction, so it
        // must still index mWordList when clicked.
        if (listener.adapter.mItemClickListener != null) {
            listener.adapter.mItemClickListener.onItemClick(listener.position, (WordPiece) listener.adapter.mWordList.get(listener.position));
        }
    }

    // Click goes through the autotrack tracer aspect, which then runs onClick_aroundBody0
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, view, joinPoint};
        tracer.a(new WordClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
