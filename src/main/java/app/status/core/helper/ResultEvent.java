package app.status.core.helper;

/**
 * EventBus event: a pick-source choice, or a code such as 7777 (more statuses than last time).
 */
public class ResultEvent {

    public final PickSource source;
    public final long code;

    public ResultEvent(PickSource source) {
        this.source = source;
        this.code = 0L;
    }

    public ResultEvent(long code) {
        this.source = null;
        this.code = code;
    }
}
