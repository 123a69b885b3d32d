package app.engine;

/**
 * Sends the full requested topic list whatever the task outcome, since the task result is never
 * read.
 */
public class SubscribeAllTopicsCallback implements f.j.b.d.m.d_2<Void> {
    public final EngineHandler handler;
    public final String topicName;

    public SubscribeAllTopicsCallback(EngineHandler engineHandler, String name) {
        this.handler = engineHandler;
        this.topicName = name;
    }

    @Override
    public void b(f.j.b.d.m.i_2<Void> task) {
        String log = new StringBuilder("EngineHandler.createTopics subscribeTopic ").append(topicName).toString();
        System.out.println(log);
        handler.sendTopicList(handler.subscribeTopics);
    }
}
