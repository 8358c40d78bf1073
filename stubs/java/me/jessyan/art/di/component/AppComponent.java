package me.jessyan.art.di.component;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.Retrofit;

/**
 * Stand-in for MVPArt's AppComponent (the library is not served by any registry): only what this app calls.
 * The app-wide objects the presenters share. The Application builds one in onCreate and returns it from
 * App.getAppComponent(); building it also starts following the app's activities (see AppManager).
 */
public class AppComponent {
    private final IRepositoryManager mRepositoryManager;
    private final Gson mGson;
    private final RxErrorHandler mRxErrorHandler;

    public AppComponent(Application application, Retrofit retrofit, Gson gson, RxErrorHandler rxErrorHandler) {
        this.mRepositoryManager = new RepositoryManager(retrofit);
        this.mGson = gson;
        this.mRxErrorHandler = rxErrorHandler;
        AppManager.getAppManager().init(application);
    }

    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    public Gson gson() {
        return mGson;
    }
}
