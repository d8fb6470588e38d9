/*
 * Global task queue: a LinkedTaskBuffer of ScheduledTask, built with argument false.
 */
package environment

import province.LinkedTaskBuffer

internal class GlobalTaskQueue: LinkedTaskBuffer<ScheduledTask>(false) {
}
