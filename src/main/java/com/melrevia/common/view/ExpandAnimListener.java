/*
 * Callbacks for the start and end of both the expand and the retract animations.
 */
package com.melrevia.common.view;

public interface ExpandAnimListener {
    public void onExpandAnimStart();

    public void onExpandAnimStop();

    public void onRetractAnimStart();

    public void onRetractAnimStop();
}
