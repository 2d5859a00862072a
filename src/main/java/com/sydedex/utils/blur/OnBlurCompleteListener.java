/*
 * Callback with no arguments, invoked to signal that a blur has finished.
 */
package com.sydedex.utils.blur;

public interface OnBlurCompleteListener {

    /**
     * 模糊完成的回调
     */
    void onBlurComplete();
}
