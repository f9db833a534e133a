package com.iflytek.cloud;

public interface SynthesizerListener {
}
