// Stands for a lambda holder of the map SDK under the short name the first commit's code uses.
// Kind 2: the performance config cache's start, opening its preferences on the cache's executor.
// Kind 4: a layer listener that hands each value the layer reports on to the stream's emitter.
package androidx.media3.exoplayer.audio;

import emission.Emitter;

import io.reactivex.functions.Consumer;

public final class e_2 implements Consumer<Object>, Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public e_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((perf.config.ConfigPrefsCache) first).prefs = ((android.content.Context) second)
                    .getSharedPreferences("FirebasePerfSharedPrefs", android.content.Context.MODE_PRIVATE);
            return;
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }

    @Override
    public void accept(Object value) {
        if (kind == 4) {
            ((Emitter) second).onNext(value);
            return;
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }
}
