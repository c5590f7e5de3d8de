package com.elratro.normebex.utility;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class RAIVectorTest {

    @Test
    public void swapShowsInTheEnclosedVector() {
        Vector v = new Vector(Arrays.asList("a", "b", "c"));
        new RAIVector(v).swap(0, 2);
        assertEquals(Arrays.asList("c", "b", "a"), v);
    }
}
