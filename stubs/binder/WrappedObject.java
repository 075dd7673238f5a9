// Stands for Google Play services' IObjectWrapper (an object handed across a binder) under the
// name the first commit's code uses: Stub.fromBinder gives the wrapper a binder holds (null for
// none), the local object itself when the binder is in this process.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface WrappedObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements WrappedObject {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static WrappedObject fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WrappedObject) {
                return (WrappedObject) local;
            }
            return () -> binder;
        }
    }
}
