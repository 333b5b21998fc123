/*
 * Keeps the listener, the clicked view and the join point in its state array; when run, it calls
 * GetHpClickListener's click body with them and returns null.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GetHpClickClosure extends AroundClosure {
    public GetHpClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GetHpClickListener.onClick_aroundBody0((GetHpClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
