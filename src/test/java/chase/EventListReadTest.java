package chase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event list reads the server's records of a scene; an answer that is no JSON gives no events. */
@RunWith(RobolectricTestRunner.class)
public class EventListReadTest {

    @Test
    public void recordsOfTheDataArrayBecomeEvents() {
        // the list's keys are hidden: each hidden key reads as "" here
        position.JetSelf events = JetSelf.hula("{\"\":[{\"\":\"Spring cup\"},{\"\":\"Summer cup\"},7]}", nature.JetSelf.nous);
        assertEquals(2, events.lanital());
        assertEquals("Summer cup", events.<model.JetSelf>shammy(1).backstairs(""));
        assertEquals("Spring cup", BeanStore.query("{\"\":[{\"\":\"Spring cup\"}]}", 0).itemAt(0).getValue(""));
    }

    @Test
    public void anAnswerThatIsNoJsonGivesNoEvents() {
        assertEquals(0, JetSelf.hula("<html>busy</html>", nature.JetSelf.nous).lanital());
    }
}
