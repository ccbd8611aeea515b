/**
 * Stand-in for the DCloud uni-app runtime's UniAppHookProxy (the runtime is not served; plain
 * stand-in): the hook the runtime calls when the app's main process, or one of its sub-processes,
 * starts. The runtime finds the hook class in dcloud_uniplugins.json; here the host calls it.
 */
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {

    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
