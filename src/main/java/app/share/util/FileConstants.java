/*
 * Holds one mutable static folder name, "files" unless reassigned elsewhere.
 */
package app.share.util;

public class FileConstants {
    public static String folderName = "files";
}
