/*
 * Empty interface that declares no methods or constants.
 */
package app.download.events;

public interface CallbackMarker {

}
