/*
 * Checks ScoreSplitter's static helpers against fixed numbers: toLevel turns three integers into a
 * level, and averageLevel combines lists of levels, one list per group, with a second integer
 * argument.
 */
package com.torreto.lexue.parent.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The micro-test's difficulty from the levels of the questions kept, one group per point. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSplitterTest {

    /**
     * Generic varargs need SafeVarargs here. The groups are copied into an ArrayList so the result
     * is a plain modifiable outer list.
     */
    @SafeVarargs
    private static List<List<Integer>> groups(List<Integer>... groups) {
        return new ArrayList<List<Integer>>(Arrays.asList(groups));
    }

    @Test
    public void levelsOfEachGroupAreBandedThenAveragedHalvesUp() {
        assertEquals(1, ScoreSplitter.toLevel(2, 2, 3));
        assertEquals(3, ScoreSplitter.toLevel(2, 4, 3));
        assertEquals(5, ScoreSplitter.toLevel(3, 8, 3));
        assertEquals(3, ScoreSplitter.toLevel(10, 20, 3));
        // The same two-to-one ratio that gives 3 at (10, 20) is expected to give 0 once the first
        // figure is 11.
        assertEquals(0, ScoreSplitter.toLevel(11, 22, 3));
        assertEquals(3, ScoreSplitter.averageLevel(groups(Arrays.asList(3, 1)), 5));
        assertEquals(3, ScoreSplitter.averageLevel(groups(Arrays.asList(3, 3), Arrays.asList(1, 1)), 3));
        // An empty group sits between two filled ones, and the expected result is still 4.
        assertEquals(4, ScoreSplitter.averageLevel(groups(Arrays.asList(2, 2), new ArrayList<Integer>(), Arrays.asList(3, 2)), 3));
    }

    @Test
    public void aSingleQuestionTakesTheStarsAtEitherEnd() {
        assertEquals(1, ScoreSplitter.toLevel(1, 1, 1));
        assertEquals(2, ScoreSplitter.toLevel(1, 1, 4));
        assertEquals(3, ScoreSplitter.toLevel(1, 2, 1));
        assertEquals(5, ScoreSplitter.toLevel(1, 3, 5));
        assertEquals(4, ScoreSplitter.toLevel(1, 3, 2));
    }
}
