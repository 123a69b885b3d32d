package app.core.model.event;

/**
 * EventBus event that tells the open screens what a prompt did; id says what (e.g. 111111: the
 * edited image was deleted).
 */
public class ResultEvent {

    public long id;

    public ResultEvent(long id) {
        this.id = id;
    }
}
