/*
 * Checks that c.b.m() gives an array equal to c.b.U, V and W, and that writing into it leaves the
 * next call at 1, 2, 3.
 */
package com.sina.weibo.sdk.a;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class TaskStatesTest {

    @Test
    public void taskStatesComeAsACopyCallersCannotChange() {
        int[] states = c.b.m();
        assertArrayEquals(new int[] {c.b.U, c.b.V, c.b.W}, states);
        states[0] = 99;
        assertArrayEquals(new int[] {1, 2, 3}, c.b.m());
    }
}
