package com.zalvevel.utils.tuples;

import io.reactivex.functions.BiFunction;
import lombok.Data;

@Data
public class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(final A first, final B second) {
        return new Pair<>(first, second);
    }

    /**
     * For RxJava zips of two sources, bundling their items into one Pair.
     */
    public static <A, B> BiFunction<A, B, Pair<A, B>> zipFunc() {
        return Pair::create;
    }
}
