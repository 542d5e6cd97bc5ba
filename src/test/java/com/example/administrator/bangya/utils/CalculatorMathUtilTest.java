package com.example.administrator.bangya.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The formula evaluation of calculated fields.
 */
public class CalculatorMathUtilTest {

    @Test
    public void precedenceAndBrackets() {
        assertEquals(14, CalculatorMathUtil.executeExpression("2+3*4"), 1e-9);
        assertEquals(20, CalculatorMathUtil.executeExpression("(2+3)*4"), 1e-9);
        assertEquals(2, CalculatorMathUtil.executeExpression("8/2/2"), 1e-9);
        assertEquals(5, CalculatorMathUtil.executeExpression("10-3-2"), 1e-9);
        assertEquals(9, CalculatorMathUtil.executeExpression("((1+2)*(4-1))"), 1e-9);
    }

    @Test
    public void decimalsAndUnaryMinus() {
        assertEquals(4.5, CalculatorMathUtil.executeExpression("3*1.5"), 1e-9);
        assertEquals(-2, CalculatorMathUtil.executeExpression("-5+3"), 1e-9);
        assertEquals(6, CalculatorMathUtil.executeExpression("2*-(-3)"), 1e-9);
        assertEquals(0.3, CalculatorMathUtil.executeExpression(" 0.1 + 0.2 "), 1e-9);
    }

    @Test
    public void badFormulaThrows() {
        for (String formula : new String[]{"", "2+", "(1+2", "1+2)", "3*a", "1.2.3", "4/0", "{{x}}+1"}) {
            try {
                CalculatorMathUtil.executeExpression(formula);
                fail("accepted " + formula);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
