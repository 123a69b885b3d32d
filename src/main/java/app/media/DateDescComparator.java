/*
 * Orders Date objects newest first by comparing the second argument to the first.
 */
package app.media;

import java.util.Comparator;
import java.util.Date;

//sorting
public class DateDescComparator implements Comparator
{
  public DateDescComparator(FileLoadTask loadTask) {}

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    // Arguments that are not Date throw ClassCastException.
    return ((Date)paramObject2).compareTo((Date)paramObject1);
  }
}
