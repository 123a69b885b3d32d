/*
 * Empty interface that declares nothing, so implementers gain no methods.
 */
package app.filetype;

public interface FileItemSelectable{}
