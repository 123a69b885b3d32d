package app.media.listeners;

/**
 * Implemented by the send screens: a bucket (folder) was tapped in the images (1) or videos (2)
 * tab.
 */
public interface BucketClickListener {

    void onBucketClick(int fragment, String bucketName);
}
