/*
 * Maps its input according to the selector n, which is fixed at construction. With 0 it tests
 * whether a List contains String.class, and with 1 whether it contains Throwable.class. With any
 * other value it turns a Constructor into the List of its parameter types.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

public final class FuturesGetCheckedFunction implements Function {
    public final int n;

    public FuturesGetCheckedFunction(int n) {
        this.n = n;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.n) {
            default: {
                Constructor constructor = (Constructor)input;
                Ordering ordering = FuturesGetChecked.a;
                // Arrays.asList gives a fixed-size view of the parameter-type array, so add or
                // remove on the result throws UnsupportedOperationException.
                return Arrays.asList(constructor.getParameterTypes());
            }
            case 1: {
                List list = (List)input;
                Ordering ordering = FuturesGetChecked.a;
                // The boolean is boxed to a Boolean because apply returns Object.
                return list.contains(Throwable.class);
            }
            case 0: 
        }
        List list = (List)input;
        Ordering ordering = FuturesGetChecked.a;
        return list.contains(String.class);
    }
}
