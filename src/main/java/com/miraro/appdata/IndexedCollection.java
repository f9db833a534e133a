package com.miraro.appdata;

/**
 * 可按下标位置访问数据的集合接口
 */
public interface IndexedCollection<T> {

    /**
     * 返回数据的总数
     */
    int getItemsCount();

    /**
     * 返回数据的下标位置
     */
    int indexOf(T item);

    /**
     * 根据位置返回数据
     * @param position 下标位置
     */
    T getItem(int position);
}
