/*
 * Callback interface with two int notifications, one for position and one for charpterIndex.
 */
package com.miraro.appdata;

public interface PlayerStateListener {
    void onPlayStateChanged(int position);
void onPlayerStateChanged(int charpterIndex);

}
