// Stands for Gson's ObjectConstructor under the short name i_2 and its construct() under the short
// name e(); construct() hands on to e(), so an i_2 serves Gson as a real ObjectConstructor.
package com.google.gson.internal;

public interface i_2 extends ObjectConstructor<Object> {
    Object e();

    @Override
    default Object construct() {
        return e();
    }
}
