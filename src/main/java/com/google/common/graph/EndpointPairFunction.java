package com.google.common.graph;

import com.google.common.base.Function;

/**
 * The selector n picks the mapping: 0 builds an ordered pair from the entry to the graph's node, 1
 * one from the node to the entry, and values other than 0 or 1 build an unordered pair.
 */
public final class EndpointPairFunction implements Function {
    public final AbstractBaseGraph$2 graph;
    public final int n;

    public EndpointPairFunction(AbstractBaseGraph$2 graph, int n) {
        this.graph = graph;
        this.n = n;
    }

    @Override
    public final Object apply(Object entry) {
        switch (this.n) {
            default: {
                Object node = this.graph.node;
                return new EndpointPair.Unordered<>(entry, node);
            }
            case 1: {
                Object node = this.graph.node;
                return new EndpointPair.Ordered<>(node, entry);
            }
            case 0: 
        }
        Object node = this.graph.node;
        return new EndpointPair.Ordered<>(entry, node);
    }
}
