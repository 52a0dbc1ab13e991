/*
 * A callback that reports a finished request as one boolean result.
 */
package com.lanrarex.rajyogmatrimony;

public interface VolleyListener {
    void requestFinished(boolean result);
}
