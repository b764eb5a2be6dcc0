// Stand-in for the AndPermission library: asked before requesting when a rationale should be shown.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
