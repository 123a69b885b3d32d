package app.status.core.helper;

/**
 * Where a new status is picked from.
 */
public enum PickSource {
    GALLERY,
    CAMERA
}
