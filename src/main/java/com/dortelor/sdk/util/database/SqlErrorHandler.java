/*
 * Callback that receives an SQLException raised by a database operation.
 */
package com.dortelor.sdk.util.database;

import android.database.SQLException;

public interface SqlErrorHandler {
    void onError(SQLException exception);
}
