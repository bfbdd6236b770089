package com.google.common.graph;

import com.google.common.base.Function;

/**
 * The selector n picks the mapping: 0 builds an ordered pair from the entry, and values other than
 * 0 or 1 build an unordered pair.
 */
public final class a_2 implements Function {
    public final int n;

    public a_2(AbstractBaseGraph$2 graph, int n) {
        this.n = n;
    }

    @Override
    public final Object apply(Object entry) {
        switch (this.n) {
            default: {
                int n = AbstractBaseGraph$2.n;
                return new EndpointPair.Unordered<>(entry, null);
            }
            case 1: {
                int n = AbstractBaseGraph$2.n;
                new EndpointPair.Ordered<>(null, entry);
                throw null;
            }
            case 0: 
        }
        int n = AbstractBaseGraph$2.n;
        return new EndpointPair.Ordered<>(entry, null);
    }
}
