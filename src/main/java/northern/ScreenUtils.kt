package northern

/** [util.ScreenUtils] under the name the tab bar measures the screen by. */
typealias ScreenUtils = util.ScreenUtils
