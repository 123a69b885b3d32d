/*
 * Bridges the junk scanner to MireRiaActivity. Scan start, each found file and completion are
 * posted to the activity's handler as messages 4113, 4114 and 4115. Before 4115 is sent,
 * completion merges the results into the activity's first junk group.
 */
package app.mireria;

import android.os.Message;

import app.mireria.model.JunkFile;
import app.mireria.model.JunkGroup;
import app.mireria.scan.JunkScanListener;

import com.drasator.sharenow.cleanexpert.ui.MireRiaActivity;

import java.util.ArrayList;
import java.util.Iterator;

// Forwards scan events to the activity's handler.
public class CleanProgressListener implements JunkScanListener
{
  public final MireRiaActivity cleanActivity;

  public CleanProgressListener(MireRiaActivity paramMireRiaActivity)
  {
    this.cleanActivity = paramMireRiaActivity;
  }

  @Override
  public void onProgress(JunkFile paramJunkFile)
  {
    Message localMessage = MireRiaActivity.getHandler(this.cleanActivity).obtainMessage(4114);
    localMessage.obj = paramJunkFile;
    localMessage.sendToTarget();
  }

  @Override
  public void onComplete(ArrayList<JunkFile> paramArrayList)
  {
    // Needs at least one junk group. Results are appended, so childCount covers all children and
    // size grows from its current value; for example, 100 plus files of 30 and 20 gives 150.
    JunkGroup localJunkGroup = (JunkGroup)MireRiaActivity.getJunkGroups(this.cleanActivity).get(0);
    localJunkGroup.children.addAll(paramArrayList);
    localJunkGroup.childCount = localJunkGroup.children.size();
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
      localJunkGroup.size += ((JunkFile)localIterator.next()).size;
    MireRiaActivity.getHandler(this.cleanActivity).obtainMessage(4115).sendToTarget();
  }

  @Override
  public void onBegin()
  {
    MireRiaActivity.getHandler(this.cleanActivity).obtainMessage(4113).sendToTarget();
  }
}
