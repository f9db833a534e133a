/*
 * Supplies five string values, each read through its own getter.
 */
package com.miraro.appdata;

public interface TextSource {
    String getFirstValue();

    String getSecondValue();

    String getThirdValue();

    String getFourthValue();

    String getFifthValue();
}
