package util

// The helpers the record lists call under other names.
typealias TimeUtils = RecordTexts
typealias DateUtils = northern.CommonUtil
