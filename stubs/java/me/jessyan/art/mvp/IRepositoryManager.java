package me.jessyan.art.mvp;

/**
 * Stand-in for MVPArt's IRepositoryManager (the library is not served by any registry): only what this app calls.
 * Hands out the Retrofit services and the repositories, one instance of each per class.
 */
public interface IRepositoryManager {

    //Retrofit生成的接口实现
    <T> T createRetrofitService(Class<T> service);

    //仓库,用其(IRepositoryManager)构造函数创建
    <T extends IModel> T createRepository(Class<T> repository);
}
