package com.zalvevel.utils;

import com.zalvevel.network.models.Kid;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * Hands a kids list to the next screen without putting it into the intent (it can be too big for
 * a Binder transaction). Null means nothing was handed over, so the screen fetches the list.
 */
public class BundleSingleton {
    private static final BundleSingleton instance = new BundleSingleton();

    @Getter @Setter
    private ArrayList<Kid> kids;

    private BundleSingleton() {
    }

    public static BundleSingleton getInstance() {
        return instance;
    }
}
