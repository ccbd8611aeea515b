/**
 * Stand-in for the u1city common library's RemoveTypeLastUsedTimeFirst (a private library, not
 * served; small working replacement): when the cache is full, the entry used longest ago goes
 * first (it sorts first).
 */
package com.android.u1city.common.image;

import java.util.Comparator;

public class RemoveTypeLastUsedTimeFirst<V> implements Comparator<ImageSDCardCache.CacheObject<V>> {

    @Override
    public int compare(ImageSDCardCache.CacheObject<V> a, ImageSDCardCache.CacheObject<V> b) {
        return Long.compare(a.lastUsedTime, b.lastUsedTime);
    }
}
