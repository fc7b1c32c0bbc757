package com.elrinix.node;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContainerTest {

    @Test
    public void aHiddenOrDisabledChildIsSkippedEvenWhenItOverridesTheEntryPoints() {
        List<String> got = new ArrayList<>();
        Container parent = new Container();
        Container child = new Container() {
            @Override public void onAction() { got.add("action"); }
            @Override public void onRender() { got.add("render"); }
        };
        parent.addChild(child);

        child.setEnabled(false);
        child.setVisible(false);
        parent.onAction();
        parent.onRender();
        assertEquals(List.of(), got);

        child.setEnabled(true);
        child.setVisible(true);
        parent.onAction();
        parent.onRender();
        assertEquals(List.of("action", "render"), got);
    }
}
