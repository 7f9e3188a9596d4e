/*
 * Immutable record of one cached tile's statistics, keyed by its quad key: last access time, query
 * count and file size, plus download and last-modified times that may be null. Each field is set
 * once in the constructor and only read through getters.
 */
package app.tiles;

import androidx.annotation.Nullable;

/**
 * Represents a tile's metadata.
 */
public class TileCacheEntry {

  private final String mQuadKey;
  private final long mLastAccessTime;
  private final long mQueryCount;
  private final long mFileSizeBytes;
  /**
   * Boxed Long so the value can be null; unboxing a null into a long throws NullPointerException.
   */
  @Nullable private final Long mDownloadTime;
  @Nullable private final Long mLastModifiedTime;

  public TileCacheEntry(String quadKey, long lastAccessTime, long queryCount, long fileSizeBytes,
                        @Nullable Long downloadTime, @Nullable Long lastModifiedTime) {

    mQuadKey = quadKey;
    mLastAccessTime = lastAccessTime;
    mQueryCount = queryCount;
    mFileSizeBytes = fileSizeBytes;
    mDownloadTime = downloadTime;
    mLastModifiedTime = lastModifiedTime;
  }

  @Nullable
  public Long getDownloadTime() {
    return mDownloadTime;
  }

  public long getFileSizeBytes() {
    return mFileSizeBytes;
  }

  public long getLastAccessTime() {
    return mLastAccessTime;
  }

  @Nullable
  public Long getLastModifiedTime() {
    return mLastModifiedTime;
  }

  public String getQuadKey() {
    return mQuadKey;
  }

  public long getQueryCount() {
    return mQueryCount;
  }
}
