// Stand-in for the AndPermission library: lets a rationale UI go on with or drop a pending request.
package com.yanzhenjie.permission;

public interface Rationale {
    /**
     * Sends the pending permission request.
     */
    void resume();

    /**
     * Drops it; the host then gets onRequestPermissionsResult with every permission denied.
     */
    void cancel();
}
