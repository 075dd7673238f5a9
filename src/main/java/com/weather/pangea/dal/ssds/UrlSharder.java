package com.weather.pangea.dal.ssds;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;

/**
 * Spreads requests over numbered shard hosts: with a shard count above one, the first label of the
 * host gets the next shard number in turn ("tiles.example.com" becomes "tiles0.example.com",
 * "tiles1.example.com", ...). A count of zero or one leaves the host alone.
 */
public final class UrlSharder {

    private final int shardCount;
    private final AtomicInteger nextShard = new AtomicInteger();

    public UrlSharder(int shardCount) {
        this.shardCount = shardCount;
    }

    public void shardHostName(@NonNull HttpUrl.Builder urlBuilder) {
        if (shardCount <= 1) {
            return;
        }
        String host = urlBuilder.build().host();
        int shard = Math.floorMod(nextShard.getAndIncrement(), shardCount);
        int dot = host.indexOf('.');
        String shardedHost = dot < 0 ? host + shard : host.substring(0, dot) + shard + host.substring(dot);
        urlBuilder.host(shardedHost);
    }
}
