/*
 * Checks that Arith.div rounds its quotient half up to the given number of decimal places, and
 * that a negative scale makes it throw IllegalAccessException.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArithTest {

    @Test
    public void divRoundsHalfUpOnTheDecimalValue() throws Exception {
        assertEquals(0.67, Arith.div(2, 3, 2), 0);
        // 1.005 is 1.00499999... in binary: going through its decimal string gives 1.01, not 1.00
        assertEquals(1.01, Arith.div(1.005, 1, 2), 0);
        // -1.005 / 3 is -0.335, and the half rounds away from zero, giving -0.34.
        assertEquals(-0.34, Arith.div(-1.005, 3, 2), 0);
    }

    @Test(expected = IllegalAccessException.class)
    public void divRefusesANegativeScale() throws Exception {
        Arith.div(1, 3, -1);
    }
}
