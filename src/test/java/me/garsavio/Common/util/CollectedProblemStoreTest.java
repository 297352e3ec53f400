package me.garsavio.Common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectedProblemStoreTest {
    @Test
    public void collectedProblemsAreKeptAndRemovedOneByOne() {
        CollectedProblemStore store = CollectedProblemStore.getInstance(RuntimeEnvironment.getApplication());
        store.addProblem("11");
        store.addProblem("22");
        store.addProblem("11");
        assertTrue(store.containsProblem("11"));
        store.removeProblem("11");
        assertFalse(store.containsProblem("11"));
        assertTrue(store.containsProblem("22"));
    }
}
