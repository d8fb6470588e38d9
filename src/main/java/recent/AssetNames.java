/*
 * Holds a flat table of shared values: bare asset file names ending in .gif, .json or .db,
 * hyphenated key strings, numeric type values with matching string codes, a page name and an on
 * flag. Every member is a public static field set by a literal initializer, so the values exist
 * once the class is initialized and other code reads them straight off the class. Nothing here
 * reads or writes them again. None of the fields is final, so any code can reassign a value and
 * all later readers see the change.
 */
package recent;

/**
 * The class declares no constructor, so Java gives it a public no-argument one. An instance would
 * add nothing, since all state lives in static fields shared by every caller in the same class
 * loader. Entries are neither grouped nor sorted by kind: gif, json, db, key and type entries are
 * interleaved, so search by field name rather than by position when looking for or adding an
 * entry.
 */
public class AssetNames {

	/**
	 * Each gif entry is a bare file name with no directory part, so whatever loads it must resolve
	 * it against some base location. The field name is the file stem in camel case plus the suffix
	 * Gif, as disposed plus Gif gives "disposed.gif". Because these fields are not final, they are
	 * not compile-time constants: other classes read the current value at run time rather than a
	 * copy inlined when they were compiled, and these fields cannot serve as case labels in a
	 * switch.
	 */
	public static String disposedGif = "disposed.gif";
	public static String shallotGif = "shallot.gif";
	public static String ebrietyGif = "ebriety.gif";
	public static String eudaemoniaGif = "eudaemonia.gif";
	public static String bulkinessGif = "bulkiness.gif";
	public static String sherwaniGif = "sherwani.gif";
	public static String cyoGif = "cyo.gif";
	public static String thundershowerGif = "thundershower.gif";
	public static String affrontedlyGif = "affrontedly.gif";
	public static String agroundGif = "aground.gif";
	public static String tutaniaGif = "tutania.gif";
	public static String diopsideGif = "diopside.gif";
	public static String piscatorGif = "piscator.gif";
	public static String indispositionGif = "indisposition.gif";
	public static String junoesqueGif = "junoesque.gif";
	public static String childreneseGif = "childrenese.gif";
	public static String hypoxemiaGif = "hypoxemia.gif";
	public static String pentazocineGif = "pentazocine.gif";
	public static String expiationGif = "expiation.gif";
	public static String mirkyGif = "mirky.gif";
	public static String olmGif = "olm.gif";
	public static String abioticGif = "abiotic.gif";
	public static String changeaboutGif = "changeabout.gif";
	public static String tersanctusGif = "tersanctus.gif";
	public static String subconicalGif = "subconical.gif";
	/**
	 * The json entries follow the same rule as the gif ones: a bare name with the extension kept
	 * in the value and Json in the field name, so noninterferenceJson holds
	 * "noninterference.json".
	 */
	public static String noninterferenceJson = "noninterference.json";
	public static String gargoylismGif = "gargoylism.gif";
	public static String everestGif = "everest.gif";
	public static String fabianistGif = "fabianist.gif";
	public static String gesamtkunstwerkJson = "gesamtkunstwerk.json";
	public static String flammulationJson = "flammulation.json";
	/**
	 * Key fields hold hyphen-separated lower-case words ending with a camel-case segment that
	 * matches the field name without its Key suffix, as "CountChange" ends countChangeKey. Compare
	 * them with equals rather than ==, because a reassigned field, or a key built at run time,
	 * need not be the same String object as the literal even when the text matches.
	 */
	public static String countChangeKey = "charity-article-block-guess-CountChange";
	public static String parvalbuminGif = "parvalbumin.gif";
	public static String ecclesiarchGif = "ecclesiarch.gif";
	public static String veryReceiveKey = "investigation-growing-VeryReceive";
	public static String employableGif = "employable.gif";
	public static String anaphoraGif = "anaphora.gif";
	public static String propitiateGif = "propitiate.gif";
	public static String filterabilityGif = "filterability.gif";
	public static String interminableGif = "interminable.gif";
	public static String representorGif = "representor.gif";
	public static String extendableGif = "extendable.gif";
	public static String whichScientistKey = "troop-prosecutor-boyfriend-flee-WhichScientist";
	public static String revoluteGif = "revolute.gif";
	public static String multivalenceGif = "multivalence.gif";
	public static String sixtyfoldGif = "sixtyfold.gif";
	public static String doctorialGif = "doctorial.gif";
	public static String disobedienceGif = "disobedience.gif";
	public static String intromittentGif = "intromittent.gif";
	public static String mauiGif = "maui.gif";
	public static String scolopoidGif = "scolopoid.gif";
	public static String legislatorialGif = "legislatorial.gif";
	public static String deconcentrateGif = "deconcentrate.gif";
	public static String ammonificationGif = "ammonification.gif";
	public static String weaponNatureKey = "newly-pour-maybe-interest-WeaponNature";
	public static String machiningGif = "machining.gif";
	public static String megalocardiaGif = "megalocardia.gif";
	public static String echinulateGif = "echinulate.gif";
	public static String fornixGif = "fornix.gif";
	public static String jugglerGif = "juggler.gif";
	public static String hastinessGif = "hastiness.gif";
	public static String costGif = "cost.gif";
	public static String slobberyGif = "slobbery.gif";
	public static String ihpGif = "ihp.gif";
	public static String shamefullyGif = "shamefully.gif";
	public static String thresholdGif = "threshold.gif";
	public static String victrixGif = "victrix.gif";
	public static String succiseGif = "succise.gif";
	public static String uplookingGif = "uplooking.gif";
	public static String unguentGif = "unguent.gif";
	public static String abbeGif = "abbe.gif";
	public static String jasperyGif = "jaspery.gif";
	public static String malibuGif = "malibu.gif";
	public static String outperformGif = "outperform.gif";
	public static String rightwardGif = "rightward.gif";
	public static String spewyJson = "spewy.json";
	public static String psychoticGif = "psychotic.gif";
	public static String incunabulumGif = "incunabulum.gif";
	public static String achromatousGif = "achromatous.gif";
	public static String wechtGif = "wecht.gif";
	public static String costrelGif = "costrel.gif";
	public static String deuteronGif = "deuteron.gif";
	public static String hyperpiesiaGif = "hyperpiesia.gif";
	public static String irrationalismGif = "irrationalism.gif";
	public static String vesselGif = "vessel.gif";
	public static String floridlyGif = "floridly.gif";
	public static String aieeGif = "aiee.gif";
	public static String bivallateGif = "bivallate.gif";
	public static String crackersGif = "crackers.gif";
	public static String snazzyGif = "snazzy.gif";
	public static String manamaGif = "manama.gif";
	public static String dispermousGif = "dispermous.gif";
	/**
	 * The db entries name files with a .db extension in the same bare form as the images, so
	 * caretDb holds "caret.db" with no path.
	 */
	public static String caretDb = "caret.db";
	public static String swayGif = "sway.gif";
	public static String chestnuttingGif = "chestnutting.gif";
	public static String quirkyGif = "quirky.gif";
	public static String exophoriaGif = "exophoria.gif";
	public static String disrepairGif = "disrepair.gif";
	public static String unrevokedGif = "unrevoked.gif";
	public static String lamarckianGif = "lamarckian.gif";
	public static String bounceGif = "bounce.gif";

