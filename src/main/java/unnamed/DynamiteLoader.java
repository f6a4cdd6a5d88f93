/*
 * Declares five calls. Two return a wrapped object for a context, module id and version, one
 * returns the loader's own version, and two return a module's version.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Play services' dynamite module loader (IDynamiteLoader), reached across a Binder by DynamiteLoaderProxy.
 */
public interface DynamiteLoader extends IInterface {

    /**
     * Each call can fail with RemoteException because it may cross a Binder.
     */
    IObjectWrapper createModuleContext(IObjectWrapper context, String moduleId, int version) throws RemoteException;

    int getVersion() throws RemoteException;

    IObjectWrapper loadModule(IObjectWrapper context, String moduleId, int version) throws RemoteException;

    int queryRemoteVersion(IObjectWrapper context, String moduleId, boolean forceStaging) throws RemoteException;

    int queryVersion(IObjectWrapper context, String moduleId, boolean forceStaging) throws RemoteException;
}
