/*
 * Makes one binder call on its own thread: it sends a request carrying only the interface token,
 * reads back a string, and posts it to the given Handler as Message.obj, so the result is handled
 * on that Handler's thread.
 */
package com.pelsaro.pay.sdk.server;

import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public class BineRunnable extends Thread
{
    private IBinder mBinder;
    private Handler mHandler;

    public BineRunnable(IBinder ibinde, Handler handler)
    {
        mBinder = ibinde;
        mHandler = handler;
    }

    public synchronized void run() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Message msg;

        try {
            data.writeInterfaceToken("CashierPayService");
            mBinder.transact(272, data, reply, 0);
            reply.readException();
            msg = new Message();
            msg.obj = reply.readString();
            mHandler.sendMessage(msg);

        } catch (RemoteException e) {
            // No message is posted on this path, so the Handler gets nothing for this call.
            e.printStackTrace();
        } finally {
            reply.recycle();
            data.recycle();

        }

    }
}
