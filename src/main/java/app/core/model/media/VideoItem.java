package app.core.model.media;

/**
 * Sticky EventBus event about a video; the image editor drops any left over when it stops.
 */
public class VideoItem {
}
