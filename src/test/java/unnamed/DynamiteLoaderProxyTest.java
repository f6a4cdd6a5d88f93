/*
 * Checks DynamiteLoaderProxy against a Binder that plays the other side of the IDynamiteLoader
 * interface. The fake checks the interface token, reads the arguments in order, and writes them
 * back into its reply. Each answer therefore shows that the proxy used the right transaction code,
 * wrote its arguments in the right order, and read the right kind of reply. For example, code 3
 * with true comes back as 301.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each call crosses a Binder to the loader on the other side and returns its answer. */
@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderProxyTest {

    /** the other side: answers each call with what it was sent */
    static class Loader extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the proxy wrote a different interface token.
            data.enforceInterface("com.google.android.gms.dynamite.IDynamiteLoader");
            // Written first, because the proxy reads the exception header before the result.
            reply.writeNoException();
            if (code == 6) {
                reply.writeInt(17);
                return true;
            }
            // Context binder, module name, then an int: the order the proxy must write them in.
            Object context = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
            String module = data.readString();
            int last = data.readInt();
            if (code == 2 || code == 4) {
                reply.writeStrongBinder(ObjectWrapper.wrap(code + " " + context + " " + module + " " + last).asBinder());
            } else {
                // An int reply encodes the code and the last argument, so the 301 and 500 checked
                // below show true sent as 1 and false as 0.
                reply.writeInt(code * 100 + last);
            }
            return true;
        }
    }

    @Test
    public void eachCallReturnsTheLoadersAnswer() throws Exception {
        DynamiteLoader loader = new DynamiteLoaderProxy(new Loader());
        IObjectWrapper context = ObjectWrapper.wrap("ctx");
        assertEquals(17, loader.getVersion());
        assertEquals("2 ctx ads 3", ObjectWrapper.unwrap(loader.loadModule(context, "ads", 3)));
        assertEquals("4 ctx ads 5", ObjectWrapper.unwrap(loader.createModuleContext(context, "ads", 5)));
        assertEquals(301, loader.queryRemoteVersion(context, "ads", true));
        assertEquals(500, loader.queryVersion(context, "ads", false));
    }
}
