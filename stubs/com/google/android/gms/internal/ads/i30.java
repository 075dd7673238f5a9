// Stands for a Google Mobile Ads SDK internal binder proxy under the short name i30: zza() starts a
// call's parcel with the service's interface token and zzbi(code, data) sends it to the remote
// binder as a one-way call, then recycles it.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class i30 {
    private final IBinder remote;
    private final String descriptor;

    public i30(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel zza() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void zzbi(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
