/*
 * A recursive-descent parser walks the formula once, with pos shared across sum, product and
 * factor. sum handles + and - over products, product handles * and / over factors, and factor
 * reads a negation, a bracketed sum or a number, which gives * and / their higher precedence.
 * executeExpression removes spaces first and rejects any text left after the top-level sum.
 */
package com.example.administrator.bangya.utils;

/**
 * Evaluates the formula of a calculated field: numbers with decimals, + - * /, brackets and unary
 * minus, with the usual precedence.
 */
public class CalculatorMathUtil {

    /** The value of the formula; IllegalArgumentException when it is not a valid formula. */
    public static double executeExpression(String expression) {
        Parser parser = new Parser(expression.replace(" ", ""));
        double value = parser.sum();
        // A stray character stops the parse early: "2)" parses 2, stops at ')' and throws.
        if (parser.pos < parser.text.length()) {
            throw new IllegalArgumentException("Unexpected '" + parser.text.charAt(parser.pos) + "' in " + expression);
        }
        return value;
    }

    private static class Parser {
        final String text;
        int pos;

        Parser(String text) {
            this.text = text;
        }

        boolean eat(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        double sum() {
            double value = product();
            // Looping instead of recursing keeps the operators left-associative: 8-2-1 is (8-2)-1
            // = 5.
            while (true) {
                if (eat('+')) {
                    value += product();
                } else if (eat('-')) {
                    value -= product();
                } else {
                    return value;
                }
            }
        }

        double product() {
            double value = factor();
            while (true) {
                if (eat('*')) {
                    value *= factor();
                } else if (eat('/')) {
                    double divisor = factor();
                    if (divisor == 0) {
                        throw new IllegalArgumentException("Division by zero in " + text);
                    }
                    value /= divisor;
                } else {
                    return value;
                }
            }
        }

        double factor() {
            if (eat('-')) {
                // Negation binds tighter than *: -2*3 reads -2 and then multiplies, giving -6.
                return -factor();
            }
            if (eat('(')) {
                double value = sum();
                if (!eat(')')) {
                    throw new IllegalArgumentException("Missing ')' in " + text);
                }
                return value;
            }
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            try {
                // An empty run, such as at the end of "2+", or a run like 1.2.3 fails to parse and
                // is reported as a bad number.
                return Double.parseDouble(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Bad number at " + start + " in " + text);
            }
        }
    }
}
