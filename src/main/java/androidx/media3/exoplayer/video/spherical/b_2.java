/*
 * Runnable whose selector picks one of four jobs over two stored values: forwarding a surface
 * texture to the view, forwarding a work result to the worker wrapper, delivering a value to a
 * binding once, or running a wrapped task and reporting its exception to the owning pool.
 */
package androidx.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

import androidx.work.impl.WorkerWrapper;

import bindings.VideoCardBindingBase;

import app.dispatch2.ThreadPool;

import providers.ProvidedValue;
import providers.ValueProvider;

import results.WorkResult;

public final class b_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public b_2(int i2, Object obj, Object obj2) {
        this.a = i2;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        switch (kind) {
            case 0:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.b, (SurfaceTexture) argument);
                break;
            case 1:
                WorkerWrapper.a((WorkerWrapper) this.b, (WorkResult) argument);
                break;
            case 2:
                VideoCardBindingBase videoCardBindingBase = (VideoCardBindingBase) this.b;
                ProvidedValue providedValue = (ProvidedValue) argument;
                // A second call throws here, before the pending setter or the value is touched.
                if (videoCardBindingBase.value != VideoCardBindingBase.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ValueProvider.Setter setter;
                // Takes and clears the pending setter and stores the value in one locked step,
                // then calls the setter after the lock is released, so its code runs without the
                // binding's monitor held.
                synchronized (videoCardBindingBase) {
                    setter = videoCardBindingBase.pendingSetter;
                    videoCardBindingBase.pendingSetter = null;
                    videoCardBindingBase.value = providedValue;
                }
                setter.set(providedValue);
                break;
            default:
                final Runnable runnable = (Runnable) this.b;
                final ThreadPool.Task2 task2 = (ThreadPool.Task2) argument;
                try {
                    // Only Exception is caught and passed to the pool's setException; Errors still
                    // propagate out of run.
                    runnable.run();
                } catch (Exception e) {
                    // the failure is reported on the pool that owns the task
                    ((ThreadPool.OwnedTask) task2).this$0.setException(e);
                }
                break;
        }
    }
}
