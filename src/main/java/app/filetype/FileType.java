package app.filetype;

/**
 * Five file categories: images, videos, APKs, voice and documents.
 */
public enum FileType {
    TYPE_IMAGE,
    TYPE_VIDEO,
    TYPE_APK,
    TYPE_VOICE,
    TYPE_DOCS
}
