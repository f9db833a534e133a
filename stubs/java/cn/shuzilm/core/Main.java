package cn.shuzilm.core;

public class Main {
}
