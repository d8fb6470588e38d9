/*
 * Captures the generic type ArrayList of SoundFlow in a TypeToken subclass so Gson can read whole
 * lists.
 */
package criteria.immediately.must;

import among.collapse.coffee.SoundFlow;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SoundFlowListType extends TypeToken<ArrayList<SoundFlow>> {
}
