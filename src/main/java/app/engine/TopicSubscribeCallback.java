package app.engine;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Collects per-topic subscription results on the shared handler.
 */
public class TopicSubscribeCallback implements OnCompleteListener<Void> {

    public final EngineHandler handler;
    public final String topicName;

    public TopicSubscribeCallback(EngineHandler engineHandler, String name) {
        this.handler = engineHandler;
        this.topicName = name;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            handler.subscribedTopics.add(topicName);
            // The list is sent, and the flag and app version are saved, only when the succeeded
            // count equals the requested count. A topic whose isSuccessful() is false is never added.
            if (handler.subscribeTopics.size() == handler.subscribedTopics.size()) {
                System.out.println("task successfull for all topics");
                handler.sendTopicList(handler.subscribedTopics);
                handler.topicPrefs.editor.putBoolean("allsubscribeTopic", true);
                handler.topicPrefs.editor.commit();
                handler.topicPrefs.editor.putString("key_topic_app_ver", handler.version);
                handler.topicPrefs.editor.commit();
            }
            String log = new StringBuilder("Subscribed to ").append(topicName).append(" topic").toString();
            System.out.println(log);
        } else {
            String log = new StringBuilder("Failed to subscribe to ").append(topicName).append(" topic").toString();
            System.out.println(log);
        }
    }
}
