/*
 * Checks CalculatorMathUtil.executeExpression, which evaluates a formula string to a double: unary
 * minus must work, and each malformed formula must throw IllegalArgumentException.
 */
package com.example.administrator.bangya.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The formula evaluation of calculated fields.
 */
public class CalculatorMathUtilTest {

    @Test
    public void unaryMinus() {
        assertEquals(-2, CalculatorMathUtil.executeExpression("-5+3"), 1e-9);
        assertEquals(6, CalculatorMathUtil.executeExpression("2*-(-3)"), 1e-9);
    }

    @Test
    public void badFormulaThrows() {
        // Covers an empty formula, a trailing operator, unbalanced brackets in both directions, a
        // letter, a number with two points, division by zero and a placeholder left in braces.
        for (String formula : new String[]{"", "2+", "(1+2", "1+2)", "3*a", "1.2.3", "4/0", "{{x}}+1"}) {
            try {
                CalculatorMathUtil.executeExpression(formula);
                fail("accepted " + formula);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
