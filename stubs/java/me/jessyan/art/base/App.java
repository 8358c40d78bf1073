package me.jessyan.art.base;

import androidx.annotation.NonNull;

import me.jessyan.art.di.component.AppComponent;

/**
 * Stand-in for MVPArt's App (the library is not served by any registry): only what this app calls.
 * Implemented by the app's Application, which holds the AppComponent.
 */
public interface App {

    @NonNull
    AppComponent getAppComponent();
}
