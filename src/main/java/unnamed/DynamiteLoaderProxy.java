/*
 * Implements DynamiteLoader over an IBinder by building on the zzb base class. Each method takes a
 * Parcel from a_(), writes its arguments into it, and hands it to zza with a fixed integer code.
 * It then reads the result from the Parcel that zza returns. The int-returning methods read one
 * int and recycle that reply themselves, while the wrapper-returning methods pass the reply to
 * ParcelHelper.readObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzd;

public final class DynamiteLoaderProxy
    extends zzb
    implements DynamiteLoader {

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    @Override
    public final IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String moduleId, int version) throws RemoteException {
        // Arguments go in as wrapper, module id, version; Parcel values are read back in the order
        // they were written, so this order must stay as is.
        Parcel data = this.a_();
        zzd.zza(data, objectWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        return ParcelHelper.readObjectWrapper(this.zza(4, data));
    }

    @Override
    public final int getVersion() throws RemoteException {
        // No arguments are written; the fresh Parcel from a_() goes out empty.
        Parcel reply = this.zza(6, this.a_());
        int i = reply.readInt();
        reply.recycle();
        return i;
    }

    @Override
    public final IObjectWrapper loadModule(IObjectWrapper objectWrapper, String moduleId, int version) throws RemoteException {
        Parcel data = this.a_();
        zzd.zza(data, objectWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        return ParcelHelper.readObjectWrapper(this.zza(2, data));
    }

    @Override
    public final int queryRemoteVersion(IObjectWrapper objectWrapper, String moduleId, boolean forceStaging) throws RemoteException {
        Parcel data = this.a_();
        zzd.zza(data, objectWrapper);
        data.writeString(moduleId);
        // The boolean is written through zzd rather than Parcel directly, matching how the wrapper
        // is written.
        zzd.zza(data, forceStaging);
        Parcel reply = this.zza(3, data);
        int i = reply.readInt();
        reply.recycle();
        return i;
    }

    @Override
    public final int queryVersion(IObjectWrapper objectWrapper, String moduleId, boolean forceStaging) throws RemoteException {
        Parcel data = this.a_();
        zzd.zza(data, objectWrapper);
        data.writeString(moduleId);
        zzd.zza(data, forceStaging);
        // Same argument layout as queryRemoteVersion, but sent with code 5 instead of 3.
        Parcel reply = this.zza(5, data);
        int i = reply.readInt();
        reply.recycle();
        return i;
    }
}
