/*
 * Runs a shell loop that writes 20,000 lines to both stdout and stderr. It checks that
 * ShellUtils.execCmd returns within 30 seconds with exit code 0 and joins each stream's lines in
 * order with no separator.
 */
package com.brilevel.bnmall.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShellUtilsTest {

    /** About 180 KB on each stream, more than a pipe holds. */
    private static final String LONG_OUTPUT =
            "i=0; while [ $i -lt 20000 ]; do echo out$i; echo err$i >&2; i=$((i+1)); done";

    @Test(timeout = 30000)
    public void commandWithLongOutputEnds() {
        ShellUtils.CommandResult result = ShellUtils.execCmd(LONG_OUTPUT, false);
        assertEquals(0, result.result);
        assertTrue(result.successMsg.startsWith("out0out1") && result.successMsg.endsWith("out19999"));
        assertTrue(result.errorMsg.startsWith("err0err1") && result.errorMsg.endsWith("err19999"));

        // With false as the third argument, no success message is collected, so successMsg is
        // null.
        result = ShellUtils.execCmd(LONG_OUTPUT, false, false);
        assertEquals(0, result.result);
        assertNull(result.successMsg);
    }
}
