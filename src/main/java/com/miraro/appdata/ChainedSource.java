package com.miraro.appdata;

import java.util.List;

/**
 * A chain whose input and output are the same type T.
 */
abstract class ChainedSource<T> extends ChainBase<T, T> {

    ChainedSource(List<? extends ChainLink<T>> chainLinks) {
        super(chainLinks);
    }
}
