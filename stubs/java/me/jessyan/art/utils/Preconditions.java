package me.jessyan.art.utils;

/**
 * Stand-in for MVPArt's Preconditions (the library is not served by any registry): only what this app calls.
 */
public final class Preconditions {

    private Preconditions() {
    }

    //为null时抛出NullPointerException,否则原样返回
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
