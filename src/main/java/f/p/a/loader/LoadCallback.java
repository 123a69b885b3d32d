/*
 * Declares one callback that receives an int position and a String path.
 */
package f.p.a.loader;

public interface LoadCallback {

  void onLoaded(int position, String path);

}