	/**
	 * primaryType and primaryTypeCode carry the same digit in two forms, the int 1 here and the
	 * String "1" further down. String.valueOf(primaryType) equals primaryTypeCode only while both
	 * keep their initial values, so changing one without the other makes int and string checks
	 * disagree.
	 */
	public static int primaryType = 1;
	public static String weldorGif = "weldor.gif";
	public static String teakwoodGif = "teakwood.gif";
	/**
	 * secondaryTypeCode is the string twin of the int secondaryType declared later. Both start at
	 * 2, so Integer.parseInt(secondaryTypeCode) == secondaryType holds until one of them is
	 * reassigned.
	 */
	public static String secondaryTypeCode = "2";
	/**
	 * Unlike the asset entries, this value has no extension and is written in camel case with a
	 * leading capital, "OtherPage".
	 */
	public static String otherPageName = "OtherPage";
	public static String brickyGif = "bricky.gif";
	public static String salureticGif = "saluretic.gif";
	public static String attirementGif = "attirement.gif";
	/**
	 * A boolean shared across the class loader that starts as true. The class itself never reads
	 * it, so its effect depends entirely on the code that checks it, and setting it to false from
	 * anywhere changes what every later reader sees.
	 */
	public static boolean enabled = true;
	public static String overrunGif = "overrun.gif";
	public static String anteversionGif = "anteversion.gif";
	public static String reportingGif = "reporting.gif";
	public static String antabuseGif = "antabuse.gif";
	public static String analgesicGif = "analgesic.gif";
	public static String metricateGif = "metricate.gif";
	public static String sonagraphJson = "sonagraph.json";
	public static String shaverGif = "shaver.gif";
	public static String ranunculusGif = "ranunculus.gif";
	public static String reshapeGif = "reshape.gif";
	public static String recognizorGif = "recognizor.gif";
	public static String respectabilizeGif = "respectabilize.gif";
	public static String septetGif = "septet.gif";
	public static String coriaceousGif = "coriaceous.gif";
	public static String polyunsaturateGif = "polyunsaturate.gif";
	public static String rheidGif = "rheid.gif";
	public static String johoreGif = "johore.gif";
	public static String sepulchralGif = "sepulchral.gif";
	public static String hollanderGif = "hollander.gif";
	/**
	 * This int sits between gif entries, far from secondaryTypeCode, so keep the pair at the same
	 * digit when editing either.
	 */
	public static int secondaryType = 2;
	public static String delphinineGif = "delphinine.gif";
	public static String admanGif = "adman.gif";
	public static String scalogramGif = "scalogram.gif";
	/**
	 * clusterSheKey shares the "charity-article-" prefix with countChangeKey and
	 * applicationEvaluationKey. The part after that prefix differs in each, so a prefix match
	 * alone does not single out one key.
	 */
	public static String clusterSheKey = "charity-article-principle-belief-ClusterShe";
	public static String ashtorethGif = "ashtoreth.gif";
	public static String keyGif = "key.gif";
	public static String payingGif = "paying.gif";
	public static String ladeGif = "lade.gif";
	public static String lanitalGif = "lanital.gif";
	public static String demurrableGif = "demurrable.gif";
	public static String muttonyGif = "muttony.gif";
	public static String scillismGif = "scillism.gif";
	public static String slavonianGif = "slavonian.gif";
	public static String maoGif = "mao.gif";
	public static String sestinaGif = "sestina.gif";
	public static String polderGif = "polder.gif";
	public static String lickGif = "lick.gif";
	public static String aminophyllineGif = "aminophylline.gif";
	public static String girdlerGif = "girdler.gif";
	public static String uracilGif = "uracil.gif";
	public static String deorientalizationGif = "deorientalization.gif";
	public static String killedGif = "killed.gif";
	public static String supranormalGif = "supranormal.gif";
	public static String nullifierGif = "nullifier.gif";
	/**
	 * tertiaryTypeCode has only the string form "3". Unlike the first two type levels there is no
	 * int field for it, so code that needs the number must parse this string, e.g.
	 * Integer.parseInt("3") gives 3.
	 */
	public static String tertiaryTypeCode = "3";
	public static String limnologicalGif = "limnological.gif";
	public static String exenterateGif = "exenterate.gif";
	public static String actinologyGif = "actinology.gif";
	public static String methyltransferaseGif = "methyltransferase.gif";
	/**
	 * This key has fewer hyphenated words than most, two before the camel-case tail
	 * "ArtisticGrowing", while countChangeKey has four, so code must not assume a fixed count of
	 * segments when splitting a key on hyphens.
	 */
	public static String artisticGrowingKey = "childbirth-digs-ArtisticGrowing";
	public static String navigationGif = "navigation.gif";
	public static String oysterrootJson = "oysterroot.json";
	public static String maidenhairGif = "maidenhair.gif";
	public static String upbreedGif = "upbreed.gif";
	public static String stigmatismGif = "stigmatism.gif";
	public static String cineolJson = "cineol.json";
	public static String orthophotographGif = "orthophotograph.gif";
	public static String bufalinGif = "bufalin.gif";
	public static String resuscitateGif = "resuscitate.gif";
	public static String lstGif = "lst.gif";
	public static String amphibioticGif = "amphibiotic.gif";
	public static String parameterGif = "parameter.gif";
	public static String amphibiaGif = "amphibia.gif";
	public static String ligamentousGif = "ligamentous.gif";
	public static String pipestemGif = "pipestem.gif";
	public static String maypopGif = "maypop.gif";
	public static String subsumptionGif = "subsumption.gif";
	public static String bacteriologicalGif = "bacteriological.gif";
	public static String depilationGif = "depilation.gif";
	public static String otterGif = "otter.gif";
	public static String placentateGif = "placentate.gif";
	public static String dramatizeGif = "dramatize.gif";
	public static String mouthyGif = "mouthy.gif";
	public static String esmeGif = "esme.gif";
	public static String disomicGif = "disomic.gif";
	public static String dightGif = "dight.gif";
	public static String backwaterGif = "backwater.gif";
	public static String inadvisabilityGif = "inadvisability.gif";
	public static String transudationGif = "transudation.gif";
	public static String allochroicGif = "allochroic.gif";
	public static String superplasticityGif = "superplasticity.gif";
	public static String jamaicanGif = "jamaican.gif";
	public static String nozzleGif = "nozzle.gif";
	public static String tetramisoleGif = "tetramisole.gif";
	public static String freewillGif = "freewill.gif";
	public static String applicationEvaluationKey = "charity-article-among-former-ApplicationEvaluation";
	public static String benningtonGif = "bennington.gif";
	public static String bloodlustGif = "bloodlust.gif";
	public static String irrecognizableGif = "irrecognizable.gif";
	public static String undrewGif = "undrew.gif";
	public static String intervolveGif = "intervolve.gif";
	public static String severyGif = "severy.gif";
	public static String flairGif = "flair.gif";
	public static String hersGif = "hers.gif";
	public static String deborahGif = "deborah.gif";
	public static String tyrannosaurusGif = "tyrannosaurus.gif";
	public static String johnsonianaGif = "johnsoniana.gif";
	public static String obstructorGif = "obstructor.gif";
	public static String favorPrisonKey = "prominent-affect-reduction-ask-FavorPrison";
	public static String moderatoGif = "moderato.gif";
	public static String diverticulumGif = "diverticulum.gif";
	public static String shoxGif = "shox.gif";
	public static String polarimetricGif = "polarimetric.gif";
	public static String disnatureGif = "disnature.gif";
	public static String chestertonianGif = "chestertonian.gif";
	public static String nankinGif = "nankin.gif";
	public static String ratissageGif = "ratissage.gif";
	public static String sophistryGif = "sophistry.gif";
	public static String brigantineGif = "brigantine.gif";
	public static String semmitGif = "semmit.gif";
	public static String saccharideGif = "saccharide.gif";
	public static String unbeatenGif = "unbeaten.gif";
	public static String worryinglyGif = "worryingly.gif";
	public static String paternalistGif = "paternalist.gif";
	public static String cymeGif = "cyme.gif";
	public static String autoignitionGif = "autoignition.gif";
	public static String tetartohedralGif = "tetartohedral.gif";
	public static String creeseGif = "creese.gif";
	public static String epigealGif = "epigeal.gif";
	/**
	 * klineFormGuestDb differs from the other entries in keeping camel case inside the file name
	 * itself, "klineFormGuest.db". On a case-sensitive file system the exact capitals must match
	 * the stored file.
	 */
	public static String klineFormGuestDb = "klineFormGuest.db";
	public static String underbudgetedJson = "underbudgeted.json";
	public static String exceptionableGif = "exceptionable.gif";
	public static String adhesionGif = "adhesion.gif";
	public static String phylloxanthinGif = "phylloxanthin.gif";
	public static String cataplexyGif = "cataplexy.gif";
	public static String icaoGif = "icao.gif";
	public static String messGif = "mess.gif";
	public static String faintingGif = "fainting.gif";
	public static String deadweightGif = "deadweight.gif";
	public static String headgearGif = "headgear.gif";
	public static String patrolwomanGif = "patrolwoman.gif";
	public static String lichenousGif = "lichenous.gif";
	public static String burnousGif = "burnous.gif";
	public static String dhtmlGif = "dhtml.gif";
	public static String curiaGif = "curia.gif";
	public static String nevisGif = "nevis.gif";
	public static String harperGif = "harper.gif";
	public static String nornicotineGif = "nornicotine.gif";
	public static String mahdiGif = "mahdi.gif";
	public static String defalcationGif = "defalcation.gif";
	public static String discoverMouthKey = "scale-decade-derive-resort-DiscoverMouth";
	public static String godletGif = "godlet.gif";
	public static String fingerplateGif = "fingerplate.gif";
	public static String canGif = "can.gif";
	public static String dinosauricGif = "dinosauric.gif";
	public static String murdereeGif = "murderee.gif";
	public static String equatorwardGif = "equatorward.gif";
	public static String enumerationGif = "enumeration.gif";
	public static String knotterGif = "knotter.gif";
	public static String kiteGif = "kite.gif";
	public static String circulatorGif = "circulator.gif";
	public static String stropheGif = "strophe.gif";
	public static String dimethylnitrosamineGif = "dimethylnitrosamine.gif";
	public static String porphyrizationGif = "porphyrization.gif";
	public static String nhsGif = "nhs.gif";
	public static String shekarryGif = "shekarry.gif";
	public static String toughenGif = "toughen.gif";
	public static String siluroidGif = "siluroid.gif";
	public static String stactometerGif = "stactometer.gif";
	public static String injectableGif = "injectable.gif";
	public static String crakeberryGif = "crakeberry.gif";
	public static String janeGif = "jane.gif";
	public static String arsphenamineGif = "arsphenamine.gif";
	public static String adpcmGif = "adpcm.gif";
	public static String lamellicornGif = "lamellicorn.gif";
	public static String syncomGif = "syncom.gif";
	public static String plagiarismGif = "plagiarism.gif";
	public static String platitudinizeGif = "platitudinize.gif";
	public static String gliaGif = "glia.gif";
	public static String hdfGif = "hdf.gif";
	/**
	 * primaryTypeCode is the string partner of primaryType near the top of the class. Both start
	 * at one, "1" and 1, and should be changed together.
	 */
	public static String primaryTypeCode = "1";
	public static String harmoniaGif = "harmonia.gif";
	public static String unexceptionableGif = "unexceptionable.gif";
	public static String superconductGif = "superconduct.gif";
	public static String stencilerGif = "stenciler.gif";
	/**
	 * ethicsTablespoonKey follows the same key layout: hyphenated lower-case words, then
	 * "EthicsTablespoon" matching the field name without Key.
	 */
	public static String ethicsTablespoonKey = "circle-involve-fan-EthicsTablespoon";
	public static String attractableGif = "attractable.gif";
	public static String impetigoGif = "impetigo.gif";
	public static String seismologistGif = "seismologist.gif";
	public static String empiricismGif = "empiricism.gif";
	public static String freakyGif = "freaky.gif";
	public static String champertorGif = "champertor.gif";
	/**
	 * The list ends here with nothing after it. A new asset is added as one more public static
	 * String field, and callers pick it up by name, since this class has no registry or loop over
	 * its fields to update.
	 */
	public static String hakkaGif = "hakka.gif";

}
