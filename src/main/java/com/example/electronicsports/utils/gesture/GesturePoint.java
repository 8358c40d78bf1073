package com.example.electronicsports.utils.gesture;

/**
 * One of the nine points of the pattern pad: its number (1-9), where it is, and whether the
 * current drawing has reached it.
 */
class GesturePoint {

    final int num;
    float centerX;
    float centerY;
    float radius;
    boolean selected = false;

    GesturePoint(int num) {
        this.num = num;
    }

    boolean contains(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
