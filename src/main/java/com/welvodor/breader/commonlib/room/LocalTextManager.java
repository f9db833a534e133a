/*
 * Offers process-wide helpers that save, delete and look up type/content text records through the
 * app database's local text DAO. The plain save calls the DAO on the calling thread. The
 * asynchronous save, the delete and the query each build an RxJava Observable whose body calls the
 * DAO on the io scheduler and whose signals arrive on the Android main thread. Exceptions thrown
 * while setting up are caught with empty handlers and the Rx error consumers are empty, so
 * database failures reach no caller.
 */
package com.welvodor.breader.commonlib.room;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.List;

/**
 * <p>
 *     本地文本信息数据库管理
 * </p>
 */
public class LocalTextManager {

    /**
     * volatile makes the instance written inside the lock visible to threads doing the unlocked
     * first check.
     */
    private static volatile LocalTextManager instance;
    private LocalTextManager() {

    }

    /**
     * 单实例
     */
    public static LocalTextManager getInstance() {
        // The unlocked test skips locking once the instance exists. The second test inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LocalTextManager.class) {
                if (instance == null) {
                    instance = new LocalTextManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存本地文本信息
     * @param type
     * @param content
     */
    public void saveLocalTextEntity(String type, String content) {
        try {
            LocalTextEntity entity = new LocalTextEntity();
            entity.setType(type);
            entity.setContent(content);
            // The insert runs on the calling thread, which blocks until the transaction ends; any
            // exception is caught below and goes no further.
            LocalDatabaseManager.getInstance().getAppDatabase().localTextEntityDao()
                    .insertLocalTextEntity(entity);
        } catch (Exception e) {
        }
    }

    /**
     * 异步保存本地文本信息
     * @param type
     * @param content
     */
    public void saveLocalTextEntityAsyn(String type, String content) {
        try {
            // The entity is fully built before the Observable is created, so the subscribe body
            // captures the finished object.
            LocalTextEntity entity = new LocalTextEntity();
            entity.setType(type);
            entity.setContent(content);

            // subscribeOn moves the DAO call onto the io scheduler and observeOn delivers the
            // results on the main thread. The returned Disposable is not kept, so the work cannot
            // be cancelled from here.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    LocalDatabaseManager.getInstance().getAppDatabase().localTextEntityDao()
                            .insertLocalTextEntity(entity);
                    // The success consumer is empty, so this value only marks that the insert
                    // finished.
                    emitter.onNext("sss");
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 删除本地文本信息
     * @param type
     */
    public void deleteLocalTextEntityAsyn(String type) {
        try {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // A null type is bound as NULL by deleteByType and matches no row, so a null
                    // argument deletes nothing.
                    LocalDatabaseManager.getInstance().getAppDatabase().localTextEntityDao()
                            .deleteByType(type);
                    emitter.onNext("sss");
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 查询本地文本信息
     * @param type
     */
    public void queryLocalTextEntity(String type, Consumer l) {
        // l is a raw Consumer and receives the List<LocalTextEntity> on the main thread; it gets
        // an empty list when no row has the type. If the DAO throws, the error goes to the empty
        // consumer below and l is not called.
        try {
            Observable.create(new ObservableOnSubscribe<List<LocalTextEntity>>() {
                @Override
                public void subscribe(ObservableEmitter<List<LocalTextEntity>> emitter) throws Exception {
                    List<LocalTextEntity> result = LocalDatabaseManager.getInstance().getAppDatabase()
                            .localTextEntityDao()
                            .queryLocalTextEntity(type);
                    emitter.onNext(result);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } catch (Exception e) {
        }
    }
}
