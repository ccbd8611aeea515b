/**
 * Stand-in for the DCloud uni-app runtime's UniJSCallback (not served): the JS function a page
 * passed to a module method; invoke hands it one answer.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
