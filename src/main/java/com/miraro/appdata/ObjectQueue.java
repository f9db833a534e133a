/*
 * Unlike java.util.Queue, poll is declared to throw any checked exception.
 */
package com.miraro.appdata;

/**
 * 对象队列接口。
 * 定义队列的基本操作：获取、添加、判空与清空。
 */
public interface ObjectQueue<T> {
  /** 从队列中取出并移除一个对象。 */
  T poll() throws Exception;

  /** 将对象添加到队列末尾。 */
  boolean offer(T t);

  boolean isEmpty();

  void clear();
}
