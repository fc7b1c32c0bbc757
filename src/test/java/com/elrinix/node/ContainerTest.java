/*
 * Checks that a parent's onAction skips a disabled child, so the child's own override never runs,
 * and calls it again once the child is enabled.
 */
package com.elrinix.node;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContainerTest {

    @Test
    public void aDisabledChildIsSkippedEvenWhenItOverridesOnAction() {
        List<String> got = new ArrayList<>();
        Container parent = new Container();
        Container child = new Container() {
            @Override public void onAction() { got.add("action"); }
        };
        parent.addChild(child);

        child.setEnabled(false);
        // The override has no enabled check of its own, so only the parent's pass can be skipping
        // it.
        parent.onAction();
        assertEquals(List.of(), got);

        child.setEnabled(true);
        parent.onAction();
        assertEquals(List.of("action"), got);
    }
}
