package app.engine;

/**
 * Only logs the topic name. The handler argument is not kept and the task result is not read.
 */
public class TopicUnsubscribeCallback implements f.j.b.d.m.d_2<Void> {

    public final String topicName;

    public TopicUnsubscribeCallback(EngineHandler engineHandler, String name) {
        this.topicName = name;
    }

    @Override
    public void b(f.j.b.d.m.i_2<Void> task) {
        String log = new StringBuilder("EngineHandler.createTopics unsubscribeTopic ").append(topicName).toString();
        System.out.println(log);
    }
}
