/*
 * Callback for a permission request's outcome, granted or denied with names.
 */
package app.file.base;

import java.util.List;

public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> permissions);
}
