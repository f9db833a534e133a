package cn.shuzilm.core;

public interface Listener {
}
