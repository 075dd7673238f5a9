// Stand-in for the Mapbox Maps SDK's style expression (com.mapbox.mapboxsdk.style.expressions.Expression);
// the map renderer that evaluates expressions can't run on the JVM. An expression is an operator with
// its arguments; toArray() gives the nested array form the renderer takes, e.g.
// ["==", ["get", "overlayType"], "line"].
package com.mapbox.mapboxsdk.style.expressions;

import java.util.Arrays;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression has(String key) {
        return new Expression("has", key);
    }

    public static Expression not(Expression input) {
        return new Expression("!", input);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", (Object[]) input);
    }

    public static Expression eq(Expression compareOne, String compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public Object[] toArray() {
        Object[] array = new Object[arguments.length + 1];
        array[0] = operator;
        for (int i = 0; i < arguments.length; i++) {
            Object argument = arguments[i];
            array[i + 1] = argument instanceof Expression ? ((Expression) argument).toArray() : argument;
        }
        return array;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expression && Arrays.deepEquals(toArray(), ((Expression) o).toArray());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(toArray());
    }

    @Override
    public String toString() {
        return Arrays.deepToString(toArray());
    }
}
