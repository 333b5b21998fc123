package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.a.a;

public class AgainClickClosure extends a {
    public AgainClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is listener, view, join point, matching AgainClickListener.onClick.
        AgainClickListener.doClick((AgainClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
