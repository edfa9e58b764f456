/*
 * Tests ChainedSqlException in three ways: appendNext always adds at the tail of the chain;
 * iteration visits each exception and then its cause before moving on; and constructing one writes
 * a line to DriverManager's log writer, which constructing a ChainedSqlWarning does not.
 */
package com.tortetec.nvtkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChainedSqlExceptionTest {
    @Test
    public void appendsToTheEndOfTheChainAndIteratesCausesInOrder() {
        IllegalStateException rootCause = new IllegalStateException("root cause");
        // The arguments are reason, SQLState, vendor code and cause.
        ChainedSqlException root = new ChainedSqlException("root", "08001", 7, rootCause);
        ChainedSqlException second = new ChainedSqlException("second");
        RuntimeException secondCause = new RuntimeException("second cause");
        ChainedSqlException third = new ChainedSqlException("third", secondCause);
        root.appendNext(second);
        // Called on root both times, but third ends up after second, not in place of it.
        root.appendNext(third);
        // A null append adds nothing: the walk below ends with third and its cause.
        root.appendNext(null);

        assertSame(second, root.getNextException());
        assertSame(third, second.getNextException());
        assertEquals("08001", root.getSqlState());
        assertEquals(7, root.getErrorCode());
        assertNull(third.getSqlState());

        List<Throwable> walked = new ArrayList<>();
        root.forEach(walked::add);
        // Order is root, root's cause, then the next link. second has no cause, so nothing appears
        // between second and third.
        assertEquals(List.of(root, rootCause, second, third, secondCause), walked);
    }

    @Test
    public void iteratorReadsTheRootLinkOnceAndRefusesRemoval() {
        ChainedSqlException root = new ChainedSqlException("root");
        // The iterator is made before "late" is appended. It still yields only root, because it
        // read root's next link when it was created.
        Iterator<Throwable> it = root.iterator();
        root.appendNext(new ChainedSqlException("late"));
        assertSame(root, it.next());
        assertFalse(it.hasNext());
        // The test passes only if next() throws NoSuchElementException and remove() then throws
        // UnsupportedOperationException. Any other outcome falls through to the AssertionError.
        try {
            it.next();
        } catch (java.util.NoSuchElementException expected) {
            try {
                it.remove();
            } catch (UnsupportedOperationException alsoExpected) {
                return;
            }
        }
        throw new AssertionError("iterator went past its end or allowed remove");
    }

    @Test
    public void logsToTheDriverManagerWriterButNeverForWarnings() {
        StringWriter log = new StringWriter();
        // The log writer is global static state, so finally sets it back to null for later tests.
        DriverManager.setLogWriter(new PrintWriter(log));
        try {
            new ChainedSqlException("failed", "42000", 3);
            assertTrue(log.toString().startsWith("SQLState(42000) vendor code(3)"));
            int logged = log.toString().length();
            new ChainedSqlWarning();
            // An unchanged length shows the warning's constructor wrote nothing.
            assertEquals(logged, log.toString().length());
        } finally {
            DriverManager.setLogWriter(null);
        }
    }
}
