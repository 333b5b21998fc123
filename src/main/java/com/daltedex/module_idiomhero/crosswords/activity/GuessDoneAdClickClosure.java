package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.a.a;

public class GuessDoneAdClickClosure extends a {
    public GuessDoneAdClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the state in the order GuessDoneAdClickListener.onClick packed it: listener, view, join
        // point.
        GuessDoneAdClickListener.doClick((GuessDoneAdClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
