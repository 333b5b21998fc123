/*
 * Event object holding a single int skin-change type set at construction; only toString exposes
 * it, as ChangeSkinEvent{skinChangeType=n}.
 */
package com.daltedex.module_idiomhero.crosswords.livedata;

public class ChangeSkinEvent {

    private final int skinChangeType;

    public ChangeSkinEvent(int skinChangeType) {
        this.skinChangeType = skinChangeType;
    }

    @Override
    public String toString() {
        return "ChangeSkinEvent{" + "skinChangeType=" + skinChangeType + '}';
    }
}
