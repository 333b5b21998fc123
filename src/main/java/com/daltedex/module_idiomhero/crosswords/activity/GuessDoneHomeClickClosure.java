package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.a.a;

public class GuessDoneHomeClickClosure extends a {
    public GuessDoneHomeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the state in the order onClick packed it: listener, view, join point.
        GuessDoneHomeClickListener.doClick((GuessDoneHomeClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
