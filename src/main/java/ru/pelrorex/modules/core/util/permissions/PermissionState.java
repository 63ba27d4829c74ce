package ru.pelrorex.modules.core.util.permissions;

/**
 * Outcome of a permission request: which permission and whether it was granted.
 */
public class PermissionState {
    public final String permission;
    public final boolean granted;

    /**
     * One instance per permission; granted is false when it was denied.
     */
    public PermissionState(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }
}
