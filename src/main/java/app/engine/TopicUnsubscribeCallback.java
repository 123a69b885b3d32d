/*
 * Completion listener for a topic unsubscribe that only logs the topic name; it logs on both
 * success and failure and keeps no reference to the handler.
 */
package app.engine;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TopicUnsubscribeCallback implements OnCompleteListener<Void> {

    public final String topicName;

    public TopicUnsubscribeCallback(EngineHandler engineHandler, String name) {
        this.topicName = name;
    }

    @Override
    public void onComplete(Task<Void> task) {
        String log = new StringBuilder("EngineHandler.createTopics unsubscribeTopic ").append(topicName).toString();
        System.out.println(log);
    }
}
