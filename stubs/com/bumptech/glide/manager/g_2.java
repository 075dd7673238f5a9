// Stand-in for a short-named helper of the shrunk build (merged into Glide's manager package by the
// shrinker) that sizes the in-memory bitmap cache: n() is an eighth of the heap the VM may grow
// to, in bytes, as Android's caching guide sizes an LruCache of bitmaps.
package com.bumptech.glide.manager;

public final class g_2 {
    private g_2() {
    }

    public static int n() {
        return (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
    }
}
