package northern

/** [util.RecordTexts] under the name the outage list works durations out by. */
typealias TimeUtils = util.RecordTexts
