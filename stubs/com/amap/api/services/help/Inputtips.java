/** Stand-in for the AMap search SDK's Inputtips (not served here): only its listener interface, which the app implements; nothing in the app asks for input tips. */
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
