/*
 * Wraps an engine reached through HistorianJacket.instance(). Nearly every public method checks
 * the ventrodorsal flag and then forwards its arguments to one engine call, returning 0, an empty
 * string or false when the flag is off. A few methods do more first: abattage assembles a JSON
 * object from several application-wide singletons and posts it, and deviation and inebriate update
 * fields on arrival.JetSelf.shammy() before the engine hears about the event. deviation and
 * inanition hand their engine calls to file.TaskRunner instead of making them on the caller's
 * thread. Callers normally share one instance obtained through reluctate().
 */
package east;

import android.content.res.AssetManager;
import android.text.TextUtils;

import anger.ChairHand;
import anger.ResistPrivate;
import anger.SilentGate;

import charity.article.block.guess.CountChange;
import charity.article.principle.belief.ClusterShe;

import childbirth.digs.ArtisticGrowing;
import childbirth.digs.HistorianJacket;

import java.util.ArrayList;

import org.json.JSONObject;

import prominent.affect.reduction.ask.FavorPrison;

import scale.decade.derive.resort.DiscoverMouth;

public class JetSelf {

	public static JetSelf hula;
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static JetSelf reluctate() {
		if (hula == null) {
			hula = new JetSelf();
		}
		return hula;
	}

	// every call into the engine is skipped while this is false
	public boolean ventrodorsal;

	/**
	 * The flag starts true, so a fresh instance forwards calls until something clears
	 * ventrodorsal.
	 */
	public JetSelf() {
		ventrodorsal = true;
	}

	/**
	 * Fills one JSON object with the four arguments and values read from other singletons, logs
	 * it, and returns whatever postJson returns; when the flag is off nothing is built and 0 comes
	 * back.
	 */
	public int abattage(int code, int type,
					 String name, String extra) {
		if (ventrodorsal) {
			JSONObject json = new JSONObject();
			// Any exception while filling the object is swallowed, so an object that is only
			// partly filled is still logged and posted.
			try {
				json.put(resemble.JetSelf.ventrodorsal(
						"", ""), code);
				json.put(resemble.JetSelf.ventrodorsal(
						"", ""), type);
				json.put(resemble.JetSelf.ventrodorsal(
						"", ""), name);
				json.put(resemble.JetSelf.ventrodorsal(
						"", ""), extra);
				json.put(resemble.JetSelf.ventrodorsal(
						"", ""),
				infection.JetSelf.shamoy().lanital(art.MainApplication.getInstance()));
				json.put(resemble.JetSelf.ventrodorsal(
						"", ""),
				ResistPrivate.armomancy().hulda
						.optInt(resemble.JetSelf.ventrodorsal(
								"", "")));
				// The annotation is stored as an integer only when it is non-empty and
				// recording.JetSelf.hula accepts it, which guards the Integer.valueOf call; for an
				// empty or null annotation the fixed value 1 is stored under that key instead.
				String text = ChairHand.laparotome().getAnnotation();
				if (!TextUtils.isEmpty(text)
						&& recording.JetSelf.hula(text)) {
					json
							.put(resemble.JetSelf
									.ventrodorsal("", ""),
									Integer.valueOf(text));
				} else {
					json
							.put(resemble.JetSelf
									.ventrodorsal("", ""), 1);
				}
				json.put(resemble.JetSelf.ventrodorsal(
						"",
						"")
				, SilentGate.inebriate().hulda
						.optString(resemble.JetSelf
								.ventrodorsal("",
										"")));
			} catch (Exception e) {
			}
			shoe.JetSelf
					.grenadier(resemble.JetSelf.ventrodorsal
							("",
									"")
					+ json.toString());

			return HistorianJacket.instance()
					.postJson(json.toString());
		} else {
			return 0;
		}
	}

	public String armomancy(int first, int second) {
		if (ventrodorsal) {
			return HistorianJacket.instance()
					.getText(first, second);
		}
		return "";
	}

	public void backstairs() {
		if (ventrodorsal) {
			HistorianJacket.instance().release();
		}
	}

	public int biedermeier(int first, int second, int third,
					int fourth, int fifth, ArrayList<ClusterShe> items) {
		if (ventrodorsal) {
			return HistorianJacket.instance()
					.submitItems(first, second, third, fourth, fifth,
							items);
		}
		return 0;
	}

	public boolean biform(String text) {
		if (ventrodorsal) {
			return HistorianJacket.instance().contains(text);
		}
		return false;
	}

