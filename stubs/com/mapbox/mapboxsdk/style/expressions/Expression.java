// Stand-in for the Mapbox Maps SDK's style Expression (the Maps SDK is not served): an operator
// and its arguments, as a layer property may hold instead of a plain value.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.Arrays;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return "[\"" + operator + "\"" + (arguments.length == 0 ? "" : ", " + Arrays.toString(arguments)) + "]";
    }
}
