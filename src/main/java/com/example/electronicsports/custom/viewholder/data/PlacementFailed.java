/*
 * Wraps a message and value with a nested PlacementError; toString labels the output Error and
 * shows only msg and value, not errors.
 */
package com.example.electronicsports.custom.viewholder.data;

import androidx.annotation.NonNull;

public class PlacementFailed {
    public String msg;
    public String value;
    private PlacementError errors;

    @NonNull
    @Override
    public String toString() {
        return "Error{" +
                "msg=" + msg +
                ", value=" + value +
                '}';
    }

    public PlacementError getErrors() {
        return errors;
    }

    public void setErrors(PlacementError errors) {
        this.errors = errors;
    }
}
