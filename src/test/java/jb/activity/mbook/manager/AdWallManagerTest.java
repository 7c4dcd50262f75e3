package jb.activity.mbook.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import jb.activity.mbook.bean.rxbus.BusAutoEvent;
import jb.activity.mbook.bean.rxbus.ShelfSwitchEvent;

/**
 * The event bus delivers a posted event to the screens subscribed at the time, which is what the
 * callers' hasObservers / hasSubscribers guards rely on.
 */
public class AdWallManagerTest {

    @Test
    public void postedEventReachesSubscriber() {
        AdWallManager bus = AdWallManager.getInstance();
        final List<Object> received = new ArrayList<>();
        assertFalse(bus.hasObservers());

        Disposable subscription = bus.getRepository().observeEvents().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                received.add(o);
            }
        });
        assertTrue(bus.hasSubscribers());
        bus.post(new BusAutoEvent(true));
        bus.sendEvent(new ShelfSwitchEvent());

        assertEquals(2, received.size());
        assertTrue(((BusAutoEvent) received.get(0)).show);
        assertTrue(received.get(1) instanceof ShelfSwitchEvent);

        subscription.dispose();
        assertFalse(bus.hasObservers());
        bus.post(new ShelfSwitchEvent());
        assertEquals(2, received.size());
    }
}
