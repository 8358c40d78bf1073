/*
 * In-process event bus. All instances share a static map from event name to the subjects
 * subscribed under that name, so post from any instance reaches every subscriber of that name. on
 * creates one serialized PublishSubject per subscription, records it in this instance's lists and
 * delivers values on the main thread. clear disposes those subscriptions and removes the subjects
 * from the shared map; until clear runs, an instance's subjects stay in the map.
 */
package com.example.basecomponent.broadcast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线：整个进程共用一张 key -> 订阅者 的表，任何 RxManager 的 post 都会发给所有 on 了该 key 的订阅者。
 * 每个实例只管理自己 on 的订阅，clear() 时注销。
 */
public class RxManager {
    /**
     * A concurrent map holding copy-on-write lists lets post iterate a list while other threads
     * subscribe or clear.
     */
    private static final ConcurrentHashMap<String, List<Subject<Object>>> subjectMapper = new ConcurrentHashMap<>();

    /* 本实例注册的 key 和 Subject */
    private final List<String> mEventNames = new ArrayList<>();
    private final List<Subject<Object>> mSubjects = new ArrayList<>();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 订阅事件，回调在主线程
     */
    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, final Consumer<T> action) {
        // toSerialized lets onNext be called from several threads at once.
        Subject<Object> subject = PublishSubject.create().toSerialized();
        List<Subject<Object>> subjects = subjectMapper.get(eventName);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            // putIfAbsent covers two threads creating the list for the same new key: the thread
            // that loses takes the winner's list, so no subscriber is dropped.
            List<Subject<Object>> old = subjectMapper.putIfAbsent(eventName, subjects);
            if (old != null) {
                subjects = old;
            }
        }
        // mEventNames and mSubjects are appended together, so index i in both lists names the same
        // subscription; clear depends on this.
        subjects.add(subject);
        mEventNames.add(eventName);
        mSubjects.add(subject);
        mCompositeDisposable.add(subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cast is unchecked, so a posted value of the wrong type throws here;
                        // RxJava then disposes this subscription and passes the error to the
                        // consumer below.
                        action.accept((T) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 发送事件给所有订阅了 tag 的订阅者
     */
    public void post(String tag, Object content) {
        // A tag with no subscribers is ignored.
        List<Subject<Object>> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            for (Subject<Object> subject : subjects) {
                subject.onNext(content);
            }
        }
    }

    /**
     * 取消本实例的全部订阅
     */
    public void clear() {
        // Disposing first stops delivery before the subjects leave the shared map; emptied lists
        // stay in the map under their key.
        mCompositeDisposable.clear();
        for (int i = 0; i < mSubjects.size(); i++) {
            List<Subject<Object>> subjects = subjectMapper.get(mEventNames.get(i));
            if (subjects != null) {
                subjects.remove(mSubjects.get(i));
            }
        }
        mEventNames.clear();
        mSubjects.clear();
    }
}
