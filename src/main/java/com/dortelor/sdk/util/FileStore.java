/*
 * Declares a store that lists its files and clears its data.
 */
package com.dortelor.sdk.util;

import java.io.File;
import java.util.List;

public interface FileStore {

    List<File> getStoredFiles();

    void clearData();
}