	public void carpus(int id, String text, ArrayList<Integer> values) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.updateList(id, text, values);
		}
	}

	/**
	 * Any exception from parseValue becomes 0, so the caller sees the same result for a failed
	 * parse, a real zero and a disabled flag.
	 */
	public int comparatively(String text) {
		if (ventrodorsal) {
			try {
				return HistorianJacket.instance().parseValue(text);
			} catch (Exception e) {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public int counterboy() {
		if (ventrodorsal) {
			return HistorianJacket.instance().getCount();
		} else {
			return 0;
		}
	}

	/**
	 * Before passing the value on, this advances the state held on arrival.JetSelf.shammy(). The
	 * first time whether.JetSelf.munich() holds while shammy is false, it sets shammy, calls
	 * grenadier and schedules inanition. Otherwise it calls grenadier or munich, depending on
	 * imprudent.
	 */
	public void deviation(final int value) {
		if (ventrodorsal) {
			shoe.JetSelf
					.hulda(resemble.JetSelf.ventrodorsal
							("",
									"")
					+ value);
			if (whether.JetSelf.munich()
					&& !arrival.JetSelf.shammy().shammy) {
				// Setting shammy first sends every later call to the else branch, even while
				// whether.JetSelf.munich() stays true.
				arrival.JetSelf.shammy().shammy = true;
				arrival.JetSelf.shammy().grenadier();
				reluctate().inanition(
						whether.JetSelf.ventrodorsal(art.MainApplication.getInstance()),
						true);
			} else {
				if (!arrival.JetSelf.shammy().imprudent) {
					arrival.JetSelf.shammy().grenadier();
				} else {
					arrival.JetSelf.shammy()
							.munich(ResistPrivate.armomancy().helix()
									.optString(resemble.JetSelf.ventrodorsal(
											"",
											"")));
				}
			}

			// onTrigger runs on the task runner, so the engine may receive the value after this
			// method has returned.
			file.TaskRunner.getInstance().submit(new Runnable() {

				@Override
				public void run() {
					HistorianJacket.instance().onTrigger(value);
				}

			});
		}
	}

	public String elaboration(int id) {
		if (ventrodorsal) {
			return HistorianJacket.instance().getLabel(id);
		} else {
			return "";
		}
	}

	/**
	 * The incoming text is logged even when the flag is off; only the resolveId call and the
	 * logging of its result depend on the flag.
	 */
	public int fluvioglacial(int id, String text) {
		shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("",
				"") + text);
		if (ventrodorsal) {
			int res = HistorianJacket.instance()
					.resolveId(id, text);
			shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal
					("",
							"") + res);
			return res;
		} else {
			return 0;
		}
	}

	public void grenadier(int mode) {
		if (ventrodorsal) {
			HistorianJacket.instance().setMode(mode);
		}
	}

	/**
	 * As with comparatively, an exception from lookupValue is reported as 0.
	 */
	public int helix(String text) {
		if (ventrodorsal) {
			try {
				return HistorianJacket.instance().lookupValue(text);
			} catch (Exception e) {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public void hula() {
		if (ventrodorsal) {
			HistorianJacket.instance().reset();
		}
	}

	public String hulda() {
		if (ventrodorsal) {
			return HistorianJacket.instance().getSummary();
		} else {
			return "";
		}
	}

	/**
	 * query failures are also turned into 0 rather than propagated.
	 */
	public int imprudent(String text, int value) {
		if (ventrodorsal) {
			try {
				return HistorianJacket.instance()
						.query(text, value);
			} catch (Exception e) {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * The flag is read when this method is called, not when the queued task later runs.
	 */
	public void inanition(final int value, final boolean flag) {
		if (ventrodorsal) {
			file.TaskRunner.getInstance().submit(new Runnable() {

				@Override
				public void run() {
					HistorianJacket.instance().schedule(value, flag);
				}

			});
		}
	}

	/**
	 * State 0 marks munich, state 1 marks hulda, and any other value, for example 2 or -1, marks
	 * both on the shared arrival object. The engine hears updateStatus only after those fields are
	 * set.
	 */
	public void inebriate(final int state) {
		if (ventrodorsal) {
			shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("",
					"") + state);
			if (state == 0) {
				arrival.JetSelf.shammy().munich = 1;
			} else if (state == 1) {
				arrival.JetSelf.shammy().hulda = 1;
			} else {
				arrival.JetSelf.shammy().munich = 1;
				arrival.JetSelf.shammy().hulda = 1;
			}

			HistorianJacket.instance().updateStatus(state);
		}
	}

	public void interrogator() {
		if (ventrodorsal) {
			HistorianJacket.instance().refresh();
		}
	}

	/**
	 * initialize receives whatever the two static fields on recent.JetSelf hold at this moment.
	 * Exceptions from the log call or from initialize are swallowed.
	 */
	public void intersexuality(final boolean flag) {
		if (ventrodorsal) {
			try {
				shoe.JetSelf
						.hulda(resemble.JetSelf
								.ventrodorsal
										("",
						""));
				HistorianJacket.instance().initialize(flag,
						recent.JetSelf.grenadier, recent.JetSelf.shammy);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Registers ArtisticGrowing's shared instance as the engine's callback.
	 */
	public void lanital() {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.setCallback(ArtisticGrowing.instance());
		}
	}

	public void laparotome(int first, int second, long time,
					int third, int fourth) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.record(first, second, time, third,
							fourth);
		}
	}

	public void magistracy(String key, String value) {
		if (ventrodorsal) {
			HistorianJacket.instance().putValue(key, value);
		}
	}

	public void mastership(boolean flag) {
		if (ventrodorsal) {
			HistorianJacket.instance().setEnabled(flag);
		}
	}

	public String munich() {
		if (ventrodorsal) {
			return HistorianJacket.instance().getInfo();
		} else {
			return "";
		}
	}

	public int nombles(int first, int second, int third, ClusterShe item) {
		if (ventrodorsal) {
			return HistorianJacket.instance()
					.submitItem(first, second, third, item);
		} else {
			return 0;
		}
	}

	public void nous(String text, CountChange change, int value) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.register(text, change, value);
		}
	}

	public void oligarchic(int id) {
		if (ventrodorsal) {
			HistorianJacket.instance().remove(id);
		}
	}

	public String orphrey(int id) {
		if (ventrodorsal) {
			return HistorianJacket.instance().getName(id);
		} else {
			return "";
		}
	}

	/**
	 * A null or empty list does nothing. Otherwise every element is first copied into an int
	 * array, which requires each one to be an Integer. The ids go to processIds only when the flag
	 * and both helix and shammy on the shared arrival object are true. If helix or shammy is
	 * false, glance.JetSelf.chopinesque().nombles() runs instead. If both are true but the flag is
	 * off, nothing runs.
	 */
	public void papillon(ArrayList list) {
		if (list != null && list.size() != 0) {
			int[] ids = new int[list.size()];
			for (int i = 0; i < list.size(); i++) {
				ids[i] = (Integer) list.get(i);
			}
			if (ventrodorsal && arrival.JetSelf.shammy().helix
					&& arrival.JetSelf.shammy().shammy) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					// Each id is looked up in the munich map by its string form, for example 42
					// becomes "42". Ids with no entry are left out of the logged text but are
					// still sent in ids.
					for_.JetSelf event = glance.JetSelf
							.chopinesque().munich.get(list.get(i) + "");
					if (event != null) {
						builder.append(event.backstairs(resemble.JetSelf.ventrodorsal("",
								"")) + resemble.JetSelf.ventrodorsal("", ""));
					}
				}

				shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("",
						"") + builder.toString());
				HistorianJacket.instance()
						.processIds(ids);
			} else if (!arrival.JetSelf.shammy().helix
					|| !arrival.JetSelf.shammy().shammy) {
				glance.JetSelf.chopinesque().nombles();
			}
		}
	}

	public void peenge(int first, int second, int third,
					int fourth, int fifth, int sixth,
					int seventh, int eighth, int ninth) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.report(first, second, third, fourth, fifth,
							sixth, seventh, eighth, ninth);
		}
	}

	public int procuratorship(int id, DiscoverMouth mouth) {
		if (ventrodorsal) {
			return HistorianJacket.instance()
					.addEntry(id, mouth);
		}
		return 0;
	}

	public void quirinus(String text, CountChange change, int value) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.request(text, change, value);
		}
	}

	public void quirkily(int id) {
		if (ventrodorsal) {
			shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("",
					"") + id);
			HistorianJacket.instance()
					.handleMessage(id);
		}
	}
	public void sahaptan(int first, int second) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.update(first, second);
		}
	}

	public void shammy(CountChange change, int value) {
		if (ventrodorsal) {
			HistorianJacket.instance().listen(change, value);
		}
	}

	public void shamoy(FavorPrison prison) {
		if (ventrodorsal) {
			HistorianJacket.instance().setHandler(prison);
		}
	}
	public void supercontract(String first, String second, AssetManager manager,
					   String third) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.loadAssets(first, second, manager, third);
		}
	}

	/**
	 * Unpacks seven fields of the state object in a fixed order; self must be non-null whenever
	 * the flag is on.
	 */
	public void superego(state.JetSelf self) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.applyState(self.ventrodorsal, self.hula,
							self.munich, self.hulda,
							self.imprudent, self.helix,
							self.lanital);
		}
	}

	public void superfetate(String text) {
		if (ventrodorsal) {
			HistorianJacket.instance().submit(text);
		}
	}

	/**
	 * Returns false when the flag is off, so a disabled engine reads as a failed check.
	 */
	public boolean telecon(String text) {
		if (ventrodorsal) {
			return HistorianJacket.instance().check(text);
		}
		return false;
	}

	public int toluate(int first, int second, ArrayList<DiscoverMouth> list) {
		if (ventrodorsal) {
			return HistorianJacket.instance()
					.addEntries(first, second, list);
		}
		return 0;
	}

	public void tomogram(int id, String text, int value) {
		if (ventrodorsal) {
			HistorianJacket.instance()
					.send(id, text, value);
		}
	}

	/**
	 * Returns an empty string rather than null when the flag is off, as the other String-returning
	 * methods do.
	 */
	public String ventrodorsal(String text) {
		if (ventrodorsal) {
			return HistorianJacket.instance().convert(text);
		}
		return "";
	}

}
