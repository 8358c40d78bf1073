package me.jessyan.art.integration;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import retrofit2.Retrofit;

/**
 * Stand-in for MVPArt's RepositoryManager (the library is not served by any registry): only what this app calls.
 * Creates each Retrofit service and each repository once and hands out the cached instance afterwards.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    /**
     * These are plain maps that never evict; the library keeps services and repositories in
     * size-limited caches built by its cache factory.
     */
    private final Map<Class<?>, Object> mRetrofitServiceCache = new HashMap<>();
    private final Map<Class<?>, IModel> mRepositoryCache = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object retrofitService = mRetrofitServiceCache.get(service);
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(service);
            mRetrofitServiceCache.put(service, retrofitService);
        }
        return service.cast(retrofitService);
    }

    @Override
    public synchronized <T extends IModel> T createRepository(Class<T> repository) {
        IModel iModel = mRepositoryCache.get(repository);
        if (iModel == null) {
            try {
                iModel = repository.getConstructor(IRepositoryManager.class).newInstance(this);
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Unable to create repository " + repository.getName(), e);
            }
            mRepositoryCache.put(repository, iModel);
        }
        return repository.cast(iModel);
    }
}
