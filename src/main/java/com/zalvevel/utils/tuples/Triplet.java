/*
 * Immutable holder for three values; Lombok @Data adds getters, equals, hashCode and toString over
 * the final fields.
 */
package com.zalvevel.utils.tuples;

import io.reactivex.functions.Function3;
import lombok.Data;

@Data
public class Triplet<A, B, C> {
    public final A first;
    public final B second;
    public final C third;
    
    public Triplet(final A first, final B second, final C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    public static <A, B, C> Triplet<A, B, C> create(final A first, final B second, final C third) {
        return new Triplet<>(first, second, third);
    }
    
    /**
     * Returns create as an RxJava Function3, suitable for zipping three streams into one Triplet.
     */
    public static <A, B, C> Function3<A, B, C, Triplet<A, B, C>> zipFunc() {
        return Triplet::create;
    }
}
