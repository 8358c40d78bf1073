/*
 * Declares an empty class with no fields or methods.
 */
package com.example.electronicsports.utils;

public class AnimationUtils {
}
