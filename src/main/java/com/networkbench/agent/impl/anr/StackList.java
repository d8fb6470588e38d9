package com.networkbench.agent.impl.anr;

import java.util.ArrayList;

/** The stacks sampled during an ANR, in the order they were taken. */
public class StackList<T> extends ArrayList<T> {
    public void addItem(T item) {
        add(item);
    }
}
