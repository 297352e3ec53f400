/*
 * Checks that the problem store ignores a repeated add: after adding "11" twice, one removal is
 * enough to drop it, and other entries stay.
 */
package me.garsavio.Common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.garsavio.start.AppHarness;

import org.junit.Test;

public class CollectedProblemStoreTest extends AppHarness {
    @Test
    public void collectedProblemsAreKeptAndRemovedOneByOne() {
        CollectedProblemStore store = CollectedProblemStore.getInstance(app);
        store.addProblem("11");
        store.addProblem("22");
        store.addProblem("11");
        assertTrue(store.containsProblem("11"));
        store.removeProblem("11");
        assertFalse(store.containsProblem("11"));
        assertTrue(store.containsProblem("22"));
    }
}
