/*
 * Three callbacks for a fragment's stack events: popped, covered and revealed again.
 */
package com.dortavan.common.base;

public interface CoverableFragment {
    void onPopped();
    void onCovered();
    void onRevealed();
}
