/*
 * Completion listener for a topic subscription that logs the topic name and then uploads the
 * handler's full requested topic list, whether or not the task succeeded.
 */
package app.engine;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SubscribeAllTopicsCallback implements OnCompleteListener<Void> {
    public final EngineHandler handler;
    public final String topicName;

    public SubscribeAllTopicsCallback(EngineHandler engineHandler, String name) {
        this.handler = engineHandler;
        this.topicName = name;
    }

    @Override
    public void onComplete(Task<Void> task) {
        String log = new StringBuilder("EngineHandler.createTopics subscribeTopic ").append(topicName).toString();
        System.out.println(log);
        handler.sendTopicList(handler.subscribeTopics);
    }
}
