/*
 * Told true when a stroke starts and false when it ends.
 */
package com.dorrafen.colorfulleditor.ColorFilter;

public interface OnDrawChangedListener {
    void onDrawChanged(boolean isDraw);
}
