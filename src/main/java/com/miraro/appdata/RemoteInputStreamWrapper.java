/*
 * Wraps a ByteReader in an AIDL stub so another process can poll whether it is complete and read
 * bytes from it.
 */
package com.miraro.appdata;

import android.os.RemoteException;

/**
 * 将本地读取对象包装为可跨进程传递的远程流
 */
public class RemoteInputStreamWrapper extends anetwork.channel.aidl.ParcelableBodyHandler.Stub {

    private ByteReader stream;

    public RemoteInputStreamWrapper(ByteReader stream) {
        this.stream = stream;
    }

    @Override
    public boolean isCompleted() throws RemoteException {
        // With no stream it reports completed and reads 0 bytes, so the remote side sees an empty,
        // finished body.
        if (stream != null) {
            return stream.isCompleted();
        }
        return true;
    }

    @Override
    public int read(byte[] buffer) throws RemoteException {
        if (stream != null)
            return stream.read(buffer);
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() + " handle:" + stream;
    }

}
