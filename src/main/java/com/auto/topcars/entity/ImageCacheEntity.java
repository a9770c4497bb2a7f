/*
 * Holds decoded bitmaps in memory keyed by string, in a single lazily created LruCache whose
 * capacity is counted in bytes. sizeOf reports each bitmap's byte size, so once the total passes
 * the limit the least recently used entries are evicted.
 */
package com.auto.topcars.entity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

@SuppressLint("NewApi")
public class ImageCacheEntity extends LruCache<String,Bitmap>{
    // 缓存大小为最大内存的十分之一
    private static int mCacheSize = (int) Runtime.getRuntime().maxMemory() / 10;
    private ImageCacheEntity(int maxSize) {
        super(maxSize);
    }

    private static ImageCacheEntity myImageCacheEntity = null;

    public synchronized static ImageCacheEntity getInstance() {
        if (myImageCacheEntity == null) {
            myImageCacheEntity = new ImageCacheEntity(mCacheSize);
        }
        return myImageCacheEntity;
    }

    /**
     * 添加bitmap到缓存中
     * 
     * @param key
     * @param bitmap
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap){
        // An existing entry is never replaced, and this get also marks it as recently used. Null
        // bitmaps are skipped because LruCache.put rejects null values.
        if (getBitmapFromMemCache(key) == null) {
            if (bitmap != null)
                put(key, bitmap);
        }
    }
   
    /**
     * 从缓存中获取bitmap
     * 
     * @param key
     * @return
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return get(key);
    }

    @SuppressLint("NewApi")
    @Override
    protected int sizeOf(String key, Bitmap data) {
        // getByteCount does not exist before API 12, so row bytes times height gives the same
        // count. For example, 400-byte rows times 50 rows is 20000.
        return Build.VERSION.SDK_INT < 12 ? data.getRowBytes() * data.getHeight() : data.getByteCount();
    }
}
