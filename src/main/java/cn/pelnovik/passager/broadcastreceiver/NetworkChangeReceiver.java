/*
 * Shows a short no-network toast whenever a broadcast arrives and NetWorkUtil reports either APN
 * type -1 or no connection; otherwise nothing happens.
 */
package cn.pelnovik.passager.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.utils.NetWorkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * 接收网络变化的广播，无网络时提示用户
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int APNType = NetWorkUtil.getAPNType(context);
        // Appending the int to "" makes it text, so this holds exactly when getAPNType returns -1.
        // isNetworkConnected is asked only otherwise.
        if ("-1".equals("" + APNType)) {
            Toast.makeText(context,
                    context.getResources().getString(R.string.nonet),
                    Toast.LENGTH_SHORT).show();
        } else if (!NetWorkUtil.isNetworkConnected(context)) {
            Toast.makeText(context,
                    context.getResources().getString(R.string.nonet),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
