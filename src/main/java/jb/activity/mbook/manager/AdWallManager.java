package jb.activity.mbook.manager;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import jb.activity.mbook.bean.ShareResult;

/**
 * The app's event bus. Screens post event objects (bean.rxbus.*, ShareResult, ...) and every
 * current subscriber of the bus receives each one; a subscriber tells them apart by type.
 * Events posted while nobody subscribes are dropped.
 */
public class AdWallManager {
    private static AdWallManager instance;

    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static synchronized AdWallManager getInstance() {
        if (instance == null) {
            instance = new AdWallManager();
        }
        return instance;
    }

    public FlowableProcessor<Object> getBus() {
        return bus;
    }

    public Flowable<Object> toObservable() {
        return bus;
    }

    /** Where the bus's events are read from: this manager itself. */
    public AdWallManager getRepository() {
        return this;
    }

    public Flowable<Object> observeEvents() {
        return bus;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void sendEvent(Object event) {
        post(event);
    }

    public boolean hasSubscribers() {
        return bus.hasSubscribers();
    }

    public boolean hasObservers() {
        return hasSubscribers();
    }

    /** The side menu opens on a ShelfSwitchEvent only while the main screen listens. */
    public boolean isSidebarEnabled() {
        return hasSubscribers();
    }

    /** The ad wall (AdWallEvent) is shown by a subscriber, so there is one only while one listens. */
    public boolean hasAd() {
        return hasSubscribers();
    }

    public boolean hasShareListener() {
        return hasSubscribers();
    }

    public void postShareResult(ShareResult result) {
        post(result);
    }
}
